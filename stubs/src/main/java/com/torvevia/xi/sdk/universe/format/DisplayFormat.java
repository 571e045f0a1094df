/*
 * Part of the universe SDK's stand-in: an object's display format.
 */
package com.torvevia.xi.sdk.universe.format;

public class DisplayFormat {

	private final DataFormat dataFormat;

	public DisplayFormat(DataFormat dataFormat) {
		this.dataFormat = dataFormat;
	}

	public DataFormat getDataFormat() {
		return dataFormat;
	}
}
