/*
 * Stand-in for the host's repository session. No repository sign-in can happen here, so the only
 * session is a standalone one: it has no enterprise session and an empty config name.
 */
package com.sap.translation.cms.client.core.session;

public class Session {

	/** The signed-in repository session's members that the plug-ins read. */
	public interface EnterpriseSession {
		LogonTokenMgr getLogonTokenMgr();

		String getSerializedSession();
	}

	public interface LogonTokenMgr {
		String getDefaultToken();
	}

	Session() {
	}

	public boolean isStandAlone() {
		return true;
	}

	public EnterpriseSession getEnterpriseSession() {
		return null;
	}

	public String getConfigName() {
		return "";
	}
}
