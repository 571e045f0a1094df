/*
 * Stand-in for the format library's date pattern reader and printer, handed to SimpleDateFormat.
 */
package com.torvevia.i18n.fmtlib;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class BoDatePatternString extends BoPatternString {

	private BoDatePatternString(SimpleDateFormat format, boolean readable) {
		super(readable, format::applyPattern, format::applyLocalizedPattern, format::toPattern,
				format::toLocalizedPattern);
	}

	private BoDatePatternString(Locale locale, boolean readable) {
		this(new SimpleDateFormat("", DateFormatSymbols.getInstance(locale)), readable);
	}

	public static BoDatePatternString createSerialInstance() {
		return new BoDatePatternString(Locale.ROOT, false);
	}

	public static BoDatePatternString createInstance(String isoLanguageCode) {
		return new BoDatePatternString(new Locale(isoLanguageCode), true);
	}
}
