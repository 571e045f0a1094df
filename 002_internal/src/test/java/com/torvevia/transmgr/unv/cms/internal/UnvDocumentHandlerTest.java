/*
 * Checks how UnvDocumentHandler prepares the argument for opening a universe and how it passes a
 * CUID and revision number to the open universe. Each test writes a small universe file whose
 * sixth field holds a cluster GUID, then opens it in the session that SessionManager reports as
 * active. The handler reaches the universe only through the engine given to setEngine, here a
 * lambda returning the document root.
 */
package com.torvevia.transmgr.unv.cms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.translation.cms.client.core.session.SessionManager;
import com.sap.translation.core.doc.ITMgrDocument;
import com.torvevia.transmgr.unv.UnvDocumentFactory;
import com.torvevia.xi.sdk.io.loader.IXILoaderHandler;
import com.torvevia.xi.sdk.universe.XIUniverse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UnvDocumentHandlerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The clusterGuid argument fills the sixth field of the universe record, and an empty value
	 * leaves the universe without a cluster GUID.
	 */
	File universe(String name, String clusterGuid) throws Exception {
		File file = folder.newFile(name);
		String text = "universe\t1\tSales\t\ten_US\t" + clusterGuid + "\tCUID-1\t3\n"
				+ "class\t1\t\tfalse\tCustomer\t\n" + "localization\nlocale\tfr_FR\ttrue\n";
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	UnvDocumentHandler handler() {
		UnvDocumentHandler handler = new UnvDocumentHandler();
		handler.setSession(SessionManager.getInstance().getActiveSession());
		return handler;
	}

	@Test
	public void opensARepositoryUniverseOnlyWithoutClusterGuidInAStandaloneSession() throws Exception {
		File file = universe("local.unv", "");
		// The returned UniverseLoaderInfo serves both the file and its loader handler as services.
		UniverseLoaderInfo info = (UniverseLoaderInfo) handler().getOpenArgument(file, "CUID-1");
		assertSame(file, info.getService(File.class));
		assertSame(info.getLoaderHandler(), info.getService(IXILoaderHandler.class));
		ITMgrDocument document = new UnvDocumentFactory().open(info);
		assertEquals("Sales", ((XIUniverse) document.getRoot()).getName());

		// With a cluster GUID the open fails in this session, and the cause's message starts with
		// ERR_AUTHORIZED.
		Object clustered = handler().getOpenArgument(universe("cluster.unv", "GUID-7"), "CUID-2");
		try {
			new UnvDocumentFactory().open(clustered);
			fail();
		} catch (RuntimeException expected) {
			assertTrue(expected.getCause().getMessage().startsWith("ERR_AUTHORIZED"));
		}
	}

	@Test
	public void securityInfoGoesThroughTheEngineAndIsSaved() throws Exception {
		File file = universe("local.unv", "");
		UnvDocumentHandler handler = handler();
		final ITMgrDocument document = new UnvDocumentFactory().open(handler.getOpenArgument(file, "CUID-1"));
		// The engine hands the handler the opened universe, and the CUID reads and writes below
		// act on it.
		handler.setEngine(() -> document.getRoot());
		XIUniverse universe = (XIUniverse) document.getRoot();
		assertEquals("CUID-1", handler.getCuid());

		// setSecurityInfo changes the universe's CUID and revision number in memory, and save
		// writes both to the file.
		handler.setSecurityInfo("CUID-9", 12);
		assertEquals("CUID-9", handler.getCuid());
		assertEquals(12, universe.getParameters().getRevisionNumber());
		document.save();
		XIUniverse reopened = (XIUniverse) new UnvDocumentFactory().open(file).getRoot();
		assertEquals("CUID-9", reopened.getCuid());
		assertEquals(12, reopened.getParameters().getRevisionNumber());

		// handleSaveAs clears the CUID to an empty string and resets the revision to zero, and
		// save keeps those values.
		handler.handleSaveAs();
		assertEquals("", handler.getCuid());
		assertEquals(0, universe.getParameters().getRevisionNumber());
		document.save();
		reopened = (XIUniverse) new UnvDocumentFactory().open(file).getRoot();
		assertEquals("", reopened.getCuid());
		assertEquals(0, reopened.getParameters().getRevisionNumber());
	}
}
