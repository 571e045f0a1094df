/*
 * Reads and writes the per-locale translation records of a user variable's name. Each accessor
 * casts the entity to c3LocalizedObject and looks up a c3TranslationInfo in its strings map, under
 * the key that getBOLocale gives for the locale. Getters fall back to a default when the locale is
 * null or no record exists. Setters ignore a null locale, create a record when none exists and
 * store it back under the same key. Status is held as an integer code and converted both ways by
 * the two mapping methods.
 */
package com.torvevia.transmgr.webi.internal;

import com.torvevia.cube.c3LocalizedObject;
import com.torvevia.cube.c3TranslationInfo;
import com.sap.translation.core.doc.PropertyStatus;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Property for user variables
 */
public class UserVariableProperty extends PropertyInfo
{

    public String getId()
    {
        return "Variable Name";
    }

    public String getLabel(Locale aLocale)
    {
        return WebIMessages.get(aLocale, WebIMessages.USER_VARIABLE);
    }

    public String getValue(Object entity, Locale locale) 
    { 
        WebiHelper.LOGGER.fine("get value of user variable property '" + entity.toString() + "'");
        c3LocalizedObject _c3Obj = (c3LocalizedObject) entity;
        
        // With no locale, or no record for it, the value falls back to creationName; for example,
        // a variable whose creationName is Revenue and which has no record for the requested
        // locale yields Revenue.
        if (locale == null) {
            WebiHelper.LOGGER.fine("- locale is null; returning '" + _c3Obj.creationName + "'");            
            return _c3Obj.creationName;
        }
        c3TranslationInfo info = (c3TranslationInfo) _c3Obj.strings.get(getBOLocale(locale));
        if (info == null) {
            WebiHelper.LOGGER.fine("- c3TranslationInfo is null; returning '" + _c3Obj.creationName + "'");                        
            return _c3Obj.creationName;
        }
        WebiHelper.LOGGER.fine("- returning '" + info.translation + "'");                        
        
        return info.translation; 
    }

    public void setValue(Object entity, Locale aLocale, String aNewValue)
    {
        WebiHelper.LOGGER.fine("set value of user variable property '" + entity.toString() + "' to '" + aNewValue + "'");
        // Setters do nothing for a null locale, so a locale-less write is dropped rather than
        // touching creationName.
        if (aLocale == null) return;
        c3LocalizedObject _c3Obj = (c3LocalizedObject) entity;        
        c3TranslationInfo info = (c3TranslationInfo) _c3Obj.strings.get(getBOLocale(aLocale));
        // A fresh record is created here so that the first translation for a locale can be saved.
        // The put below adds the new record, or stores an existing record again under its key.
        if (info == null) { 
            info = new c3TranslationInfo();
        }
        info.translation = aNewValue;
        getStrings(_c3Obj).put(getBOLocale(aLocale), info);
    }
    
    public boolean isLocalized(Object entity)
    {
        return true;
    }

    public boolean isModifiable(Object entity)
    {
        return true;
    }

    public PropertyStatus getStatus(Object entity, Locale locale)
    {
        // A null locale and a missing record both report NEW, matching code 0 in the mapping
        // below.
        if (locale == null) return PropertyStatus.NEW;
        c3LocalizedObject _c3Obj = (c3LocalizedObject) entity;
        c3TranslationInfo info = (c3TranslationInfo) _c3Obj.strings.get(getBOLocale(locale));
        if (info == null) {
            return PropertyStatus.NEW;
        }
        return _getStatus(info.status);
    }

    /**
     * Maps a BO translation status code to a PropertyStatus
     */
    PropertyStatus _getStatus(int aStatus)
    { 
  
        // Codes 0 to 9 map one-to-one, and _getBOStatus is the exact inverse, so a status stored
        // and read back is unchanged; for example, NEEDS_REVIEW_L10N is saved as 7 and read back
        // as NEEDS_REVIEW_L10N.
        switch (aStatus)
        {
            case 0 :
                return PropertyStatus.NEW;
            case 1 :
                return PropertyStatus.FINAL;
            case 2 :
                return PropertyStatus.NEEDS_TRANSLATION;
            case 3 :
                return PropertyStatus.NEEDS_REVIEW_TRANSLATION;
            case 4 :
                return PropertyStatus.NEEDS_ADAPTATION;
            case 5 :
                return PropertyStatus.NEEDS_REVIEW_ADAPTATION;
            case 6 :
                return PropertyStatus.NEEDS_L10N;
            case 7 :
                return PropertyStatus.NEEDS_REVIEW_L10N;
            case 8 :
                return PropertyStatus.SIGNED_OFF;
            case 9 :
                return PropertyStatus.TRANSLATED;
            // Any code outside 0 to 9 is logged and treated as NEW rather than failing.
            default :
                WebiHelper.LOGGER.warning("Unknown status:" + aStatus);
                return PropertyStatus.NEW;
        }
    }

