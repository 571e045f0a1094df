/*
 * Part of the universe SDK's stand-in: a context; its description is feature 2.
 */
package com.torvevia.xi.sdk.universe;

public class XIContext extends XIEntity {

	public XIContext(String id, String name, String description) {
		super(id, name, description);
	}

	@Override
	protected int descriptionFeatureId() {
		return 2;
	}
}
