/*
 * Part of the report engine's stand-in: a data provider (query) of the report.
 */
package com.torvevia.cube;

public interface ic3DataProvider {

	String GetDPID();

	String GetDPLongName();
}
