/*
 * Part of the report engine's stand-in: an output argument of type ic3LocalizationDict.
 */
package com.torvevia.cube;

import com.torvevia.tools.Out;

public class ic3LocalizationDict_out extends Out<ic3LocalizationDict> {
}
