/*
 * Exposes the translations of one c3LocalizedObject as a localized, editable property. Every
 * accessor ignores its entity argument and works on the object given to the constructor. It finds
 * a c3TranslationInfo in that object's strings map under the key getBOLocale builds from the
 * locale. Reads fall back to defaults when the locale is null or no entry exists: source text,
 * NEW, an epoch date, or not approved. Writes create the entry on demand and put it back, so the
 * first write for a locale adds it to the map. Status is stored as an int and converted by
 * _getStatus and _getBOStatus.
 */
package com.torvevia.transmgr.webi.internal;

import com.torvevia.cube.c3LocalizedObject;
import com.torvevia.cube.c3TranslationInfo;
import com.sap.translation.core.doc.PropertyStatus;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class AlertDescProperty extends PropertyInfo{
	
	/**
	 * The no-argument constructor leaves _c3Obj null, and every locale-based method dereferences
	 * it, so instances that serve values need the object constructor.
	 */
	public AlertDescProperty(){
		
	}

	public AlertDescProperty(c3LocalizedObject obj) {
		_c3Obj = obj;
	}
	  c3LocalizedObject _c3Obj = null;
	
	@Override
	 public String getId() {
		
		return "Alerter Description";
	}

	@Override
	public String getLabel(Locale aLocale) {
     return WebIMessages.get(aLocale, WebIMessages.ALERTER_DESC);
	}

	public String getValue(Object entity, Locale locale) {
		
		 // A null locale asks for the source text, so creationName is returned. The same fallback
		 // applies when the locale has no stored translation.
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

	    c3TranslationInfo info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(aLocale));
	    // A missing entry is created fresh, and only its translation is set. The put below then
	    // stores it. For an existing entry, the put just stores the same object again under the
	    // same key.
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

	    c3TranslationInfo info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(locale));
	    if (info == null )
	      return PropertyStatus.NEW;

	    return _getStatus(info.status);
	  }

	  PropertyStatus _getStatus(int aStatus)
	  {
	    PropertyStatus status = null;
	    // Turns the stored int into the framework enum. For example, 3 becomes
	    // NEEDS_REVIEW_TRANSLATION. Any value outside 0 to 9 is logged and read as NEW, so an odd
	    // stored value never makes a read fail.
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
	    // The inverse of _getStatus, so every listed status survives a round trip; for example,
	    // SIGNED_OFF is stored as 8 and read back as SIGNED_OFF. A null status throws
	    // NullPointerException from the enum switch.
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

	    // As with the other setters, a null locale makes this a no-op. Otherwise only the status
	    // field of the fetched or new entry changes.
	    if (aLocale == null)
	      return;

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
	    c3TranslationInfo    c3Info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(aLocale));
	    if (c3Info == null)
	      c3Info = new c3TranslationInfo();

	    c3Info.date = aDate;
	    getStrings(_c3Obj).put(getBOLocale(aLocale), c3Info);
	  }

	  public boolean isApproved(Object entity, Locale aLocale) {
	    // A locale with no entry counts as not approved.
	    if (aLocale == null)
	      return false;

	    c3TranslationInfo    c3Info = (c3TranslationInfo)_c3Obj.strings.get(getBOLocale(aLocale));
	    if (c3Info == null)
	      return false;

	    return c3Info.approved;
	  }

	  public void setApproved(Object entity, Locale aLocale, boolean aStatus) {
	    if (aLocale == null)
	      return;

	    // update the translation info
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
	   * Returns the held object's map whatever object is passed in. Every caller passes _c3Obj, so
	   * the two always agree.
	   */
	  private HashMap<Object,Object> getStrings(c3LocalizedObject c3Obj)
	  {
	    return _c3Obj.strings;
	  }
	  
}
