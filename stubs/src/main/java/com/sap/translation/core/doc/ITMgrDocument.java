/*
 * Stand-in for the host translation program's API: an open document, seen as a tree of entities
 * with localized properties and a set of locales.
 */
package com.sap.translation.core.doc;

import java.io.InputStream;
import java.util.Locale;

public interface ITMgrDocument {

	enum Feature {
		MODIFICATION_DATE, NOTE_SUPPORT
	}

	Boolean isFeatureEnabled(Feature feature);

	Object getRoot();

	Object[] getChildren(Object entity);

	String getEntityId(Object entity);

	ITMgrPropertyInfo getTextPropertyInfo(Object entity);

	ITMgrPropertyInfo[] getLocalizedProperties(Object entity);

	String getImageKey(Object entity);

	InputStream getImageStream(String imageKey);

	Locale[] getAvailableLocales();

	void addAvailableLocale(Locale locale);

	void removeAvailableLocale(Locale locale);

	boolean isLocaleVisible(Locale locale);

	void setLocaleVisible(Locale locale, boolean visible);

	Locale getFallbackLocale();

	void setFallbackLocale(Locale locale);

	Locale getSourceLocale();

	boolean isSourceLocaleModifiable();

	void save();

	void dispose();
}
