/*
 * Part of the report engine's stand-in: an output argument of type idgDocument.
 */
package com.torvevia.cdzsrv;

import com.torvevia.tools.Out;

public class idgDocument_out extends Out<idgDocument> {
}
