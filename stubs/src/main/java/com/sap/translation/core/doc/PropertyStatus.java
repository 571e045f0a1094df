/*
 * Stand-in for the host translation program's API: the translation status of a property value.
 */
package com.sap.translation.core.doc;

public enum PropertyStatus {
	NEW, FINAL, NEEDS_TRANSLATION, NEEDS_REVIEW_TRANSLATION, NEEDS_ADAPTATION, NEEDS_REVIEW_ADAPTATION,
	NEEDS_L10N, NEEDS_REVIEW_L10N, SIGNED_OFF, TRANSLATED
}
