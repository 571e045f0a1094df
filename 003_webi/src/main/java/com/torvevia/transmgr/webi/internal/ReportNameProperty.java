/*
 * Exposes the localized name of a report, held in a c3LocalizedObject, as a translatable property.
 * Each accessor looks up the object's strings map with the key from getBOLocale to find a
 * c3TranslationInfo for that locale. Reads fall back to creationName, NEW, the epoch or false when
 * there is no entry. Writes reuse an existing entry, or create one, and put it back into the map.
 * Status codes are converted both ways between the integers 0–9 and PropertyStatus by two matching
 * switches.
 */
package com.torvevia.transmgr.webi.internal;

import com.torvevia.cube.c3LocalizedObject;
import com.torvevia.cube.c3TranslationInfo;
import com.sap.translation.core.doc.PropertyStatus;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ReportNameProperty extends PropertyInfo {
    
    
    /**
     * Used only by getValue. It is set by the one-argument constructor or by the first getValue
     * call, and once set it is read in preference to the entity passed to getValue. The other
     * accessors cast their own entity argument instead.
     */
    c3LocalizedObject _c3Obj;
    
    public ReportNameProperty(){
        
    }
     
    public ReportNameProperty(c3LocalizedObject obj){
        
        _c3Obj = obj;
    }

    public String getId(){
        return "Report";
    }

    public String getLabel(Locale aLocale){
        return WebIMessages.get(aLocale, WebIMessages.REPORT_NAME);
    }

    public boolean isLocalized(Object entity){
        return true;
    }

    public String getValue(Object entity, Locale locale){
        
        
        if ( _c3Obj == null)
            _c3Obj= (c3LocalizedObject)entity;
        
        // A null locale asks for the source text, so creationName is returned.
        if(locale ==null)
            return _c3Obj.creationName;
       	// With no entry for the locale the original creationName is shown, so a report not yet
       	// translated into, for example, German shows its source name.
       	c3TranslationInfo info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(locale));
        if (info ==null)
            return _c3Obj.creationName;
       	return info.translation;
    }
    

    /**
     * A null locale is ignored. The existing entry is fetched first so that its status, date and
     * approval survive when only the translation changes.
     */
    public void setValue(Object entity, Locale aLocale, String aNewValue){
        if (aLocale == null) 
            return;
       	c3LocalizedObject _c3Obj = (c3LocalizedObject) entity;
        c3TranslationInfo info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(aLocale));
        if (info == null)
            info = new c3TranslationInfo();
        info.translation = aNewValue;
       	// The put is what attaches a newly created entry to the object; for an existing entry it
       	// stores the same instance again under the same key.
       	getStrings(_c3Obj).put( getBOLocale(aLocale), info);
    }

    public boolean isModifiable(Object entity){
        return true;
    }

    /**
     * Both a null locale and a locale with no entry report NEW, so untranslated names look new to
     * callers.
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
     * Converts the stored integer code, for example 3 to NEEDS_REVIEW_TRANSLATION. Any code
     * outside 0–9 is logged as a warning and read as NEW.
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
     * Inverse of _getStatus, so a value survives a round trip: SIGNED_OFF is stored as 8 and reads
     * back as SIGNED_OFF. A constant not listed is logged and stored as 0, which reads back as
     * NEW.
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
     * Changes only the status field of the entry, creating the entry if needed, and then stores it
     * under the locale key.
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
     * Returns Date(0), the epoch, when the locale is null or has no entry; otherwise it returns
     * whatever date the entry holds.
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
     * Only the date field is replaced; translation, status and approval in an existing entry are
     * kept.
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
     * Like the other setters, creates the entry if it is missing, so approving a locale that has
     * no translation adds an entry with the new approval set.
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
     * Report names carry no note.
     */
    public String getNote(Object entity){
            return null;
    }
    
    /**
     * Returns the object's own map, so every put here changes the c3LocalizedObject directly.
     */
    private HashMap<Object, Object> getStrings(c3LocalizedObject _c3Obj)
    {
    	return _c3Obj.strings;
    }
    
}
