/*
 * Exercises the report document. Each test writes a tab-separated report file to a temporary
 * folder and opens it through DocumentFactory. It then checks the folder tree, the translation of
 * each kind of text, the locales, saving, the handler and failing opens. REPORT is the shared
 * fixture, and helpers read an entity's displayed text or find a child by that text. The translate
 * helper runs the same read-then-write sequence on any property, so every kind of text is held to
 * the same rules for fallback values, default status, approval and times.
 */
package com.torvevia.transmgr.webi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.translation.core.doc.ITMgrDocument;
import com.sap.translation.core.doc.ITMgrPropertyInfo;
import com.sap.translation.core.doc.PropertyStatus;
import com.torvevia.cube.c3LocalizedObject;
import com.torvevia.cube.ic3DataProvider;
import com.torvevia.transmgr.webi.internal.AlerterProperty;
import com.torvevia.transmgr.webi.internal.PromptName;
import com.torvevia.transmgr.webi.internal.QueryProperty;
import com.torvevia.transmgr.webi.internal.ReportProperty;
import com.torvevia.transmgr.webi.internal.StaticStringName;
import com.torvevia.transmgr.webi.internal.UserVariableName;
import com.torvevia.transmgr.webi.internal.WebDocument;
import com.torvevia.transmgr.webi.internal.WebDocumentHandler;
import com.torvevia.transmgr.webi.internal.WebDocumentLoaderInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WebDocumentTest {

	/**
	 * Header records give the name, repository id, document properties, the locales with their
	 * visibility, and the data providers. In an object record the fields after the kind are type,
	 * id, owner key, text and note. Each translation record belongs to the object record above it
	 * and holds locale, text, status code, approval flag and time. The record with an empty locale
	 * adds no available locale.
	 */
	static final String REPORT = String.join("\n",
			"name\tQuarterly sales",
			"repoId\t4711",
			"property\tlocale\ten_US",
			"property\tSI_CUID\tCUID-R",
			"locale\ten_US\ttrue",
			"locale\tfr_FR\tfalse",
			"locale\t\tfalse",
			"defaultLocale\ten_US",
			"designLocale\ten_US",
			"dataProvider\tDP0\tSales query",
			"dataProvider\tDP1\tStock query",
			"dataProvider\tDP2\tUnused query",
			"object\t4\t5\tUV1\tMargin\t",
			"object\t9\t6\tUV1\tRevenue less cost\t",
			"object\t2\t1\tDP0\tSales query\t",
			"translation\tfr_FR\tRequête\t9\ttrue\t2026-12-01T09:00:00Z",
			"translation\tde_DE\tAbfrage\t9\tfalse\t",
			"translation\t_NoLocale_\tQuery\t1\tfalse\t",
			"object\t1\t2\tDP0\tWhich year?\t",
			"object\t1\t3\tDP1\tWhich warehouse?\t",
			"object\t3\t4\t\tTotal\tTitle of the table",
			"translation\tfr_FR\tTotal FR\t12\tfalse\t",
			"object\t6\t7\tAL1\tHigh margin\t",
			"object\t7\t8\tAL1\tMargin above 20%\t",
			"object\t8\t9\t\tSummary\t",
			"");

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Each file gets the name the caller passes, so one test can write several.
	 */
	File write(String name, String text) throws Exception {
		File file = folder.newFile(name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	WebDocument open(File file) {
		return (WebDocument) new DocumentFactory().open(file);
	}

	static String text(ITMgrDocument document, Object entity) {
		return document.getTextPropertyInfo(entity).getValue(entity, null);
	}

	/**
	 * Finds a child by its displayed text, so tests don't depend on the order of children, and
	 * fails the test if none matches.
	 */
	static Object child(ITMgrDocument document, Object parent, String text) {
		for (Object child : document.getChildren(parent)) {
			if (text(document, child).equals(text)) {
				return child;
			}
		}
		throw new AssertionError("no child " + text);
	}

	@Test
	public void opensFromFileOrLoaderInfoAndRefusesOtherArguments() throws Exception {
		// The file name contains '&' and spaces.
		File file = write("sales & co.wid", REPORT);
		DocumentFactory factory = new DocumentFactory();
		assertEquals("Quarterly sales", text(open(file), open(file).getRoot()));
		// Opened through the handler's loader info, the root's entity id comes from repoId, so
		// 4711 gives document-4711.
		ITMgrDocument fromInfo = factory.open(new WebDocumentHandler().getOpenArgument(file, "CUID-R"));
		assertEquals("document-4711", fromInfo.getEntityId(fromInfo.getRoot()));
		try {
			// A file that doesn't exist fails with a RuntimeException wrapping
			// FileNotFoundException, and null is refused with IllegalArgumentException.
			factory.open(new File(folder.getRoot(), "missing.wid"));
			fail();
		} catch (RuntimeException expected) {
			assertTrue(expected.getCause() instanceof FileNotFoundException);
		}
		try {
			factory.open(null);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		assertTrue(factory.getTypeName(Locale.GERMAN).endsWith(" Report"));
		try (InputStream icon = factory.getIcon()) {
			assertNotNull(icon);
		}
	}

	@Test
	public void treeHoldsQueriesPromptsAndTheFoldersOfPresentTypes() throws Exception {
		WebDocument document = open(write("sales.wid", REPORT));
		Object root = document.getRoot();
		// The root's children are folder nodes in a fixed order: queries, user variables, strings,
		// alerters and reports; each folder's class tells its kind.
		Object[] folders = document.getChildren(root);
		List<Class<?>> kinds = new ArrayList<Class<?>>();
		for (Object folder : folders) {
			kinds.add(folder.getClass());
		}
		assertEquals(Arrays.asList(QueryProperty.class, UserVariableName.class, StaticStringName.class,
				AlerterProperty.class, ReportProperty.class), kinds);
		assertEquals("Queries", text(document, folders[0]));
		assertEquals("Query_title", document.getEntityId(folders[0]));

		Object[] dataProviders = document.getChildren(folders[0]);
		// DP2 owns no object record and is not listed, and since the two data providers come in no
		// fixed order they are compared as a set.
		assertEquals(new HashSet<String>(Arrays.asList("Sales query", "Stock query")),
				new HashSet<String>(Arrays.asList(text(document, dataProviders[0]), text(document, dataProviders[1]))));
		Object sales = child(document, folders[0], "Sales query");
		assertEquals("dataprovider-DP0", document.getEntityId(sales));
		// Sales query has a single child, the Prompts node, whose id reuses the data provider key
		// DP0.
		Object[] prompts = document.getChildren(sales);
		assertEquals(1, prompts.length);
		assertTrue(prompts[0] instanceof PromptName);
		assertEquals("Prompts", text(document, prompts[0]));
		assertEquals("promptname-DP0", document.getEntityId(prompts[0]));
		// The questions are the type 1 objects owned by DP0; their ids use the object id, so id 2
		// gives prompttype-2, and a question's children are null.
		Object[] questions = document.getChildren(prompts[0]);
		assertEquals(1, questions.length);
		assertEquals("Which year?", text(document, questions[0]));
		assertEquals("prompttype-2", document.getEntityId(questions[0]));
		assertNull(document.getChildren(questions[0]));

		// Each id is a kind prefix plus the object id, so the object with id 5 in the
		// user-variable folder gives uservariable-5.
		assertEquals("uservariable-5", document.getEntityId(child(document, folders[1], "Margin")));
		assertEquals("staticstring-4", document.getEntityId(child(document, folders[2], "Total")));
		assertEquals("alerter-7", document.getEntityId(child(document, folders[3], "High margin")));
		assertEquals("report-9", document.getEntityId(child(document, folders[4], "Summary")));
		assertEquals("User Variables", text(document, folders[1]));
		assertEquals("Strings to localize", text(document, folders[2]));
		assertEquals("Alerters", text(document, folders[3]));
		assertEquals("Reports", text(document, folders[4]));

		// Each image key has to resolve to a non-null stream; the key itself serves as the failure
		// message.
		for (Object entity : new Object[] { root, folders[0], folders[1], folders[2], folders[3], folders[4], sales,
				questions[0], document.getChildren(folders[2])[0], document.getChildren(folders[4])[0] }) {
			try (InputStream image = document.getImageStream(document.getImageKey(entity))) {
				assertNotNull(document.getImageKey(entity), image);
			}
		}
	}

	/** Reads the fallbacks in a locale without a record, then writes and reads every field. */
	static void translate(Object entity, ITMgrPropertyInfo property, String source) {
		// de_CH has no translation record in the fixture, so reads give the source value, status
		// NEW, no approval and a last-updated time at the epoch.
		Locale swiss = new Locale("de", "CH");
		assertEquals(source, property.getValue(entity, null));
		assertEquals(source, property.getValue(entity, swiss));
		assertEquals(PropertyStatus.NEW, property.getStatus(entity, swiss));
		assertFalse(property.isApproved(entity, swiss));
		assertEquals(new Date(0), property.getLastUpdated(entity, swiss));
		assertTrue(property.isLocalized(entity) && property.isModifiable(entity));

		// Writes every field, then checks that the source value read with null stays unchanged.
		property.setValue(entity, swiss, source + " CH");
		property.setStatus(entity, swiss, PropertyStatus.NEEDS_REVIEW_L10N);
		property.setApproved(entity, swiss, true);
		property.setLastUpdated(entity, swiss, new Date(1000));
		assertEquals(source + " CH", property.getValue(entity, swiss));
		assertEquals(PropertyStatus.NEEDS_REVIEW_L10N, property.getStatus(entity, swiss));
		assertTrue(property.isApproved(entity, swiss));
		assertEquals(new Date(1000), property.getLastUpdated(entity, swiss));
		assertEquals(source, property.getValue(entity, null));
	}

	@Test
	public void translatesEveryKindOfText() throws Exception {
		WebDocument document = open(write("sales.wid", REPORT));
		Object[] folders = document.getChildren(document.getRoot());
		Object sales = child(document, folders[0], "Sales query");
		// The first question under the Prompts node of Sales query.
		Object question = document.getChildren(document.getChildren(sales)[0])[0];
		translate(question, document.getLocalizedProperties(question)[0], "Which year?");

		ITMgrPropertyInfo dpName = document.getLocalizedProperties(sales)[0];
		// The data provider's name reads its fr_FR record, where status code 9 shows as
		// TRANSLATED.
		assertEquals("Requête", dpName.getValue(sales, Locale.FRANCE));
		assertEquals(PropertyStatus.TRANSLATED, dpName.getStatus(sales, Locale.FRANCE));
		translate(sales, dpName, "Sales query");
		// Stock query has no name object, so its localized properties are null.
		assertNull(document.getLocalizedProperties(child(document, folders[0], "Stock query")));

		Object total = child(document, folders[2], "Total");
		ITMgrPropertyInfo label = document.getLocalizedProperties(total)[0];
		// The static string's note comes from the last field of its object record, and the
		// document reports note support.
		assertEquals("Title of the table", label.getNote(total));
		assertEquals(Boolean.TRUE, document.isFeatureEnabled(ITMgrDocument.Feature.NOTE_SUPPORT));
		translate(total, label, "Total");

		Object margin = child(document, folders[1], "Margin");
		ITMgrPropertyInfo[] variable = document.getLocalizedProperties(margin);
		// A user variable has two properties, name and description, and their ids are these
		// display strings.
		assertEquals(Arrays.asList("Variable Name", "Variable Description"),
				Arrays.asList(variable[0].getId(), variable[1].getId()));
		translate(margin, variable[0], "Margin");
		translate(margin, variable[1], "Revenue less cost");

		Object alerter = child(document, folders[3], "High margin");
		ITMgrPropertyInfo[] alerterProperties = document.getLocalizedProperties(alerter);
		translate(alerter, alerterProperties[0], "High margin");
		translate(alerter, alerterProperties[1], "Margin above 20%");
		// a name read for another node of the same alerter stays on the object written to
		WebDocument twice = open(write("twice.wid", "object\t6\t1\tAL1\tFirst\t\nobject\t6\t2\tAL1\tSecond\t\n"));
		Object first = child(twice, twice.getChildren(twice.getRoot())[1], "First");
		ITMgrPropertyInfo alerterName = twice.getLocalizedProperties(first)[0];
		alerterName.setValue(first, Locale.FRANCE, "Deuxième");
		assertEquals("Deuxième", alerterName.getValue(first, Locale.FRANCE));

		Object report = child(document, folders[4], "Summary");
		translate(report, document.getLocalizedProperties(report)[0], "Summary");
		// The report name property's English label is "Report Name".
		assertEquals("Report Name", document.getLocalizedProperties(report)[0].getLabel(Locale.ENGLISH));
	}

	@Test
	public void localesAreListedChangedAndConverted() throws Exception {
		File file = write("sales.wid", REPORT);
		WebDocument document = open(file);
		// Available locales follow the order of the locale records, and visibility comes from each
		// record's flag.
		assertArrayEquals(new Locale[] { Locale.US, Locale.FRANCE }, document.getAvailableLocales());
		document.addAvailableLocale(Locale.GERMANY);
		document.removeAvailableLocale(Locale.FRANCE);
		assertArrayEquals(new Locale[] { Locale.US, Locale.GERMANY }, document.getAvailableLocales());
		assertTrue(document.isSupportedLocale(Locale.GERMANY));
		assertFalse(document.isSupportedLocale(Locale.FRANCE));
		assertTrue(document.isLocaleVisible(Locale.US));
		assertFalse(document.isLocaleVisible(Locale.GERMANY));
		document.setLocaleVisible(Locale.GERMANY, true);
		assertTrue(document.isLocaleVisible(Locale.GERMANY));
		assertEquals(Locale.US, document.getFallbackLocale());
		document.setFallbackLocale(Locale.GERMANY);
		assertEquals(Locale.GERMANY, document.getFallbackLocale());
		// After the fallback and master locales are set, save writes de_DE for both designLocale
		// and defaultLocale, while getSourceLocale still reports en_US.
		document.setMasterLocale(Locale.GERMANY);
		assertEquals(Locale.US, document.getSourceLocale());
		assertFalse(document.isSourceLocaleModifiable());
		document.save();
		String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		assertTrue(saved.contains("designLocale\tde_DE\n"));
		assertTrue(saved.contains("defaultLocale\tde_DE\n"));

		// getBOLocale maps the legacy language codes iw and in to he and id, and maps null to an
		// empty string.
		assertEquals("he_IL", WebDocument.getBOLocale(new Locale("iw", "IL")));
		assertEquals("id_ID", WebDocument.getBOLocale(new Locale("in", "ID")));
		assertEquals("", WebDocument.getBOLocale(null));
		// A bare language gives a language-only locale and a third part becomes the variant, while
		// the four-part code is not listed; an empty defaultLocale gives no fallback.
		WebDocument odd = open(write("odd.wid", "locale\ten\ttrue\nlocale\ten_US_POSIX\ttrue\nlocale\ta_b_c_d\ttrue\n"
				+ "defaultLocale\t\n"));
		assertArrayEquals(new Locale[] { Locale.ENGLISH, new Locale("en", "US", "POSIX") }, odd.getAvailableLocales());
		assertNull(odd.getFallbackLocale());
	}

	@Test
	public void saveDropsTranslationsOfRemovedLocalesAndSaveAsMovesTheTarget() throws Exception {
		File file = write("sales.wid", REPORT);
		WebDocument document = open(file);
		Object[] folders = document.getChildren(document.getRoot());
		Object total = child(document, folders[2], "Total");
		document.getLocalizedProperties(total)[0].setValue(total, Locale.US, "Grand total");
		document.save();

		WebDocument reopened = open(file);
		Object sales = child(reopened, reopened.getChildren(reopened.getRoot())[0], "Sales query");
		// The third localized object is the Sales query name. After save its strings hold only
		// fr_FR and _NoLocale_, so the de_DE record, whose locale is not available, is gone.
		c3LocalizedObject name = (c3LocalizedObject) reopened.getLocalizedObjects().get(2);
		assertEquals(new HashSet<Object>(Arrays.asList("fr_FR", "_NoLocale_")), name.strings.keySet());
		assertEquals("Requête", reopened.getLocalizedProperties(sales)[0].getValue(sales, Locale.FRANCE));
		Object again = child(reopened, reopened.getChildren(reopened.getRoot())[2], "Total");
		assertEquals("Grand total", reopened.getLocalizedProperties(again)[0].getValue(again, Locale.US));

		File copy = new File(folder.getRoot(), "copy.wid");
		// saveAs moves the target, so the CUID set and saved afterwards goes to the copy, while
		// the original keeps CUID-R.
		reopened.saveAs(copy);
		reopened.setCuid("CUID-COPY");
		reopened.save();
		assertEquals("CUID-COPY", open(copy).getCuid());
		assertEquals("CUID-R", open(file).getCuid());
	}

	@Test
	public void handlerReadsAndWritesTheCuidThroughTheEngine() throws Exception {
		File file = write("sales.wid", REPORT);
		WebDocumentHandler handler = new WebDocumentHandler();
		WebDocumentLoaderInfo info = (WebDocumentLoaderInfo) handler.getOpenArgument(file, "CUID-R");
		assertEquals(file, info.getFile());
		// The loader info keeps the file and an empty config name.
		assertEquals("", info.getConfigName());
		final WebDocument document = (WebDocument) new DocumentFactory().open(info);
		handler.setEngine(() -> document.getRoot());
		assertEquals("CUID-R", handler.getCuid());
		// setSecurityInfo sets the document's CUID, handleSaveAs then clears it, and save writes
		// the empty value to the file.
		handler.setSecurityInfo("CUID-NEW", 2);
		assertEquals("CUID-NEW", document.getCuid());
		handler.handleSaveAs();
		assertEquals("", handler.getCuid());
		document.save();
		assertEquals("", open(file).getCuid());

		// After dispose both the root and the localized object list are null.
		document.dispose();
		assertNull(document.getRoot());
		assertNull(document.getLocalizedObjects());
	}

	@Test
	public void statusCodesMapBothWaysAndFailingEngineCallsAreErrors() throws Exception {
		WebDocument document = open(write("sales.wid", REPORT));
		Object total = child(document, document.getChildren(document.getRoot())[2], "Total");
		ITMgrPropertyInfo label = document.getLocalizedProperties(total)[0];
		assertEquals(PropertyStatus.NEW, label.getStatus(total, Locale.FRANCE)); // stored code 12
		// Every status written for Italian reads back unchanged.
		for (PropertyStatus status : PropertyStatus.values()) {
			label.setStatus(total, Locale.ITALY, status);
			assertEquals(status, label.getStatus(total, Locale.ITALY));
		}

		// A loader info with a docId and a file with a non-numeric object record both fail to
		// open, with a cause message starting "openDocumentFromDocSpec failed".
		WebDocumentLoaderInfo corporate = new WebDocumentLoaderInfo(write("corporate.wid", REPORT));
		corporate.setDocId(42);
		for (Object argument : new Object[] { corporate, write("broken.wid", "object\tnot a number\n") }) {
			try {
				new DocumentFactory().open(argument);
				fail();
			} catch (RuntimeException expected) {
				assertTrue(expected.getCause().getMessage().startsWith("openDocumentFromDocSpec failed"));
			}
		}

		// A file holding only a name has no CUID, uses the JVM default locale as its source, and
		// shows one root child.
		WebDocument bare = open(write("bare.wid", "name\tBare\n"));
		assertNull(bare.getCuid());
		assertEquals(Locale.getDefault(), bare.getSourceLocale());
		assertEquals(1, bare.getChildren(bare.getRoot()).length);
	}
}
