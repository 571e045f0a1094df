/*
 * Part of the universe SDK's stand-in: creates universe loaders.
 */
package com.torvevia.xi.sdk.io.loader;

public final class XIUniverseLoaderFactory {

	private XIUniverseLoaderFactory() {
	}

	public static IXIUniverseLoader createXIUniverseLoader() {
		return new UniverseLoader();
	}
}
