/*
 * Root folder node labelled "Queries"; DocumentTypeManager always adds one as its first child.
 */
package com.torvevia.transmgr.webi.internal;

import java.util.Locale;

public class QueryProperty extends PropertyInfo {

	public QueryProperty() {
		super("name");
	}

	public String getLabel(Locale aLocale) {
		return "";
	}

	public String getValue(Object entity, Locale locale) {
		return "Queries";
	}
}
