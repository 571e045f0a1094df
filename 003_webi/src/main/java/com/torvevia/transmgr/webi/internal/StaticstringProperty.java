/*
 * Exposes the text of a static string, held in a c3LocalizedObject, as a translatable property.
 * Every accessor casts the entity argument and looks up the c3TranslationInfo for the locale in
 * its strings map with the key from getBOLocale. Because nothing is cached, one instance serves
 * every static string. Reads fall back to defaults when no entry exists, and writes create or
 * update the entry and put it back. Unlike the report name, the note comes from the object's
 * comment field.
 */
package com.torvevia.transmgr.webi.internal;

import com.torvevia.cube.c3LocalizedObject;
import com.torvevia.cube.c3TranslationInfo;
import com.sap.translation.core.doc.PropertyStatus;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class StaticstringProperty extends PropertyInfo {
    
    
    public String getId(){
        return "Label";
    }

    public String getLabel(Locale aLocale){
        return WebIMessages.get(aLocale, WebIMessages.LABEL);
    }

    public boolean isLocalized(Object entity){
        return true;
    }

    /**
     * A null locale, or a locale with no entry, yields creationName, the source text.
     */
    public String getValue(Object entity, Locale locale){
        c3LocalizedObject _c3Obj = (c3LocalizedObject)entity;
        
        if(locale ==null)
            return _c3Obj.creationName;
            
        c3TranslationInfo info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(locale));
        if (info ==null)
            return _c3Obj.creationName;
        return info.translation;
    }
    

    /**
     * A null locale is ignored. Reusing an existing entry keeps its status, date and approval; a
     * new entry starts empty except for the translation.
     */
    public void setValue(Object entity, Locale aLocale, String aNewValue){
        if (aLocale == null) 
            return;
       	c3LocalizedObject _c3Obj = (c3LocalizedObject) entity;
        c3TranslationInfo info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(aLocale));
        if (info == null)
            info = new c3TranslationInfo();
        info.translation = aNewValue;
        // Needed to attach a freshly created entry; for an existing one it re-stores the same
        // instance.
        getStrings(_c3Obj).put( getBOLocale(aLocale), info);
    }

    public boolean isModifiable(Object entity){
        return true;
    }

    /**
     * NEW is reported both for a null locale and for a locale with no entry yet.
     */
    public PropertyStatus getStatus(Object entity, Locale locale){
        if (locale == null)
            return PropertyStatus.NEW;
        c3LocalizedObject _c3Obj = (c3LocalizedObject) entity;
        c3TranslationInfo info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(locale));
        if (info == null)
            return PropertyStatus.NEW;
        return _getStatus(info.status);
    }
    
    /**
     * Converts stored codes 0–9 to PropertyStatus, for example 6 to NEEDS_L10N. Any other code is
     * logged and read as NEW.
     */
    PropertyStatus _getStatus(int aStatus){
        switch (aStatus){
            case 0:
                return PropertyStatus.NEW;
            case 1:
                return PropertyStatus.FINAL;
            case 2:
                return PropertyStatus.NEEDS_TRANSLATION;
            case 3:
                return PropertyStatus.NEEDS_REVIEW_TRANSLATION;
            case 4:
                return PropertyStatus.NEEDS_ADAPTATION;
            case 5:
                return PropertyStatus.NEEDS_REVIEW_ADAPTATION;
            case 6:
                return PropertyStatus.NEEDS_L10N;
            case 7:
                return PropertyStatus.NEEDS_REVIEW_L10N;
            case 8:
                return PropertyStatus.SIGNED_OFF;
            case 9:
                return PropertyStatus.TRANSLATED;
            default:
                WebiHelper.LOGGER.warning("Unknown status:" + aStatus);
                return PropertyStatus.NEW;
        }
        
    }
    
    /**
     * Inverse of _getStatus: TRANSLATED is stored as 9 and reads back as TRANSLATED. A constant
     * not listed is logged and stored as 0, which reads back as NEW.
     */
    int _getBOStatus(PropertyStatus aStatus){
        switch (aStatus){
            case NEW:
                return 0;
            case FINAL:
                return 1;
            case NEEDS_TRANSLATION:
                return 2;
            case NEEDS_REVIEW_TRANSLATION:
                return 3;
            case NEEDS_ADAPTATION:
                return 4;
            case NEEDS_REVIEW_ADAPTATION:
                return 5;
            case NEEDS_L10N:
                return 6;
            case NEEDS_REVIEW_L10N:
                return 7;
            case SIGNED_OFF:
                return 8;
            case TRANSLATED:
                return 9;
            default:
                WebiHelper.LOGGER.warning("Unknown status:" + aStatus);
                return 0;
        }
    }

    /**
     * Only the status field changes; a missing entry is created and stored under the locale key.
     */
    public void setStatus(Object entity, Locale aLocale, PropertyStatus aStatus){
        if (aLocale == null) 
            return;
       	c3LocalizedObject _c3Obj = (c3LocalizedObject) entity;
        c3TranslationInfo info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(aLocale));
        if (info == null)
            info = new c3TranslationInfo();
        info.status = _getBOStatus(aStatus);
       	getStrings(_c3Obj).put(getBOLocale(aLocale), info);
    }

    /**
     * Date(0), the epoch, is returned when the locale is null or has no entry.
     */
    public Date getLastUpdated(Object entity, Locale aLocale){
        if (aLocale == null) 
            return new Date(0);
       	c3LocalizedObject _c3Obj = (c3LocalizedObject) entity;
        c3TranslationInfo info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(aLocale));
        if (info == null)
            return new Date(0);
        else
            return info.date;
    }

    /**
     * Replaces only the date and keeps the other fields of an existing entry.
     */
    public void setLastUpdated(Object entity, Locale aLocale, Date aDate){
        if (aLocale == null) 
            return;
       	c3LocalizedObject _c3Obj = (c3LocalizedObject) entity;
        c3TranslationInfo info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(aLocale));
        if (info == null)
            info = new c3TranslationInfo();
        info.date = aDate;
       	getStrings(_c3Obj).put(getBOLocale(aLocale), info);
    }   
    
    /**
     * A missing locale or entry counts as not approved.
     */
    public boolean isApproved(Object entity, Locale aLocale){
        if (aLocale == null) 
            return false;
       	c3LocalizedObject _c3Obj = (c3LocalizedObject) entity;
        c3TranslationInfo info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(aLocale));
        if (info == null)
            return false;
        else
            return info.approved;
    }
    /**
     * Creates the entry when missing, so approval can be recorded before any translation exists.
     */
    public void setApproved(Object entity, Locale aLocale, boolean aStatus){
        if (aLocale == null) 
            return;
       	c3LocalizedObject _c3Obj = (c3LocalizedObject) entity;
        c3TranslationInfo info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(aLocale));
        if (info == null)
            info = new c3TranslationInfo();
        info.approved = aStatus;
        getStrings(_c3Obj).put(getBOLocale(aLocale), info);
    }
    
    /**
     * The note is the object's comment field, the only property here that supplies one.
     */
    public String getNote(Object entity){
            return ((c3LocalizedObject)entity).comment;
    }
    
    /**
     * Returns the object's own map, so the puts above change the entity in place.
     */
    private HashMap<Object, Object> getStrings(c3LocalizedObject _c3Obj)
    {
    	return _c3Obj.strings;
    }

}