    /**
     * Maps a PropertyStatus to a BO translation status code
     */
    int _getBOStatus(PropertyStatus aStatus)
    {
        switch (aStatus)
        {
            case FINAL :
                return 1;
            case NEEDS_ADAPTATION :
                return 4;
            case NEEDS_L10N :
                return 6;
            case NEEDS_REVIEW_ADAPTATION :
                return 5;
            case NEEDS_REVIEW_L10N :
                return 7;
            case NEEDS_REVIEW_TRANSLATION :
                return 3;
            case NEEDS_TRANSLATION :
                return 2;
            case NEW :
                return 0;
            case SIGNED_OFF :
                return 8;
            case TRANSLATED :
                return 9;
        }
        
        // Reached only if the switch matched no constant; the value is logged and stored as 0, the
        // NEW code.
        WebiHelper.LOGGER.warning("Unknown status:" + aStatus);
        return 0;
    }
        
    
    public void setStatus(Object entity, Locale aLocale, PropertyStatus aStatus)
    {
        if (aLocale == null) return;
        c3LocalizedObject _c3Obj = (c3LocalizedObject) entity;
        c3TranslationInfo info = (c3TranslationInfo) _c3Obj.strings.get(getBOLocale(aLocale));
        if (info == null) 
            info = new c3TranslationInfo();
        // Only the status changes; the record's translation, date and approval are left as they
        // were.
        info.status = _getBOStatus(aStatus);
        getStrings(_c3Obj).put(getBOLocale(aLocale), info);
    }

    public Date getLastUpdated(Object entity, Locale aLocale)
    {
        // Epoch zero is the default date when no locale or record is given.
        if (aLocale == null)
            return new Date(0);
        c3LocalizedObject _c3Obj = (c3LocalizedObject) entity;
        c3TranslationInfo info = (c3TranslationInfo) _c3Obj.strings.get(getBOLocale(aLocale));
        if (info == null) {
            return new Date(0);
        }
        return info.date;
    }

    public void setLastUpdated(Object entity, Locale aLocale, Date aDate)
    {
        if (aLocale == null) return;
        c3LocalizedObject _c3Obj = (c3LocalizedObject) entity;
        c3TranslationInfo info = (c3TranslationInfo) _c3Obj.strings.get(getBOLocale(aLocale));
        if (info == null) 
            info = new c3TranslationInfo();        
        info.date = aDate;
        getStrings(_c3Obj).put(getBOLocale(aLocale), info);
    }

    public boolean isApproved(Object entity, Locale aLocale)
    {
        // Without a locale or a record, nothing counts as approved.
        if (aLocale == null)
            return false;
        c3LocalizedObject _c3Obj = (c3LocalizedObject) entity;
        c3TranslationInfo info = (c3TranslationInfo) _c3Obj.strings.get(getBOLocale(aLocale));
        if (info == null) {
            return false;
        }
        return info.approved;
    }

    public void setApproved(Object entity, Locale aLocale, boolean aStatus)
    {
        if (aLocale == null)
            return;
        c3LocalizedObject _c3Obj = (c3LocalizedObject) entity;
        c3TranslationInfo info = (c3TranslationInfo) _c3Obj.strings.get(getBOLocale(aLocale));
        if (info == null) 
            info = new c3TranslationInfo();
        info.approved = aStatus;
        getStrings(_c3Obj).put(getBOLocale(aLocale), info);
    }

    public String getNote(Object entity)
    {
        return null;
    }

    
    /**
     * Returns the entity's own map field, so puts through it change the entity itself.
     */
    private HashMap<Object, Object> getStrings(c3LocalizedObject _c3Obj)
    {
        return _c3Obj.strings;        
    }
}
