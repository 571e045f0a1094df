/*
 * Stand-in for the host translation program's API: a factory that opens one type of document.
 */
package com.sap.translation.core.doc;

import java.io.InputStream;
import java.util.Locale;

public interface ITMgrDocumentFactory {

	ITMgrDocument open(Object argument);

	String getTypeName(Locale locale);

	InputStream getIcon();

	String getPropertyLabel(String propertyId, Locale locale);
}
