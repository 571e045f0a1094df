/*
 * Part of the report engine's stand-in: a string output argument.
 */
package com.torvevia.tools;

public class String_out extends Out<String> {
}
