/*
 * Links the translation engine and the CMS session for a universe document. The engine's root is
 * cast to XIUniverse to read or reset its CUID and revision number, and each loader handler it
 * creates gets the stored session.
 */
package com.torvevia.transmgr.unv.cms.internal;

import com.torvevia.xi.sdk.universe.XIUniverse;
import com.sap.translation.cms.client.core.handler.IDocumentHandler;
import com.sap.translation.cms.client.core.session.Session;
import com.sap.translation.core.engine.ITMgrEngine;

import java.io.File;

public class UnvDocumentHandler implements IDocumentHandler
{
	private ITMgrEngine engine;
	private Session session;

	public void setEngine(ITMgrEngine engine)
	{
		this.engine = engine;
	}

	public Object getOpenArgument(File file, String cuid)
	{
		UniverseLoaderInfo loaderInfo = new UniverseLoaderInfo( file, cuid);
		// The handler takes whatever session is held now, so setSession must come first or
		// checkUniverse dereferences null.
		loaderInfo.getLoaderHandler().setSession(session);

		return loaderInfo;
	}

	public void handleSaveAs()
	{
		XIUniverse unv = getUniverse();
		// Clearing the CUID and zeroing the revision detaches the saved copy from its source
		// document.
		unv.setCuid("");
		unv.getParameters().setRevisionNumber(0);
	}

	public ITMgrEngine getEngine()
	{
		return this.engine;
	}

	public void setSecurityInfo(String cuid, int revision)
	{
		// setEngine must already have been called, and the engine's root must be an XIUniverse or
		// this cast throws.
		XIUniverse unv = (XIUniverse) getEngine().getRoot();
		unv.getParameters().setRevisionNumber(revision);
		unv.setCuid(cuid);
	}

	private XIUniverse getUniverse()
	{
		return (XIUniverse) getEngine().getRoot();
	}

	public void setSession(Session session)
	{
		this.session = session;
	}

	public String getCuid()
	{
		return getUniverse().getCuid();
	}

	public Session getSession()
	{
		return session;
	}

}
