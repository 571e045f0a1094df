/*
 * Part of the universe SDK's stand-in: loads a universe file. A failure comes out of load as an
 * exception whose cause is the original error.
 */
package com.torvevia.xi.sdk.io.loader;

import com.torvevia.xi.sdk.localisation.UnvLocalizer;
import com.torvevia.xi.sdk.universe.XIUniverse;

import java.io.File;

public interface IXIUniverseLoader {

	void setLoaderHandler(IXILoaderHandler handler);

	void setCoreUniverseProvider(IXICoreUniverseProvider provider);

	void enableMask(int mask, boolean enable);

	XIUniverse load(File file) throws Exception;

	UnvLocalizer getLocalizer();
}
