/*
 * Stand-in for the format library's locale: resolves a locale string ("fr_FR"), or else its
 * language code, to a locale that the JDK has, and answers null for any other.
 */
package com.torvevia.i18n.locale;

import java.util.Arrays;
import java.util.Locale;

public final class BoLocale {

	private final Locale locale;

	private BoLocale(Locale locale) {
		this.locale = locale;
	}

	public static BoLocale getInstance(String localeString) {
		String[] parts = localeString.split("_");
		Locale locale = new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
		return resolve(locale);
	}

	public static BoLocale getInstanceFromBoLanguageCode(String languageCode) {
		return resolve(new Locale(languageCode.split("_")[0]));
	}

	private static BoLocale resolve(Locale locale) {
		boolean known = Arrays.asList(Locale.getAvailableLocales()).contains(locale);
		return known && !locale.getLanguage().isEmpty() ? new BoLocale(locale) : null;
	}

	public Locale getLocale() {
		return locale;
	}

	public String getIsoLanguageCode() {
		return locale.getLanguage();
	}
}
