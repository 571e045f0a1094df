/*
 * Stand-in for the format library's date format: a SimpleDateFormat made from the settings'
 * locale and a parsed pattern.
 */
package com.torvevia.i18n.fmtlib;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BoDateFormat extends SimpleDateFormat {

	private static final long serialVersionUID = 1L;

	private BoDateFormat(String pattern, Locale locale) {
		super(pattern, locale);
	}

	public static BoDateFormat createInstance(BoSettings settings, BoFmtPattern pattern) {
		return new BoDateFormat(pattern.getTokens(), settings.getLocale());
	}
}
