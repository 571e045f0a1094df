/*
 * Rejects a loaded universe by throwing the authorization error when the session is standalone and
 * the universe carries a non-empty cluster GUID. The session must be injected through setSession
 * before checkUniverse runs.
 */
package com.torvevia.transmgr.unv.cms.internal;

import com.torvevia.xi.sdk.io.loader.IXILoaderHandler;
import com.torvevia.xi.sdk.universe.XIUniverse;
import com.sap.translation.cms.client.core.TransMgrCmsError;
import com.sap.translation.cms.client.core.session.Session;

public class UniverseLoaderHandler implements IXILoaderHandler
{
	private Session session;

	public UniverseLoaderHandler (String cuid)
	{}

	public void checkUniverse(XIUniverse universe)
	{
		// a standalone session may not open a universe bound to a cluster
		if (session.isStandAlone() && universe.getClusterGuid().length() != 0)
		{
			Exception e = new Exception();
			// A freshly built Exception has no cause, so null is passed as the second argument.
			throw TransMgrCmsError.ERR_AUTHORIZED.create(e, e.getCause());
		}
	}

	public void setSession(Session session)
	{
		this.session = session;
	}
}
