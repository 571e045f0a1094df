/*
 * Part of the report engine's stand-in: the workspace that holds the engine.
 */
package com.torvevia.wicdzcorelib;

public interface IWICDZCoreWorkspace {

	int init();

	IWICDZCore getCdzCoreEngine();
}
