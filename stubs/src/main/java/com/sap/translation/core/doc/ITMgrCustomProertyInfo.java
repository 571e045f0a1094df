/*
 * Stand-in for the host translation program's API: a property of type CUSTOM names its own type.
 */
package com.sap.translation.core.doc;

public interface ITMgrCustomProertyInfo extends ITMgrPropertyInfo {

	String getCustomTypeName(Object entity);
}
