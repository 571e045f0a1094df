/*
 * Stand-in for the format library's number pattern reader and printer, handed to DecimalFormat.
 */
package com.torvevia.i18n.fmtlib;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class BoNumberPatternString extends BoPatternString {

	private BoNumberPatternString(DecimalFormat format, boolean readable) {
		super(readable, format::applyPattern, format::applyLocalizedPattern, format::toPattern,
				format::toLocalizedPattern);
	}

	private BoNumberPatternString(Locale locale, boolean readable) {
		this(new DecimalFormat("", DecimalFormatSymbols.getInstance(locale)), readable);
	}

	public static BoNumberPatternString createSerialInstance() {
		return new BoNumberPatternString(Locale.ROOT, false);
	}

	public static BoNumberPatternString createInstance(String isoLanguageCode) {
		return new BoNumberPatternString(new Locale(isoLanguageCode), true);
	}
}
