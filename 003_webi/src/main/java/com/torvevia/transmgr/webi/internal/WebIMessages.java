/*
 * Maps integer message ids to display strings, each looked up once at class initialisation through
 * Messages.getString with a fixed key. Callers pass one of the public id constants to get, which
 * returns the stored string; any other id gets a generated marker instead.
 */
package com.torvevia.transmgr.webi.internal;

import java.util.Locale;

/**
 * Message definitions
 */
public final class WebIMessages {
	/**
	 * These ids serve as switch labels in get, so each must stay distinct; no constant uses 8.
	 */
	public static final int DOCUMENT_NAME = 0;
	public static final int QUESTION = 1;
	public static final int LABEL = 2;
	public static final int DP_NAME = 3;
	public static final int USER_VARIABLE = 4;
	public static final int ALERTER_NAME = 5;
	public static final int ALERTER_DESC = 6;
	public static final int REPORT_NAME = 7;

	public static final int USER_VARIABLE_DESC = 9;

	/**
	 * Each string is fetched once, during static initialisation, so get returns the same String
	 * object on every call.
	 */
	private static final String _DOCUMENT_NAME = Messages
			.getString("WebI.DocumentName"); //$NON-NLS-1$
	private static final String _QUESTION = Messages
			.getString("WebI.Question"); //$NON-NLS-1$
	private static final String _DP_NAME = Messages
			.getString("WebI.DataProviderName"); //$NON-NLS-1$
	private static final String _USER_VARIABLE = Messages
			.getString("WebI.User_Variable"); //$NON-NLS-1$
	private static final String _USER_VARIABLE_DESC = Messages
			.getString("WebI.User_Variable_Desc"); //$NON-NLS-1$
	private static final String _LABEL = Messages
			.getString("WebI.Label");
	private static final String _ALERTER_NAME = Messages
			.getString("WebI.AlerterName"); // $NON-NLS-1$
	private static final String _ALERTER_DESC = Messages
			.getString("WebI.AlerterDesc"); // $NON-NLS-1$

	private static final String _REPORT_NAME = Messages
			.getString("WebI.ReportName"); // $NON-NLS-1$

	/**
	 * Return the message of the specified id. The locale is not used.
	 */
	public static String get(Locale aLocale, int aMessageID) {
		switch (aMessageID) {
		case DOCUMENT_NAME:
			return _DOCUMENT_NAME;
		case REPORT_NAME:
			return _REPORT_NAME;
		case QUESTION:
			return _QUESTION;
		case LABEL:
			return _LABEL;
		case DP_NAME:
			return _DP_NAME;
		case USER_VARIABLE:
			return _USER_VARIABLE;
		case USER_VARIABLE_DESC:
			return _USER_VARIABLE_DESC;
		case ALERTER_NAME:
			return _ALERTER_NAME;
		case ALERTER_DESC:
			return _ALERTER_DESC;
		default:
			// An unmatched id, such as 8 or -1, yields a marker rather than null, e.g. 8 gives
			// "_MSG_8".
			return "_MSG_" + aMessageID; //$NON-NLS-1$
		}
	}
}
