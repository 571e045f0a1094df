/*
 * Part of the report engine's stand-in: an output argument of type ic3DataProviderManager.
 */
package com.torvevia.cube;

import com.torvevia.tools.Out;

public class ic3DataProviderManager_out extends Out<ic3DataProviderManager> {
}
