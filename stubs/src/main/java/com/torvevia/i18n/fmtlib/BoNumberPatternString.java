/*
 * Stand-in for the format library's number pattern reader and printer, handed to DecimalFormat.
 */
package com.torvevia.i18n.fmtlib;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class BoNumberPatternString extends BoPatternString {

	private final DecimalFormat format;

	private BoNumberPatternString(Locale locale, boolean readable) {
		super(readable);
		format = new DecimalFormat("", DecimalFormatSymbols.getInstance(locale));
	}

	public static BoNumberPatternString createSerialInstance() {
		return new BoNumberPatternString(Locale.ROOT, false);
	}

	public static BoNumberPatternString createInstance(String isoLanguageCode) {
		return new BoNumberPatternString(new Locale(isoLanguageCode), true);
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
