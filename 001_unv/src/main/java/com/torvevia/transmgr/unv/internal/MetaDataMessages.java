/*
 * Looks up translated property labels in one resource bundle per locale, where a null locale means
 * the JVM default. Each bundle, or the failure to find one, is cached in a static map.
 */
package com.torvevia.transmgr.unv.internal;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Class which allows accessing messages from the metadata resource bundle.
 */
public class MetaDataMessages {
	private static final String RESOURCE = "com.torvevia.transmgr.unv.internal.metadataMessages";

	private static Map<Locale, ResourceBundle> resourceBundles = new HashMap<Locale, ResourceBundle>();

	public static String getPropertyLabel(String propertyId, Locale locale) {
		String label = null;
		Locale loc = locale;
		if (loc == null) {
			loc = Locale.getDefault();
		}

		ResourceBundle resourceBundle = resourceBundles.get(loc);
		// containsKey tells a cached null, stored when the bundle was missing, apart from a locale
		// never tried, so a missing bundle is searched for only once.
		if (resourceBundle == null && !resourceBundles.containsKey(loc)) {
			try {
				resourceBundle = ResourceBundle.getBundle(RESOURCE, loc);
			} catch (MissingResourceException e) {
			}
			resourceBundles.put(loc, resourceBundle);
		}
		if (resourceBundle != null) {
			label = resourceBundle.getString(propertyId);
		}

		return label;
	}
}
