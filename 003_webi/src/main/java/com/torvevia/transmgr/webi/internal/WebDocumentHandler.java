/*
 * Supplies the loader arguments used to open a Web Intelligence document, and reads or writes its
 * SI_CUID property through the engine's root object. setEngine must be called before the CUID
 * methods, and the engine's root must be an idgDocument, such as the one WebDocument.getRoot
 * returns.
 */
package com.torvevia.transmgr.webi.internal;

import com.torvevia.cdzsrv.idgDocument;
import com.torvevia.tools.String_out;
import com.sap.translation.cms.client.core.handler.IDocumentHandler;
import com.sap.translation.cms.client.core.session.Session;
import com.sap.translation.cms.client.core.session.SessionManager;
import com.sap.translation.core.engine.ITMgrEngine;

import java.io.File;

public class WebDocumentHandler implements IDocumentHandler{
	private WebDocumentLoaderInfo webDocumentLoaderInfo = null;
	/**
	 * Captured from the active session when the handler is created; setSession can replace it.
	 */
	private Session session = SessionManager.getInstance().getActiveSession();
	private ITMgrEngine engine = null;
	
	public Object getOpenArgument(File file, String cuid) {
		try {
			
			// Any failure while reading the session is only logged, and the info object is
			// returned with whatever was set so far. docId is never set here, so it stays 0 and
			// the document opens in local mode.
			webDocumentLoaderInfo = new WebDocumentLoaderInfo(file);
			webDocumentLoaderInfo.setConfigName(session.getConfigName());
			webDocumentLoaderInfo.setLogonToken(session.getEnterpriseSession().getLogonTokenMgr().getDefaultToken());
			webDocumentLoaderInfo.setSerializedLoginInfo(session.getEnterpriseSession().getSerializedSession());
			
		} catch (Exception e) {
			WebiHelper.LOGGER.warning("getOpenArgument Exception");
		}
		return webDocumentLoaderInfo;
	}
	
	public void handleSaveAs() {
		idgDocument doc = (idgDocument)getEngine().getRoot();
		String property = "SI_CUID";
		// Save-as clears the CUID to an empty string instead of keeping the old one.
		int r = doc.SetProperty(property, "");
		if (r < 0) {
			WebiHelper.LOGGER.warning("SetProperty 'SI_CUID' failed");
		}
	}
	
	public void setSecurityInfo(String cuid, int revision) {
		// Set the CUID on the document
		
		idgDocument doc = (idgDocument)getEngine().getRoot();
		String property = "SI_CUID";
		// Failure is only logged.
		int r = doc.SetProperty(property, cuid);
		if (r < 0) {
			WebiHelper.LOGGER.warning("SetProperty 'SI_CUID' failed");
		}
	}
	
	/**
	 * Returns null when the property cannot be read.
	 */
	public String getCuid() {
		String property = "SI_CUID";
		String_out pValue = new String_out();
		idgDocument doc = (idgDocument)getEngine().getRoot();
		int r = doc.GetProperty(property, pValue);
		if (r >= 0) {
			return pValue.getValue();
		} else {
			WebiHelper.LOGGER.warning("Can't get 'SI_CUID' property");
			return null; 
		}
	}
	
	public Session getSession() {
		return session;
	}

	public void setEngine(ITMgrEngine engine) {
		this.engine = engine;
	}

	public void setSession(Session session) {
		this.session = session;
	}

	public ITMgrEngine getEngine() {
		return engine;
	}
}
