/*
 * Exercises the universe document from start to finish. Each test writes a tab-separated model,
 * followed by a localization section, to a temporary file. It then opens the file through
 * UnvDocumentFactory and checks the tree, the localized properties, the locales, saving and
 * disposal. MODEL and LOCALIZATION are the shared fixture, and the helpers read an entity's
 * displayed text or find a property by id. Several tests index the items that customerItems
 * returns, so editing MODEL can shift those indexes in more than one test.
 */
package com.torvevia.transmgr.unv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.translation.core.doc.IServiceProvider;
import com.sap.translation.core.doc.ITMgrCustomProertyInfo;
import com.sap.translation.core.doc.ITMgrDocument;
import com.sap.translation.core.doc.ITMgrPropertyInfo;
import com.sap.translation.core.doc.PropertyStatus;
import com.sap.translation.core.doc.PropertyType;
import com.torvevia.transmgr.unv.internal.CollectionWrapper;
import com.torvevia.transmgr.unv.internal.DefaultPropertyInfo;
import com.torvevia.transmgr.unv.internal.Icons;
import com.torvevia.transmgr.unv.internal.UnvDocument;
import com.torvevia.xi.sdk.localisation.UnvLocalizer;
import com.torvevia.xi.sdk.universe.XIBOObject;
import com.torvevia.xi.sdk.universe.XIUniverse;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UnvDocumentTest {

	/**
	 * One record per line, with tab-separated fields; the first field names the record kind and
	 * empty fields stand for absent values. The tree test expects the inherited, childless object
	 * "Gone" to be dropped, while the inherited "Core" stays because its detail is not inherited.
	 * The trailing empty string ends the text with a newline, so LOCALIZATION starts on its own
	 * line.
	 */
	static final String MODEL = String.join("\n",
			"universe\t1\tSales\tUniverse text\ten_US\t\tCUID-1\t3",
			"context\t1\tOrders\tContext text",
			"class\t1\t\tfalse\tCustomer\tClass text",
			"object\t1\t1\tfalse\t2\tSTRING\t\tRegion\tObject text",
			"detail\t2\t1\tfalse\t1\tSTRING\t\tCode\t",
			"detail\t3\t1\ttrue\t1\tSTRING\t\tInherited code\t",
			"object\t4\t1\tfalse\t3\tNUMERIC\t#,##0.00\tRevenue\t",
			"object\t5\t1\tfalse\t2\tDATE\t\tDay\t",
			"object\t6\t1\ttrue\t4\tSTRING\t\tCore\t",
			"detail\t7\t6\tfalse\t5\tSTRING\t\tCore detail\t",
			"object\t8\t1\ttrue\t2\tSTRING\t\tGone\t",
			"condition\t1\t1\tfalse\tLarge\tCondition text",
			"class\t2\t\ttrue\tInherited class\t",
			"object\t9\t2\ttrue\t2\tSTRING\t\tInherited object\t",
			"class\t3\t\tfalse\tKey Objects\t",
			"prompt\t1\tWhich?",
			"hierarchy\t1\tTime",
			"table\t1\tT",
			"join\t1\tJ",
			"");

	/**
	 * Makes fr_FR an available, visible locale, sets en_US as source and fallback, and holds one
	 * French message for the name of BOObject:1, the "Region" object, marked translated and
	 * approved, with a timestamp.
	 */
	static final String LOCALIZATION = String.join("\n",
			"localization",
			"locale\tfr_FR\ttrue",
			"source\ten_US",
			"fallback\ten_US",
			"message\tBOObject:1\t0\tfr_FR\tRégion\tTRANSLATED\ttrue\t2026-12-01T09:00:00Z",
			"");

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Always creates test.unv, so a test can call it only once, because TemporaryFolder refuses to
	 * create an existing file; write2 gives a second file.
	 */
	File write(String text) throws Exception {
		File file = folder.newFile("test.unv");
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	/**
	 * Writes the model together with its localization and opens the result; the tests rely on the
	 * factory returning an UnvDocument.
	 */
	UnvDocument open() throws Exception {
		return (UnvDocument) new UnvDocumentFactory().open(write(MODEL + LOCALIZATION));
	}

	/**
	 * Reads an entity's displayed text with a null locale, which the tests show gives the source
	 * value.
	 */
	static String text(ITMgrDocument document, Object entity) {
		return document.getTextPropertyInfo(entity).getValue(entity, null);
	}

	/**
	 * Finds a localized property by id, and fails the test instead of returning null when the
	 * entity has no such property.
	 */
	static ITMgrPropertyInfo property(ITMgrDocument document, Object entity, String id) {
		for (ITMgrPropertyInfo property : document.getLocalizedProperties(entity)) {
			if (property.getId().equals(id)) {
				return property;
			}
		}
		throw new AssertionError("no property " + id);
	}

	/** The items of the universe's class "Customer". */
	static Object[] customerItems(UnvDocument document) {
		XIUniverse universe = (XIUniverse) document.getRoot();
		// The returned items, by index, are 0 Region, 1 Revenue, 2 Day, 3 Core and 4 the condition
		// Large.
		return document.getChildren(universe.getRootClass().getObjects().get(0));
	}

	@Test
	public void opensFromFileOrServiceProviderAndRefusesOtherArguments() throws Exception {
		UnvDocumentFactory factory = new UnvDocumentFactory();
		final File file = write(MODEL + LOCALIZATION);
		// The root's text is the universe name, taken from the third field of the universe record.
		assertEquals("Sales", text(factory.open(file), factory.open(file).getRoot()));
		// The provider hands out the File and returns null for every other service type, which is
		// enough for the factory to open it.
		ITMgrDocument fromProvider = factory.open(new IServiceProvider() {
			public <T> T getService(Class<T> type) {
				return type == File.class ? type.cast(file) : null;
			}
		});
		assertEquals("Sales", ((XIUniverse) fromProvider.getRoot()).getName());
		try {
			// A path passed as a String is refused with IllegalArgumentException.
			factory.open("test.unv");
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			// A file that doesn't exist surfaces as a RuntimeException wrapping the IOException.
			factory.open(new File(folder.getRoot(), "missing.unv"));
			fail();
		} catch (RuntimeException expected) {
			assertTrue(expected.getCause() instanceof java.io.IOException);
		}
		// Only the suffix of the type name is checked, so the locale-dependent prefix may vary.
		assertTrue(factory.getTypeName(Locale.FRENCH).endsWith(" Universe"));
		try (InputStream icon = factory.getIcon()) {
			assertNotNull(icon);
		}
		assertEquals("Description", factory.getPropertyLabel("description", Locale.ENGLISH));
	}

	@Test
	public void treeShowsCollectionsClassesObjectsAndDetailsWithoutPrunedItems() throws Exception {
		UnvDocument document = open();
		XIUniverse universe = (XIUniverse) document.getRoot();
		// The universe's children are collection wrappers, and each one's text is the collection's
		// label.
		Object[] collections = document.getChildren(universe);
		List<String> labels = new ArrayList<String>();
		for (Object collection : collections) {
			assertTrue(collection instanceof CollectionWrapper);
			labels.add(text(document, collection));
		}
		assertEquals(Arrays.asList("Contexts", "Classes", "Prompts", "Hierarchies"), labels);
		// The model lists a table and a join, yet the loaded universe holds neither, so there is
		// no collection for them.
		assertTrue(universe.getTables().isEmpty());
		assertTrue(universe.getJoins().isEmpty());

		// "Key Objects" and the inherited class left empty are gone
		Object[] classes = document.getChildren(collections[1]);
		assertEquals(1, classes.length);
		assertEquals("Customer", text(document, classes[0]));
		List<String> items = new ArrayList<String>();
		for (Object item : document.getChildren(classes[0])) {
			items.add(text(document, item));
		}
		// Customer's children are its objects followed by its condition, in model order, with the
		// inherited "Gone" left out.
		assertEquals(Arrays.asList("Region", "Revenue", "Day", "Core", "Large"), items);
		Object[] objects = customerItems(document);
		assertEquals(1, document.getChildren(objects[0]).length); // the inherited detail is gone
		// Revenue has no details, so getChildren returns null rather than an empty array.
		assertNull(document.getChildren(objects[1]));
		// Core is inherited yet stays, because its detail is not inherited.
		assertEquals("Core detail", text(document, document.getChildren(objects[3])[0]));

		// Region and Revenue get different icons, dimension attribute and measure, and a detail
		// gets the property icon.
		assertEquals(Icons.UNIVERSE, document.getImageKey(universe));
		assertEquals(Icons.CLASS, document.getImageKey(classes[0]));
		assertEquals(Icons.DIMENSION_ATTRIBUTE, document.getImageKey(objects[0]));
		assertEquals(Icons.PROPERTY, document.getImageKey(document.getChildren(objects[0])[0]));
		assertEquals(Icons.MEASURE, document.getImageKey(objects[1]));
		assertEquals(Icons.BUSINESS_FILTER, document.getImageKey(objects[4]));
		assertEquals(Icons.CONTEXTS, document.getImageKey(collections[0]));
		assertEquals(Icons.PROMPT, document.getImageKey(document.getChildren(collections[2])[0]));
		assertEquals(Icons.HIERARCHY, document.getImageKey(document.getChildren(collections[3])[0]));
		// Each image key has to resolve to a non-null image stream; the key itself serves as the
		// failure message.
		for (Object entity : new Object[] { universe, collections[0], classes[0], objects[0], objects[1], objects[4],
				document.getChildren(collections[0])[0] }) {
			try (InputStream image = document.getImageStream(document.getImageKey(entity))) {
				assertNotNull(document.getImageKey(entity), image);
			}
		}

		// An entity id joins a type name and the model id with a colon, as in BOObject:1, and a
		// collection wrapper has no id.
		assertEquals("BOObject:1", document.getEntityId(objects[0]));
		assertEquals("Context:1", document.getEntityId(document.getChildren(collections[0])[0]));
		assertEquals("Universe:1", document.getEntityId(universe));
		assertNull(document.getEntityId(collections[0]));
	}

	@Test
	public void translatesNamesDescriptionsAndStatuses() throws Exception {
		UnvDocument document = open();
		XIUniverse universe = (XIUniverse) document.getRoot();
		Object[] objects = customerItems(document);
		Object region = objects[0];
		Locale german = Locale.GERMANY;

		ITMgrPropertyInfo name = property(document, region, "name");
		// An object's localized properties are name, description and format, in that order.
		assertEquals(Arrays.asList("name", "description", "format"),
				Arrays.asList(ids(document.getLocalizedProperties(region))));
		// These French values come from the single localization message for BOObject:1.
		assertEquals("Région", name.getValue(region, Locale.FRANCE));
		assertEquals(PropertyStatus.TRANSLATED, name.getStatus(region, Locale.FRANCE));
		assertTrue(name.isApproved(region, Locale.FRANCE));
		assertEquals("2026-12-01T09:00:00Z", name.getLastUpdated(region, Locale.FRANCE).toInstant().toString());

		// the source value comes from the model on first read, and shows where a locale has none
		assertEquals("Region", name.getValue(region, null));
		// The development locale reports FINAL for the source value.
		assertEquals(PropertyStatus.FINAL, name.getStatus(region, UnvLocalizer.DEV_LOCALE));
		assertEquals("Region", name.getValue(region, german));
		// A locale with no message falls back to the source value, yet it has no status and is not
		// approved.
		assertNull(name.getStatus(region, german));
		assertFalse(name.isApproved(region, german));

		ITMgrPropertyInfo description = property(document, region, "description");
		// An object's description is multi-line, while a context's description is a plain string.
		assertEquals(PropertyType.MULTI_LINE, description.getType(region));
		// Writing the German fields leaves the source description, read with a null locale,
		// unchanged.
		description.setValue(region, german, "Verkaufsgebiet");
		description.setStatus(region, german, PropertyStatus.NEEDS_REVIEW_TRANSLATION);
		description.setApproved(region, german, true);
		Date now = new Date();
		description.setLastUpdated(region, german, now);
		assertEquals("Verkaufsgebiet", description.getValue(region, german));
		assertEquals("Object text", description.getValue(region, null));
		assertEquals(PropertyStatus.NEEDS_REVIEW_TRANSLATION, description.getStatus(region, german));
		assertTrue(description.isApproved(region, german));
		assertEquals(now, description.getLastUpdated(region, german));

		// status, date and approval are kept for an entity that has no message value yet
		Object day = objects[2];
		assertNull(name.getStatus(day, german));
		name.setStatus(day, german, PropertyStatus.NEEDS_TRANSLATION);
		assertEquals(PropertyStatus.NEEDS_TRANSLATION, name.getStatus(day, german));
		description.setLastUpdated(day, german, now);
		assertEquals(now, description.getLastUpdated(day, german));
		property(document, day, "format").setApproved(day, german, true);
		assertTrue(property(document, day, "format").isApproved(day, german));

		// The first child of the Contexts collection is the context Orders.
		Object context = document.getChildren(document.getChildren(universe)[0])[0];
		assertEquals("Context text", property(document, context, "description").getValue(context, null));
		assertEquals(PropertyType.STRING, property(document, context, "description").getType(context));
		assertEquals("Universe text", property(document, universe, "description").getValue(universe, null));
		Object condition = objects[4];
		assertEquals("Condition text", property(document, condition, "description").getValue(condition, null));

		// an inherited item is not modifiable and refuses a write
		Object core = objects[3];
		// An inherited item offers no localized properties, but its text property still exists,
		// reports itself not modifiable and refuses setValue.
		assertEquals(0, document.getLocalizedProperties(core).length);
		ITMgrPropertyInfo coreName = document.getTextPropertyInfo(core);
		assertFalse(coreName.isModifiable(core));
		try {
			coreName.setValue(core, german, "Kern");
			fail();
		} catch (IllegalArgumentException expected) {
		}
		assertTrue(name.isModifiable(region));
	}

	/**
	 * Collects the property ids in order, so they can be compared with an expected list.
	 */
	static String[] ids(ITMgrPropertyInfo[] properties) {
		String[] ids = new String[properties.length];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = properties[i].getId();
		}
		return ids;
	}

	@Test
	public void statusesMapBothWaysAndUnknownPropertyIdsFail() throws Exception {
		UnvDocument document = open();
		Object region = customerItems(document)[0];
		ITMgrPropertyInfo name = property(document, region, "name");
		// Sets an Italian value, then writes and reads each PropertyStatus, showing that the
		// mapping to the stored form and back keeps every status.
		name.setValue(region, Locale.ITALY, "Regione");
		for (PropertyStatus status : PropertyStatus.values()) {
			name.setStatus(region, Locale.ITALY, status);
			assertEquals(status, name.getStatus(region, Locale.ITALY));
		}
		// Writing null clears the status.
		name.setStatus(region, Locale.ITALY, null);
		assertNull(name.getStatus(region, Locale.ITALY));
		try {
			// getPropertyName maps a numeric property code to an id: an unknown code such as 99
			// throws, and 13 gives description.
			DefaultPropertyInfo.getPropertyName(99);
			fail();
		} catch (RuntimeException expected) {
		}
		assertEquals("description", DefaultPropertyInfo.getPropertyName(13));
	}

	@Test
	public void objectFormatsShowReadableAndStoreSerialForms() throws Exception {
		UnvDocument document = open();
		Object[] objects = customerItems(document);
		XIBOObject revenue = (XIBOObject) objects[1];
		ITMgrPropertyInfo format = property(document, revenue, "format");
		ITMgrCustomProertyInfo custom = (ITMgrCustomProertyInfo) format;
		// The numeric and date objects get a CUSTOM type with a number or date format name, while
		// the text object Region gets a null name and the plain STRING type.
		assertEquals(PropertyType.CUSTOM, format.getType(revenue));
		assertEquals("BOBJ_NUMBER_FORMAT", custom.getCustomTypeName(revenue));
		assertEquals("BOBJ_DATE_FORMAT", custom.getCustomTypeName(objects[2]));
		assertNull(custom.getCustomTypeName(objects[0]));
		assertEquals(PropertyType.STRING, format.getType(objects[0]));

		// A null-locale read gives the serial pattern as stored in the model, and a German read
		// shows it through the converter with the separators swapped.
		assertEquals("#,##0.00", format.getValue(revenue, null));
		assertEquals("#.##0,00", format.getValue(revenue, Locale.GERMANY));
		// A German write is converted back, so the message stored under property code 38 holds
		// "#,##0.0", while a German read shows "#.##0,0".
		format.setValue(revenue, Locale.GERMANY, "#.##0,0");
		assertEquals("#,##0.0", document.getUnvLocalizer().getMessageValue(revenue, 38, false)
				.getMessageEntry(Locale.GERMANY, false).getValue());
		assertEquals("#.##0,0", format.getValue(revenue, Locale.GERMANY));
		// The UK has no message of its own, so it shows the model pattern, which reads the same in
		// UK form.
		assertEquals("#,##0.00", format.getValue(revenue, Locale.UK));

		// a text object's format passes unchanged
		Object region = objects[0];
		format.setValue(region, Locale.GERMANY, "#.##0,0");
		// No conversion applies to a STRING object, so the German text is stored and read back
		// exactly as written.
		assertEquals("#.##0,0", format.getValue(region, Locale.GERMANY));
	}

	@Test
	public void localesAreListedAddedRemovedAndShown() throws Exception {
		UnvDocument document = open();
		// Only fr_FR from LOCALIZATION is listed, and the source en_US is not among the available
		// locales.
		assertArrayEquals(new Locale[] { Locale.FRANCE }, document.getAvailableLocales());
		assertTrue(document.isLocaleVisible(Locale.FRANCE));
		// A new locale is appended after the existing ones and starts hidden until
		// setLocaleVisible is called.
		document.addAvailableLocale(Locale.GERMANY);
		assertArrayEquals(new Locale[] { Locale.FRANCE, Locale.GERMANY }, document.getAvailableLocales());
		assertFalse(document.isLocaleVisible(Locale.GERMANY));
		document.setLocaleVisible(Locale.GERMANY, true);
		assertTrue(document.isLocaleVisible(Locale.GERMANY));
		document.removeAvailableLocale(Locale.FRANCE);
		assertArrayEquals(new Locale[] { Locale.GERMANY }, document.getAvailableLocales());
		// The fallback starts from the fallback record and can be replaced.
		assertEquals(Locale.US, document.getFallbackLocale());
		document.setFallbackLocale(Locale.GERMANY);
		assertEquals(Locale.GERMANY, document.getFallbackLocale());
		assertEquals(Locale.US, document.getSourceLocale());
		// The source locale can't be changed; modification dates are supported, but notes are not.
		assertFalse(document.isSourceLocaleModifiable());
		assertEquals(Boolean.TRUE, document.isFeatureEnabled(ITMgrDocument.Feature.MODIFICATION_DATE));
		assertEquals(Boolean.FALSE, document.isFeatureEnabled(ITMgrDocument.Feature.NOTE_SUPPORT));

		// without a source locale in the localization, the document locale is the source
		String noSource = MODEL.replace("en_US", "de_DE") + "localization\n";
		UnvDocument other = (UnvDocument) new UnvDocumentFactory().open(write2(noSource));
		assertEquals(Locale.GERMANY, other.getSourceLocale());
		assertEquals(0, other.getAvailableLocales().length);
	}

	/**
	 * Creates a second temporary file under another name, because write always uses test.unv.
	 */
	File write2(String text) throws Exception {
		File file = folder.newFile("other.unv");
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	@Test
	public void saveKeepsTranslationsAndLocalesAndLeavesTheModelAsItIs() throws Exception {
		File file = write(MODEL + LOCALIZATION);
		UnvDocument document = (UnvDocument) new UnvDocumentFactory().open(file);
		Object revenue = customerItems(document)[1];
		ITMgrPropertyInfo name = property(document, revenue, "name");
		// Adds German, shows it, and writes a signed-off German name, while the source name stays
		// Revenue.
		document.addAvailableLocale(Locale.GERMANY);
		document.setLocaleVisible(Locale.GERMANY, true);
		name.setValue(revenue, Locale.GERMANY, "Umsatz");
		name.setStatus(revenue, Locale.GERMANY, PropertyStatus.SIGNED_OFF);
		assertEquals("Revenue", name.getValue(revenue, null));
		document.save();
		document.dispose();

		String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		// The model part is written back unchanged, and the localization follows it.
		assertTrue(saved.startsWith(MODEL));
		UnvDocument reopened = (UnvDocument) new UnvDocumentFactory().open(file);
		Object again = customerItems(reopened)[1];
		assertEquals("Umsatz", property(reopened, again, "name").getValue(again, Locale.GERMANY));
		assertEquals(PropertyStatus.SIGNED_OFF, property(reopened, again, "name").getStatus(again, Locale.GERMANY));
		// After reopening, the earlier French message and the new German locale are both there, in
		// order, and German stays visible.
		assertArrayEquals(new Locale[] { Locale.FRANCE, Locale.GERMANY }, reopened.getAvailableLocales());
		assertTrue(reopened.isLocaleVisible(Locale.GERMANY));
		Object region = customerItems(reopened)[0];
		assertEquals("Région", property(reopened, region, "name").getValue(region, Locale.FRANCE));
		// The saved localization also contains entries under the __DEV marker.
		assertTrue(saved.contains("\t__DEV\t"));
		assertEquals("Revenue", property(reopened, again, "name").getValue(again, null));
		// Saving the reopened, unchanged document gives the same text again, so a save round trip
		// is stable.
		reopened.save();
		assertEquals(saved, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void disposeReleasesTheFormatConverterService() throws Exception {
		UnvDocument document = open();
		// The document hands out its FormatConverter as a service and through getFormatConverter,
		// and any other service type gives null.
		FormatConverter converter = document.getService(FormatConverter.class);
		assertNotNull(converter);
		assertSame(converter, document.getFormatConverter());
		assertNull(document.getService(String.class));
		// After dispose the service is gone, and a second dispose doesn't throw.
		document.dispose();
		assertNull(document.getService(FormatConverter.class));
		document.dispose();
	}
}
