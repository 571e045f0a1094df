/*
 * Stand-in for the format library: reads and prints a pattern in one form, either the serial form
 * (the non-localized java.text pattern) or a language's readable form (the same pattern localized
 * with that language's symbols). A pattern that doesn't parse fails in parse.
 */
package com.torvevia.i18n.fmtlib;

abstract class BoPatternString {

	private final boolean readable;

	BoPatternString(boolean readable) {
		this.readable = readable;
	}

	abstract void apply(String pattern, boolean localized);

	abstract String print(boolean localized);

	public void parse(String text, BoFmtPattern pattern) {
		apply(text, readable);
		pattern.setTokens(print(false));
	}

	public String toString(BoFmtPattern pattern) {
		apply(pattern.getTokens(), false);
		return print(readable);
	}
}
