/*
 * Supplies the fixed tree text for the user variables container: an empty label, and the value
 * "User Variables" for any entity or locale.
 */
package com.torvevia.transmgr.webi.internal;

import java.util.Locale;

/**
 * Name of the User Variables container 
 */
public class UserVariableName extends PropertyInfo
{
    public UserVariableName()
    {
        super("name");
    }

    public String getLabel(Locale aLocale)
    {
        return "";
    }
    
    public String getValue(Object entity, Locale locale)
    {
        return "User Variables";
    }
}
