/*
 * Folder node grouping one data provider's prompts; it always shows "Prompts" and carries only the
 * provider ID used to match its children.
 */
package com.torvevia.transmgr.webi.internal;

import java.util.Locale;

public class PromptName extends PropertyInfo {

	String dpid;

	public PromptName(String dpID) {
		dpid = dpID;
	}

	public PromptName() {
		super("name");
	}

	public String getLabel(Locale aLocale) {
		return "";
	}

	public String getValue(Object entity, Locale locale) {
		return "Prompts";
	}

}
