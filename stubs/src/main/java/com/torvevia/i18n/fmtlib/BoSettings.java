/*
 * Stand-in for the format library's settings: the locale whose symbols formats use.
 */
package com.torvevia.i18n.fmtlib;

import com.torvevia.i18n.locale.BoLocale;

import java.util.Locale;

public final class BoSettings {

	private final Locale locale;

	private BoSettings(Locale locale) {
		this.locale = locale;
	}

	public static BoSettings createInstance(BoLocale boLocale) {
		return new BoSettings(boLocale.getLocale());
	}

	Locale getLocale() {
		return locale;
	}
}
