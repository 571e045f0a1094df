/*
 * Part of the report engine's stand-in: opens and saves one report document.
 */
package com.torvevia.wicdzcorelib;

import com.torvevia.cdzsrv.idgDocument_out;
import com.torvevia.cube.ic3UserDocument_out;
import com.torvevia.tools.UTF8Buffer;

public interface IWICDZCore {

	int initTemporaryDirectory(String directory, String prefix);

	int initInstance(UTF8Buffer userInfo, boolean sessionInThreadStorage);

	int openDocumentFromDocSpec(UTF8Buffer docSpec);

	int getC3UserDocument(ic3UserDocument_out document);

	int getDGDocument(idgDocument_out document);

	int saveDocumentToPath(UTF8Buffer path);
}
