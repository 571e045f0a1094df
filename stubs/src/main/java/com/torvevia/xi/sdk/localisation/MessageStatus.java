/*
 * Part of the universe SDK's stand-in: the status of a translated message.
 */
package com.torvevia.xi.sdk.localisation;

public enum MessageStatus {
	NEW, FINAL, NEEDS_TRANSLATION, NEEDS_REVIEW_TRANSLATION, NEEDS_ADAPTATION, NEEDS_REVIEW_ADAPTATION,
	NEEDS_L10N, NEEDS_REVIEW_L10N, SIGNED_OFF, TRANSLATED
}
