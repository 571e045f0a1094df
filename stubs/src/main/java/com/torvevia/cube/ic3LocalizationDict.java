/*
 * Part of the report engine's stand-in: the report's localized objects and locales. Locales are
 * strings such as "fr_FR".
 */
package com.torvevia.cube;

import com.torvevia.tools.Vector_out;

import java.util.Vector;

public interface ic3LocalizationDict {

	int GetLocalizedObjects(Vector_out objects);

	int SetLocalizedObjects(Vector<?> objects);

	int GetLocalesList(Vector_out locales);

	int AddLocale(String locale);

	int RemoveLocale(String locale);

	boolean IsLocalePublished(String locale);

	int SetLocalePublishedProperty(String locale, boolean published);

	String GetDefaultLocale();

	int SetDefaultLocale(String locale);

	int SetDesignLocale(String locale);
}
