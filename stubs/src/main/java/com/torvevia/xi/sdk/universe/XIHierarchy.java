/*
 * Part of the universe SDK's stand-in: a hierarchy, known by its name.
 */
package com.torvevia.xi.sdk.universe;

public class XIHierarchy extends XIEntity {

	public XIHierarchy(String id, String name) {
		super(id, name, "");
	}
}
