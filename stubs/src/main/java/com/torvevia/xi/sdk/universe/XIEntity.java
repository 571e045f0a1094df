/*
 * Part of the universe SDK's stand-in: an element of the universe model, with its id, name and
 * description. Feature 0 is the name; the description is the feature that descriptionFeatureId
 * names (4 unless a kind says otherwise).
 */
package com.torvevia.xi.sdk.universe;

import org.eclipse.emf.ecore.impl.EObjectImpl;

public abstract class XIEntity extends EObjectImpl {

	private final String id;
	private final String name;
	private final String description;

	protected XIEntity(String id, String name, String description) {
		this.id = id;
		this.name = name;
		this.description = description;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	protected int descriptionFeatureId() {
		return 4;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		if (featureID == 0) {
			return name;
		}
		if (featureID == descriptionFeatureId()) {
			return description;
		}
		return super.eGet(featureID, resolve, coreType);
	}
}
