/*
 * Holds public static, non-final flags that choose where Locale.xml is loaded from and saved to,
 * so any code may change them at run time.
 */
package com.torvevia.transmgr.unv.internal;

/**
 * Class which contains static members for options used within the package.
 */
public final class TMgrUnvOptions {


	/**
	 * Whether Locale.xml should be loaded from universe. 
	 */
	public static boolean LOAD_LOCXML_UNW = true;

	/**
	 * Whether Locale.xml should be saved in universe.
	 */
	public static boolean SAVE_LOCXML_UNW = true;

	/**
	 * Whether Locale.xml should be saved as XML.
	 */
	public static boolean SAVE_LOCXML_XML = false;

	
	private TMgrUnvOptions() {
	}
	
	
}
