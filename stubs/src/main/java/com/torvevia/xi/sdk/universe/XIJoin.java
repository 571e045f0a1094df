/*
 * Part of the universe SDK's stand-in: a join, known by its name.
 */
package com.torvevia.xi.sdk.universe;

public class XIJoin extends XIEntity {

	public XIJoin(String id, String name) {
		super(id, name, "");
	}
}
