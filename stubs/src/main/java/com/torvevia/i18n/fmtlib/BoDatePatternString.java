/*
 * Stand-in for the format library's date pattern reader and printer, handed to SimpleDateFormat.
 */
package com.torvevia.i18n.fmtlib;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class BoDatePatternString extends BoPatternString {

	private final SimpleDateFormat format;

	private BoDatePatternString(Locale locale, boolean readable) {
		super(readable);
		format = new SimpleDateFormat("", DateFormatSymbols.getInstance(locale));
	}

	public static BoDatePatternString createSerialInstance() {
		return new BoDatePatternString(Locale.ROOT, false);
	}

	public static BoDatePatternString createInstance(String isoLanguageCode) {
		return new BoDatePatternString(new Locale(isoLanguageCode), true);
	}

	void apply(String pattern, boolean localized) {
		if (localized) {
			format.applyLocalizedPattern(pattern);
		} else {
			format.applyPattern(pattern);
		}
	}

	String print(boolean localized) {
		return localized ? format.toLocalizedPattern() : format.toPattern();
	}
}
