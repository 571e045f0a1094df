/*
 * Base class for the tree's property descriptors. It supplies defaults for the ITMgrPropertyInfo
 * contract: no label, status, date or note; not localized or modifiable; typed as a string; and
 * every setter ignored; never approved. Subclasses override only what they need.
 */
package com.torvevia.transmgr.webi.internal;

import com.sap.translation.core.doc.ITMgrPropertyInfo;
import com.sap.translation.core.doc.PropertyStatus;
import com.sap.translation.core.doc.PropertyType;

import java.util.Date;
import java.util.Locale;

public abstract class PropertyInfo implements ITMgrPropertyInfo {

	public PropertyInfo() {

	}

	private String propertyId;

	/**
	 * Delegates to the static WebDocument.getBOLocale; PromptProperty uses the result as the key
	 * into each strings map.
	 */
	public String getBOLocale(Locale aLocale) {
		return WebDocument.getBOLocale(aLocale);
	}

	public PropertyInfo(String id) {
		propertyId = id;
	}

	/**
	 * Null when the no-argument constructor was used, unless a subclass overrides this method.
	 */
	public String getId() {
		return propertyId;
	}

	public String getLabel(Locale locale) {
		return null;
	}

	public Date getLastUpdated(Object entity, Locale locale) {
		return null;
	}

	public String getNote(Object entity) {
		return null;
	}

	public PropertyStatus getStatus(Object entity, Locale locale) {
		return null;
	}

	public boolean isLocalized(Object entity) {
		return false;
	}

	public boolean isModifiable(Object entity) {
		return false;
	}

	public boolean isApproved(Object entity, Locale locale) {
		return false;
	}

	public void setApproved(Object entity, Locale locale, boolean status) {
	}

	public void setLastUpdated(Object entity, Locale locale, Date lastUpdated) {
	}

	public void setStatus(Object entity, Locale locale, PropertyStatus status) {
	}

	public void setValue(Object entity, Locale locale, String newValue) {

	}

	public PropertyType getType(Object entity) {
		return PropertyType.STRING;
	}

	public void setType(Object entity, PropertyType propertyType) {
	}
}
