/*
 * Part of the universe SDK's stand-in: checks a universe right after it is loaded; an exception
 * refuses it.
 */
package com.torvevia.xi.sdk.io.loader;

import com.torvevia.xi.sdk.universe.XIUniverse;

public interface IXILoaderHandler {

	void checkUniverse(XIUniverse universe);
}
