/*
 * Part of the universe SDK's stand-in: a supported locale and whether it is published.
 */
package com.torvevia.xi.sdk.localisation;

import java.util.Locale;

public class LocaleInfo {

	private final Locale locale;
	boolean published;

	LocaleInfo(Locale locale, boolean published) {
		this.locale = locale;
		this.published = published;
	}

	public Locale getLocale() {
		return locale;
	}
}
