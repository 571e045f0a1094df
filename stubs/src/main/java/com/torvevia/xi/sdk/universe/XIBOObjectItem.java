/*
 * Part of the universe SDK's stand-in: an item of a class (class, object or condition), which may
 * be inherited from a core universe.
 */
package com.torvevia.xi.sdk.universe;

public abstract class XIBOObjectItem extends XIEntity {

	private final boolean inherited;

	protected XIBOObjectItem(String id, String name, String description, boolean inherited) {
		super(id, name, description);
		this.inherited = inherited;
	}

	public boolean isInherited() {
		return inherited;
	}
}
