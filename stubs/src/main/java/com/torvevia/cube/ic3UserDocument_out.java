/*
 * Part of the report engine's stand-in: an output argument of type ic3UserDocument.
 */
package com.torvevia.cube;

import com.torvevia.tools.Out;

public class ic3UserDocument_out extends Out<ic3UserDocument> {
}
