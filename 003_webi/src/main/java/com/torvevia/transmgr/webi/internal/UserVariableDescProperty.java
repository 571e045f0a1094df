/*
 * Exposes a user variable's description as a translatable property. Every accessor works on the
 * object given to the one-argument constructor and ignores its entity argument, so an instance
 * belongs to one variable. It must be built with that constructor before use, because each
 * accessor dereferences _c3Obj. Per-locale data lives in c3TranslationInfo entries of the object's
 * strings map, keyed by getBOLocale. Reads fall back to defaults when there is no entry, and
 * writes create or update the entry and put it back.
 */
package com.torvevia.transmgr.webi.internal;

import com.torvevia.cube.c3LocalizedObject;
import com.torvevia.cube.c3TranslationInfo;
import com.sap.translation.core.doc.PropertyStatus;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class UserVariableDescProperty extends PropertyInfo {
    
    
    /**
     * The variable every accessor reads and writes; only the one-argument constructor sets it.
     */
    c3LocalizedObject _c3Obj;
    
    public UserVariableDescProperty(){
    }
    
    public UserVariableDescProperty(c3LocalizedObject obj){
        _c3Obj = obj;
    }

    public String getId(){
        return "Variable Description";
    }

    public String getLabel(Locale aLocale){
        return WebIMessages.get(aLocale, WebIMessages.USER_VARIABLE_DESC);
    }

    public boolean isLocalized(Object entity){
        return true;
    }

    /**
     * A null locale, or a locale with no entry, yields creationName, the source description.
     */
    public String getValue(Object entity, Locale locale){
        
        if(locale ==null)
            return _c3Obj.creationName;
            
        c3TranslationInfo info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(locale));
        if (info ==null)
            return _c3Obj.creationName;
        return info.translation;
    }
    

    /**
     * A null locale is ignored. Reusing the existing entry keeps its status, date and approval; a
     * missing one is created.
     */
    public void setValue(Object entity, Locale aLocale, String aNewValue){
        if (aLocale == null) 
            return;
        c3TranslationInfo info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(aLocale));
        if (info == null)
            info = new c3TranslationInfo();
        info.translation = aNewValue;
       	getStrings(_c3Obj).put(getBOLocale(aLocale), info);
    }

    public boolean isModifiable(Object entity){
        return true;
    }

    /**
     * Reports NEW for a null locale and for a locale with no entry.
     */
    public PropertyStatus getStatus(Object entity, Locale locale){
        if (locale == null)
            return PropertyStatus.NEW;
        c3TranslationInfo info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(locale));
        if (info == null)
            return PropertyStatus.NEW;
        return _getStatus(info.status);
    }
    
    /**
     * Converts stored codes 0–9 to PropertyStatus, for example 1 to FINAL. Any other code is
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
     * Inverse of _getStatus: NEEDS_ADAPTATION is stored as 4 and reads back as NEEDS_ADAPTATION. A
     * constant not listed is logged and stored as 0.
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
     * Changes only the status field; a missing entry is created and stored under the locale key.
     */
    public void setStatus(Object entity, Locale aLocale, PropertyStatus aStatus){
        if (aLocale == null) 
            return;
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
        c3TranslationInfo info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(aLocale));
        if (info == null)
            return false;
        else
            return info.approved;
    }
    /**
     * Creates the entry when missing, so approval can be set before a translation exists.
     */
    public void setApproved(Object entity, Locale aLocale, boolean aStatus){
        if (aLocale == null)
            return;
        c3TranslationInfo info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(aLocale));
        if (info == null)
            info = new c3TranslationInfo();
        info.approved = aStatus;
        getStrings(_c3Obj).put(getBOLocale(aLocale),info);
    }
    
    /**
     * Variable descriptions carry no note.
     */
    public String getNote(Object entity){
            return null;
    }
    
    
    /**
     * Returns the object's own map, so the puts above change the stored object directly.
     */
    private HashMap<Object, Object> getStrings(c3LocalizedObject _c3Obj)
    {
    	return _c3Obj.strings;
    }
    
}
