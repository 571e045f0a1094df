/*
 * Part of the universe SDK's stand-in: the universe's parameters, its description and revision.
 */
package com.torvevia.xi.sdk.universe;

public class XIParameters {

	private final String description;
	private int revisionNumber;

	public XIParameters(String description, int revisionNumber) {
		this.description = description;
		this.revisionNumber = revisionNumber;
	}

	public String getDescription() {
		return description;
	}

	public int getRevisionNumber() {
		return revisionNumber;
	}

	public void setRevisionNumber(int revisionNumber) {
		this.revisionNumber = revisionNumber;
	}
}
