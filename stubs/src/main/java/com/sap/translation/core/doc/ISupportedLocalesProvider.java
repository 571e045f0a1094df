/*
 * Stand-in for the host translation program's API: the locales a document type supports.
 */
package com.sap.translation.core.doc;

import java.util.List;
import java.util.Locale;

public interface ISupportedLocalesProvider {

	List<Locale> getSupportedLocales();
}
