/*
 * Stand-in for the format library's number format: a DecimalFormat made from the settings' locale
 * and a parsed pattern.
 */
package com.torvevia.i18n.fmtlib;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class BoNumberFormat extends DecimalFormat {

	private static final long serialVersionUID = 1L;

	private BoNumberFormat(String pattern, DecimalFormatSymbols symbols) {
		super(pattern, symbols);
	}

	public static BoNumberFormat createInstance(BoSettings settings, BoFmtPattern pattern) {
		return new BoNumberFormat(pattern.getTokens(), DecimalFormatSymbols.getInstance(settings.getLocale()));
	}
}
