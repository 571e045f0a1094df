/*
 * Part of the universe SDK's stand-in: a class, holding its items in order.
 */
package com.torvevia.xi.sdk.universe;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class XIBOClass extends XIBOObjectItem {

	private final XIBOClass parentClass;
	private final EList<XIBOObjectItem> objects = new BasicEList<XIBOObjectItem>();

	public XIBOClass(String id, String name, String description, boolean inherited, XIBOClass parentClass) {
		super(id, name, description, inherited);
		this.parentClass = parentClass;
	}

	public XIBOClass getParentClass() {
		return parentClass;
	}

	public EList<XIBOObjectItem> getObjects() {
		return objects;
	}
}
