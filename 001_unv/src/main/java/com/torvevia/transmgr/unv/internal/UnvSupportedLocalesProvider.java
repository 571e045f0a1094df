/*
 * Reports supported locales for universe documents as null, so no locale list is supplied.
 */
package com.torvevia.transmgr.unv.internal;

import com.sap.translation.core.doc.ISupportedLocalesProvider;

import java.util.List;
import java.util.Locale;

public class UnvSupportedLocalesProvider implements ISupportedLocalesProvider {

	public List<Locale> getSupportedLocales() {
		return null;
	}

}
