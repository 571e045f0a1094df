/*
 * Part of the universe SDK's stand-in: what UnvStreamCopier writes besides the copied model, the
 * universe's CUID and revision and the localizer's data.
 */
package com.torvevia.xi.sdk.localisation;

import com.torvevia.xi.sdk.universe.XIUniverse;

public class LocStreamCopyHandler {

	private final XIUniverse universe;
	private final UnvLocalizer localizer;

	public LocStreamCopyHandler(XIUniverse universe, UnvLocalizer localizer) {
		this.universe = universe;
		this.localizer = localizer;
	}

	public XIUniverse getUniverse() {
		return universe;
	}

	public UnvLocalizer getLocalizer() {
		return localizer;
	}
}
