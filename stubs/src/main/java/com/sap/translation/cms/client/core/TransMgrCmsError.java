/*
 * Stand-in for the host's repository client: its errors, each of which builds an unchecked
 * exception for the caller to throw.
 */
package com.sap.translation.cms.client.core;

import java.util.Arrays;

public enum TransMgrCmsError {
	ERR_AUTHORIZED("Not authorized to open this document");

	private final String message;

	TransMgrCmsError(String message) {
		this.message = message;
	}

	public RuntimeException create(Throwable cause, Object... args) {
		String text = args.length == 0 ? message : message + " " + Arrays.toString(args);
		return new RuntimeException(name() + ": " + text, cause);
	}
}
