/*
 * Exposes the translations of one entity, fixed at construction, as a localized, editable property
 * with the id "question" and label message DP_NAME. The entity is kept as a plain Object in
 * localizedObject and cast to c3LocalizedObject afresh in each accessor. The accessors' own entity
 * arguments are ignored. Lookups use the strings map keyed by getBOLocale of the locale. Reads fall back to the
 * creation name, NEW, an epoch date, or false when the locale is null or has no entry. Writes
 * create the entry on demand and put it back into the map.
 */
package com.torvevia.transmgr.webi.internal;

import com.torvevia.cube.c3LocalizedObject;
import com.torvevia.cube.c3TranslationInfo;
import com.sap.translation.core.doc.PropertyStatus;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class DPNameProperty extends PropertyInfo{


	/**
	 * The entity must be a c3LocalizedObject. The cast happens only when an accessor runs, so a
	 * wrong type shows up later as ClassCastException, not here.
	 */
	public DPNameProperty(Object entity) {
		localizedObject=entity;
	}
	@Override
	public String getId() {
		return "question";
	}
	@Override
	public String getLabel(Locale aLocale) {
	  return WebIMessages.get(aLocale, WebIMessages.DP_NAME);
	}
	
	/**
	 * Set only by the constructor, so each instance always serves the same object.
	 */
	Object localizedObject=null;
	

public String getValue(Object entity, Locale locale) {
		
		c3LocalizedObject _c3Obj = (c3LocalizedObject) localizedObject;
		 // A null locale, or a locale with no stored translation, yields the untranslated
		 // creationName.
		 if (locale == null)
		      return _c3Obj.creationName;
		    
		    c3TranslationInfo info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(locale));
		    if (info == null)
		      return _c3Obj.creationName;

		    return info.translation;
	}
	
	@Override
	  public void setValue(Object entity, Locale aLocale, String aNewValue) {
	    // Without a locale there is no map key, so the new value is silently dropped.
	    if (aLocale == null)
	      return;

	     c3LocalizedObject _c3Obj = (c3LocalizedObject) localizedObject;
	    c3TranslationInfo info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(aLocale));
	    // A missing entry is created with only its translation set, then stored by the put. An
	    // existing entry is stored again under the same key.
	    if (info == null)
	    info = new c3TranslationInfo();

	    info.translation = aNewValue;
	    getStrings(_c3Obj).put(getBOLocale(aLocale), info);

	  }
	
	  @Override
	  public boolean isLocalized(Object entity) {
	    return true;
	  }


	  @Override
	  public boolean isModifiable(Object entity) {
	    return true;
	  }

	  @Override
	  public PropertyStatus getStatus(Object entity, Locale locale) {

	    if (locale == null )
	      return PropertyStatus.NEW;

	    c3LocalizedObject _c3Obj = (c3LocalizedObject) localizedObject;
	    c3TranslationInfo info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(locale));
	    if (info == null )
	      return PropertyStatus.NEW;

	    return _getStatus(info.status);
	  }

	  PropertyStatus _getStatus(int aStatus)
	  {
	    PropertyStatus status = null;
	    // Turns the stored int into the enum. For example, 2 becomes NEEDS_TRANSLATION. Values
	    // outside 0 to 9 are logged and read as NEW, so an odd stored value never fails a read.
	    switch(aStatus)
	    {
	      case 0:    status = PropertyStatus.NEW; break;
	      case 1:    status = PropertyStatus.FINAL; break;
	      case 2:    status = PropertyStatus.NEEDS_TRANSLATION; break;
	      case 3:    status = PropertyStatus.NEEDS_REVIEW_TRANSLATION; break;
	      case 4:    status = PropertyStatus.NEEDS_ADAPTATION; break;
	      case 5:    status = PropertyStatus.NEEDS_REVIEW_ADAPTATION; break;
	      case 6:    status = PropertyStatus.NEEDS_L10N; break;
	      case 7:    status = PropertyStatus.NEEDS_REVIEW_L10N; break;
	      case 8:    status = PropertyStatus.SIGNED_OFF; break;
	      case 9:    status = PropertyStatus.TRANSLATED; break;

	      default:
	        WebiHelper.LOGGER.warning("Unknown status:" + aStatus);
	        status = PropertyStatus.NEW;
	        break;
	    }
	    return status;
	  }

	  int _getBOStatus(PropertyStatus aStatus)
	  {
	    int status = 0;
	    // The inverse of _getStatus: FINAL is stored as 1, which reads back as FINAL. A null
	    // status throws NullPointerException from the enum switch.
	    switch(aStatus)
	    {
	      case  NEW:                          status = 0; break;
	      case  FINAL:                        status = 1; break;
	      case  NEEDS_TRANSLATION:            status = 2; break;
	      case  NEEDS_REVIEW_TRANSLATION:     status = 3; break;
	      case  NEEDS_ADAPTATION:             status = 4; break;
	      case  NEEDS_REVIEW_ADAPTATION:      status = 5; break;
	      case  NEEDS_L10N:                   status = 6; break;
	      case  NEEDS_REVIEW_L10N:            status = 7; break;
	      case  SIGNED_OFF:                   status = 8; break;
	      case  TRANSLATED:                   status = 9; break;

	      default:
	        WebiHelper.LOGGER.warning("Unknown status:" + aStatus);
	        status = 0;
	        break;
	    }
	    return status;
	  }


	  @Override
	  public void setStatus(Object entity, Locale aLocale, PropertyStatus aStatus) {

	    // A null locale makes this a no-op. Otherwise only the status field of the fetched or new
	    // entry changes before it is stored.
	    if (aLocale == null)
	      return;

	    c3LocalizedObject _c3Obj = (c3LocalizedObject) localizedObject;
	    c3TranslationInfo    c3Info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(aLocale));
	    if (c3Info == null)
	      c3Info = new c3TranslationInfo();

	    c3Info.status = _getBOStatus(aStatus);
	    getStrings(_c3Obj).put(getBOLocale(aLocale), c3Info);
	  }


	  @Override
	  public Date getLastUpdated(Object entity, Locale aLocale) {

	    // With no locale or no entry, the epoch Date(0) is returned instead of a stored date.
	    if (aLocale == null)
	      return new Date(0);

	    c3LocalizedObject       _c3Obj = (c3LocalizedObject) localizedObject;
	    c3TranslationInfo    c3Info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(aLocale));
	    if (c3Info == null)
	      return new Date(0);

	    return c3Info.date;
	  }


	  @Override
	  public void setLastUpdated(Object entity, Locale aLocale, Date aDate) {
	    if (aLocale == null)
	      return;

	    // update the translation info
	    c3LocalizedObject _c3Obj = (c3LocalizedObject) localizedObject;
	    c3TranslationInfo    c3Info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(aLocale));
	    if (c3Info == null)
	      c3Info = new c3TranslationInfo();

	    c3Info.date = aDate;
	    getStrings(_c3Obj).put(getBOLocale(aLocale), c3Info);
	  }

	  public boolean isApproved(Object entity, Locale aLocale) {
	    // A null locale or a locale with no entry counts as not approved.
	    if (aLocale == null)
	      return false;

	    c3LocalizedObject _c3Obj = (c3LocalizedObject) localizedObject;
	    c3TranslationInfo    c3Info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(aLocale));
	    if (c3Info == null)
	      return false;

	    return c3Info.approved;
	  }

	  public void setApproved(Object entity, Locale aLocale, boolean aStatus) {
	    // Only the approved flag of the fetched or new entry is changed. The put is what adds a
	    // new entry to the map.
	    if (aLocale == null)
	      return;

	    // update the translation info
	    c3LocalizedObject _c3Obj = (c3LocalizedObject) localizedObject;
        c3TranslationInfo    c3Info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(aLocale));
	    if (c3Info == null)
	      c3Info = new c3TranslationInfo();

	    c3Info.approved = aStatus;
	    getStrings(_c3Obj).put(getBOLocale(aLocale), c3Info);
	  }

	  @Override
	  public String getNote(Object entity) {
	    return null;
	  }

	  /**
	   * Reads the map of the object passed in. Every caller passes the cast localizedObject, so it
	   * is always that object's map.
	   */
	  private HashMap<Object,Object> getStrings(c3LocalizedObject c3Obj)
	  {
	    return c3Obj.strings;
	  }
}
