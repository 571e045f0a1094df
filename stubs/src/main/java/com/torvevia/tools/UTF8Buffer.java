/*
 * Part of the report engine's stand-in: text passed to the engine as UTF-8 bytes.
 */
package com.torvevia.tools;

import java.nio.charset.StandardCharsets;

public class UTF8Buffer {

	public byte[] value;

	public UTF8Buffer() {
	}

	public UTF8Buffer(String text) {
		value = text.getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public String toString() {
		return value == null ? "" : new String(value, StandardCharsets.UTF_8);
	}
}
