/*
 * Stand-in for the host translation program's API: how a property value is edited.
 */
package com.sap.translation.core.doc;

public enum PropertyType {
	STRING, MULTI_LINE, CUSTOM
}
