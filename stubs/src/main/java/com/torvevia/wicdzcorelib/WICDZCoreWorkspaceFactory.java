/*
 * Part of the report engine's stand-in: creates the workspace. The stand-in holds no native
 * objects, so releasing one has nothing to free.
 */
package com.torvevia.wicdzcorelib;

public final class WICDZCoreWorkspaceFactory {

	private WICDZCoreWorkspaceFactory() {
	}

	public static IWICDZCoreWorkspace createWorkspace() {
		return new CoreEngine();
	}

	public static void releaseObject(Object object) {
		// nothing to free
	}
}
