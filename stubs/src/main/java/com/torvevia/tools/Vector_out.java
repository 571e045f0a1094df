/*
 * Part of the report engine's stand-in: a list output argument.
 */
package com.torvevia.tools;

import java.util.Vector;

public class Vector_out extends Out<Vector<Object>> {
}
