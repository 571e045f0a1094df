/*
 * Part of the universe SDK's stand-in: finds the file of a core universe that a linked universe
 * names.
 */
package com.torvevia.xi.sdk.io.loader;

import java.io.File;
import java.io.IOException;

public interface IXICoreUniverseProvider {

	File getCoreUniverseFile(String universeCoreName) throws IOException;
}
