/*
 * A fixed-text property for the group node of static strings: its value is always "Strings to
 * localize" and its label empty, whatever the entity or locale, with "name" passed to
 * PropertyInfo.
 */
package com.torvevia.transmgr.webi.internal;

import java.util.Locale;

public class StaticStringName extends PropertyInfo {

	public StaticStringName(){
	        super("name");
	}

	    public String getLabel(Locale aLocale){
	        return "";
	    }

	    
	    public String getValue(Object entity, Locale locale){
	        
	        return "Strings to localize";
	    }

}
