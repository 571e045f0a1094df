/*
 * Part of the universe SDK's stand-in: a prompt, known by its name.
 */
package com.torvevia.xi.sdk.universe;

public class XIPrompt extends XIEntity {

	public XIPrompt(String id, String name) {
		super(id, name, "");
	}
}
