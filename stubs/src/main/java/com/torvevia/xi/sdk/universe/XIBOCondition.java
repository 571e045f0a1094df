/*
 * Part of the universe SDK's stand-in: a predefined condition of a class.
 */
package com.torvevia.xi.sdk.universe;

public class XIBOCondition extends XIBOObjectItem {

	public XIBOCondition(String id, String name, String description, boolean inherited) {
		super(id, name, description, inherited);
	}
}
