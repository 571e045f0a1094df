/*
 * Gives a bare ITMgrPropertyInfo identified by a string id: the label is the id itself and the
 * type is always STRING. Every getter for value, status, date and note returns null or false, and
 * every setter does nothing, so no entity is ever read or written.
 */
package com.torvevia.transmgr.unv.internal;

import com.sap.translation.core.doc.ITMgrPropertyInfo;
import com.sap.translation.core.doc.PropertyStatus;
import com.sap.translation.core.doc.PropertyType;

import java.util.Date;
import java.util.Locale;

public class PropertyInfo implements ITMgrPropertyInfo {
	
	private String propertyId;
	
	/**
	 * Leaves the id null, so getId and getLabel then return null.
	 */
	public PropertyInfo() {
		super();
	}
	
	public PropertyInfo(String id) {
		this.propertyId = id;
	}

	public String getId() {
		return this.propertyId;
	}

	/**
	 * The locale is ignored, so every locale gets the same label.
	 */
	public String getLabel(Locale locale) {
		// TODO: return the label
		return getId();
	}

	public PropertyType getType(Object entity) {
		return PropertyType.STRING;
	}

	public String getValue(Object entity, Locale locale) {
		return null;
	}

	public void setValue(Object entity, Locale locale, String newValue) {
		// TODO: set the value
	}

    public PropertyStatus getStatus(Object entity, Locale locale) {
		// TODO: get the status
	    return null;
    }

	public void setApproved(Object entity, Locale locale, boolean status) {
		// TODO: Approve or disapprove the property
    }

	public boolean isApproved(Object entity, Locale locale) {
		return false;
    }

	public void setStatus(Object entity, Locale locale, PropertyStatus status) {}

	public boolean isLocalized(Object entity) {
		return false;
    }

	/**
	 * Reports the property as read-only, just as isLocalized reports it as not translatable.
	 */
	public boolean isModifiable(Object entity) {
		return false;
    }

	public Date getLastUpdated(Object entity, Locale locale) {
		return null;
    }

	public void setLastUpdated(Object entity, Locale locale, Date lastUpdated) {
    }

	public String getNote(Object entity) {
		return null;
    }
}
