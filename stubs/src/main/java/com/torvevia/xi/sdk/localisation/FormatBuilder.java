/*
 * Part of the universe SDK's stand-in: gives a number format's pattern in the format library's
 * serial form, the non-localized DecimalFormat pattern.
 */
package com.torvevia.xi.sdk.localisation;

import com.torvevia.xi.sdk.universe.format.NumberFormat;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class FormatBuilder {

	private FormatBuilder() {
	}

	public static String getFmtLibSerialPattern(NumberFormat format) {
		return new DecimalFormat(format.getPattern(), DecimalFormatSymbols.getInstance(Locale.ROOT)).toPattern();
	}
}
