/*
 * Part of the universe SDK's stand-in: a number format, kept as the pattern the universe file
 * gives.
 */
package com.torvevia.xi.sdk.universe.format;

public class NumberFormat extends DataFormat {

	private final String pattern;

	public NumberFormat(String pattern) {
		this.pattern = pattern;
	}

	public String getPattern() {
		return pattern;
	}
}
