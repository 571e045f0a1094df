/*
 * Part of the report engine's stand-in: an output argument that an engine call fills.
 */
package com.torvevia.tools;

public class Out<T> {

	private T value;

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
	}
}
