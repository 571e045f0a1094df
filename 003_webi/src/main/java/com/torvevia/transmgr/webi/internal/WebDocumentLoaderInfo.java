/*
 * Carries the connection and session details that WebDocument.loadDocument turns into its
 * user-info XML and doc spec. A positive docId selects a corporate document; otherwise the file is
 * the source.
 */
package com.torvevia.transmgr.webi.internal;

import java.io.File;

public class WebDocumentLoaderInfo {
	
	private String configName;
	private String serializedLoginInfo;
	private String logonToken;
	// use docid for Corporate document, use file for local document
	private File file;
	
	private int docId = 0;
	
	public WebDocumentLoaderInfo(File file) {
		this.file = file;
	}
	
	public File getFile() {
		return file;
	}
	
	public String getConfigName() {
		return configName;
	}
	
	public void setConfigName(String configName) {
		this.configName = configName;
	}
	
	public String getSerializedLoginInfo() {
		return serializedLoginInfo;
	}
	
	public void setSerializedLoginInfo(String serializedLoginInfo) {
		this.serializedLoginInfo = serializedLoginInfo;
	}
	
	public String getLogonToken() {
		return logonToken;
	}
	
	public void setLogonToken(String logonToken) {
		this.logonToken = logonToken;
	}
	
	/**
	 * A positive id clears configName to "" and serializedLoginInfo to null, so the user info
	 * carries empty CONFIGNAME and SERIALIZEDSESSION. Calling either setter after setDocId puts
	 * its value back.
	 */
	public void setDocId(int docId) {
		this.docId = docId;
		if (docId > 0) {
			this.configName = "";
			this.serializedLoginInfo = null;
		}
	}
	
	public int getDocId() {
		return this.docId;
	}
}
