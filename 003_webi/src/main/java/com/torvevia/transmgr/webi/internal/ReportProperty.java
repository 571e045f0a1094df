/*
 * A fixed-text property for the node that groups reports: its value is always "Reports" and its
 * label empty, whatever the entity or locale, with "name" passed to PropertyInfo.
 */
package com.torvevia.transmgr.webi.internal;

import java.util.Locale;

public class ReportProperty extends PropertyInfo {
    
      
 
    public ReportProperty()
    {
        super("name");
    }

    public String getLabel(Locale aLocale){
        return "";
    }

    
    public String getValue(Object entity, Locale locale){
        
        return "Reports";
    }
}
