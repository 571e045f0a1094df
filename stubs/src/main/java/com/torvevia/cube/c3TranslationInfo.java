/*
 * Part of the report engine's stand-in: one locale's translation of a localized object.
 */
package com.torvevia.cube;

import java.util.Date;

public class c3TranslationInfo {

	public String translation = "";
	public int status;
	public boolean approved;
	public Date date;
}
