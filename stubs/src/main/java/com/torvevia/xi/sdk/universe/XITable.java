/*
 * Part of the universe SDK's stand-in: a table, known by its name.
 */
package com.torvevia.xi.sdk.universe;

public class XITable extends XIEntity {

	public XITable(String id, String name) {
		super(id, name, "");
	}
}
