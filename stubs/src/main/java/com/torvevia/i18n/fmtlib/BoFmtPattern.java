/*
 * Stand-in for the format library's parsed pattern: holds a number or date pattern in its serial
 * form, the non-localized java.text pattern.
 */
package com.torvevia.i18n.fmtlib;

public final class BoFmtPattern {

	private String tokens;

	private BoFmtPattern() {
	}

	public static BoFmtPattern createNumberInstance() {
		return new BoFmtPattern();
	}

	public static BoFmtPattern createDateInstance() {
		return new BoFmtPattern();
	}

	public void clearTokens() {
		tokens = null;
	}

	String getTokens() {
		return tokens;
	}

	void setTokens(String tokens) {
		this.tokens = tokens;
	}
}
