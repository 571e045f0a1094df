/*
 * Stand-in for the host translation program's API: the engine that holds the open document.
 */
package com.sap.translation.core.engine;

public interface ITMgrEngine {

	Object getRoot();
}
