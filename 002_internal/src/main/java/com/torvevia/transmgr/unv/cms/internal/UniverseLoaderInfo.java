/*
 * Pairs a universe file with a loader handler and returns either one by requested type, so callers
 * fetch the File or the IXILoaderHandler through a single generic lookup.
 */
package com.torvevia.transmgr.unv.cms.internal;

import com.torvevia.xi.sdk.io.loader.IXILoaderHandler;
import com.sap.translation.core.doc.IServiceProvider;

import java.io.File;

public class UniverseLoaderInfo implements IServiceProvider
{
	private File file;
	private UniverseLoaderHandler loaderHandler = null;

	public UniverseLoaderInfo(File file, String cuid)
	{
		this.file = file;
		loaderHandler = new UniverseLoaderHandler(cuid);
	}

	public <T> T getService(Class<T> serviceClass)
	{
		// Matching uses exact class identity, so a subtype or a supertype such as Object gets
		// null.
		if ( serviceClass == File.class)
			return serviceClass.cast( file);
		else if (serviceClass == IXILoaderHandler.class)
			return serviceClass.cast( getLoaderHandler());
		else
			return null;
	}

	public UniverseLoaderHandler getLoaderHandler() {return loaderHandler;}
}
