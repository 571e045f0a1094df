/*
 * Part of the report engine's stand-in: an output argument of type ic3DataProvider.
 */
package com.torvevia.cube;

import com.torvevia.tools.Out;

public class ic3DataProvider_out extends Out<ic3DataProvider> {
}
