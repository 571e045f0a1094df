/*
 * Part of the universe SDK's stand-in: the data type of an object.
 */
package com.torvevia.xi.sdk.universe;

public enum XIDataType {
	STRING, NUMERIC, DATE, DATE_TIME
}
