/*
 * Stand-in for the host translation program's API: one translatable property of an entity, read
 * and written per locale.
 */
package com.sap.translation.core.doc;

import java.util.Date;
import java.util.Locale;

public interface ITMgrPropertyInfo {

	String getId();

	String getLabel(Locale locale);

	PropertyType getType(Object entity);

	String getValue(Object entity, Locale locale);

	void setValue(Object entity, Locale locale, String newValue);

	PropertyStatus getStatus(Object entity, Locale locale);

	void setStatus(Object entity, Locale locale, PropertyStatus status);

	boolean isApproved(Object entity, Locale locale);

	void setApproved(Object entity, Locale locale, boolean status);

	boolean isLocalized(Object entity);

	boolean isModifiable(Object entity);

	Date getLastUpdated(Object entity, Locale locale);

	void setLastUpdated(Object entity, Locale locale, Date lastUpdated);

	String getNote(Object entity);
}
