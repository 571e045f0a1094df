/*
 * Holds classpath resource paths for the tree icons. Each type manager's getImageKey returns one
 * of these constants, and the leading slash makes every path absolute from the classpath root.
 */
package com.torvevia.transmgr.webi.internal;

public final class Icons {
	/**
	 * Private, so this holder of constants is never instantiated.
	 */
	private Icons() {
	}

	public static final String DOCUMENT = "/com/torvevia/transmgr/webi/internal/icons/webioffline16.png";
	public static final String DP = "/com/torvevia/transmgr/webi/internal/icons/query.png";
	/**
	 * PROMPT marks individual prompts, while FOLDERS is shared by the Queries and Prompts folder
	 * nodes.
	 */
	public static final String PROMPT = "/com/torvevia/transmgr/webi/internal/icons/prompt.png";
	public static final String STATIC_STRING = "/com/torvevia/transmgr/webi/internal/icons/FreestandingCellsTemplateFolder.gif";
	public static final String USER_VARIABLES = "/com/torvevia/transmgr/webi/internal/icons/ShowVariables.gif";
	public static final String FOLDERS = "/com/torvevia/transmgr/webi/internal/icons/iffolder.png";
	//icons registered for Alerter and Report name translation
	public static final String ALERTER = "/com/torvevia/transmgr/webi/internal/icons/alerter.png";
	public static final String REPORT = "/com/torvevia/transmgr/webi/internal/icons/ResultsView.png";
}
