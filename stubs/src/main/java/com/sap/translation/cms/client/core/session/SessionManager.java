/*
 * Stand-in for the host's repository session manager: the active session is always standalone.
 */
package com.sap.translation.cms.client.core.session;

public final class SessionManager {

	private static final SessionManager INSTANCE = new SessionManager();

	private final Session activeSession = new Session();

	private SessionManager() {
	}

	public static SessionManager getInstance() {
		return INSTANCE;
	}

	public Session getActiveSession() {
		return activeSession;
	}
}
