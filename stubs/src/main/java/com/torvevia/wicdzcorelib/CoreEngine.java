/*
 * Part of the report engine's stand-in: the workspace and its engine in one. It opens a report
 * file in the stand-in's text format (see ReportFile) from a local doc spec; a corporate doc spec
 * gets a negative code, since no repository is reachable here.
 */
package com.torvevia.wicdzcorelib;

import com.torvevia.cdzsrv.idgDocument_out;
import com.torvevia.cube.ic3UserDocument_out;
import com.torvevia.tools.UTF8Buffer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

class CoreEngine implements IWICDZCoreWorkspace, IWICDZCore {

	static final int ERROR = -1;
	static final int ERROR_NO_REPOSITORY = -2;

	private ReportFile document;

	public int init() {
		return 0;
	}

	public IWICDZCore getCdzCoreEngine() {
		return this;
	}

	public int initTemporaryDirectory(String directory, String prefix) {
		return 0;
	}

	public int initInstance(UTF8Buffer userInfo, boolean sessionInThreadStorage) {
		return userInfo.value == null ? ERROR : 0;
	}

	public int openDocumentFromDocSpec(UTF8Buffer docSpec) {
		try {
			Element spec = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(docSpec.value)).getDocumentElement();
			if (!"local".equals(spec.getAttribute("REPOTYPE"))) {
				return ERROR_NO_REPOSITORY;
			}
			document = ReportFile.read(new File(spec.getAttribute("DOCID")));
			return 0;
		} catch (Exception e) {
			return ERROR;
		}
	}

	public int getC3UserDocument(ic3UserDocument_out out) {
		out.setValue(document);
		return document == null ? ERROR : 0;
	}

	public int getDGDocument(idgDocument_out out) {
		out.setValue(document);
		return document == null ? ERROR : 0;
	}

	public int saveDocumentToPath(UTF8Buffer path) {
		try {
			document.write(new File(path.toString()));
			return 0;
		} catch (IOException e) {
			return ERROR;
		}
	}
}
