/*
 * Stand-in for the format library: reads and prints a pattern in one form, either the serial form
 * (the non-localized java.text pattern) or a language's readable form (the same pattern localized
 * with that language's symbols). A pattern that doesn't parse fails in parse.
 */
package com.torvevia.i18n.fmtlib;

import java.util.function.Consumer;
import java.util.function.Supplier;

abstract class BoPatternString {

	private final Consumer<String> apply;
	private final Consumer<String> applyReadable;
	private final Supplier<String> print;
	private final Supplier<String> printReadable;

	/**
	 * The four are a java.text format's applyPattern, applyLocalizedPattern, toPattern and
	 * toLocalizedPattern.
	 */
	BoPatternString(boolean readable, Consumer<String> applyPattern, Consumer<String> applyLocalizedPattern,
			Supplier<String> toPattern, Supplier<String> toLocalizedPattern) {
		this.apply = applyPattern;
		this.applyReadable = readable ? applyLocalizedPattern : applyPattern;
		this.print = toPattern;
		this.printReadable = readable ? toLocalizedPattern : toPattern;
	}

	public void parse(String text, BoFmtPattern pattern) {
		applyReadable.accept(text);
		pattern.setTokens(print.get());
	}

	public String toString(BoFmtPattern pattern) {
		apply.accept(pattern.getTokens());
		return printReadable.get();
	}
}
