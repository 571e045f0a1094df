/*
 * Part of the report engine's stand-in: a text of the report that can be translated, with its
 * translation records (c3TranslationInfo) under their locale keys, in a raw map as the
 * plug-in reads it.
 */
package com.torvevia.cube;

import java.util.HashMap;

public class c3LocalizedObject {

	public int type;
	public int id;
	public String dpID = "";
	public String creationName = "";
	public String comment = "";
	@SuppressWarnings("rawtypes")
	public HashMap strings = new HashMap();
}
