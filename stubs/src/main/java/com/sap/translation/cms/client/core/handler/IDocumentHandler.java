/*
 * Stand-in for the host's repository client: joins a plug-in's document to the repository session
 * and to the engine that holds it.
 */
package com.sap.translation.cms.client.core.handler;

import com.sap.translation.cms.client.core.session.Session;
import com.sap.translation.core.engine.ITMgrEngine;

import java.io.File;

public interface IDocumentHandler {

	Object getOpenArgument(File file, String cuid);

	void handleSaveAs();

	void setSecurityInfo(String cuid, int revision);

	String getCuid();

	Session getSession();

	void setSession(Session session);

	ITMgrEngine getEngine();

	void setEngine(ITMgrEngine engine);
}
