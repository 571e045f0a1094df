/*
 * A constant tree property: for any entity, its label is empty and its value is "Alerters".
 */
package com.torvevia.transmgr.webi.internal;

import java.util.Locale;

public class AlerterProperty extends PropertyInfo {
	
	
	public AlerterProperty() {
  		 super("name");
  	 }
			  
  public String getLabel(Locale aLocale) {
		return "";
  }
	  
	  public String getValue(Object entity, Locale locale) {
	    return "Alerters";
	  }

}
