/*
 * Exposes a prompt's question text as a translatable property. Each per-locale value lives in a
 * c3TranslationInfo stored in the localized object's strings map, keyed by the locale as converted
 * by getBOLocale. Reads fall back to defaults when the locale is null or no entry exists. Writes
 * with a null locale do nothing; otherwise they fetch or create the entry, change one field and
 * put it back under the same key. Status codes are converted in both directions between stored
 * integers and PropertyStatus.
 */
package com.torvevia.transmgr.webi.internal;

import com.torvevia.cube.c3LocalizedObject;
import com.torvevia.cube.c3TranslationInfo;
import com.sap.translation.core.doc.PropertyStatus;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class PromptProperty extends PropertyInfo {

	public PromptProperty() {
	}

	public String getId() {
		return "question";
	}

	public String getLabel(Locale aLocale) {
		return WebIMessages.get(aLocale, WebIMessages.QUESTION);
	}

	/**
	 * A null locale yields the creation name, the untranslated text; a locale with no entry also
	 * falls back to it rather than returning null.
	 */
	public String getValue(Object entity, Locale locale) {
		c3LocalizedObject _c3Obj = (c3LocalizedObject) entity;
		if (locale == null) {
			return _c3Obj.creationName;
		}
		c3TranslationInfo info = (c3TranslationInfo) _c3Obj.strings.get(getBOLocale(locale));
		if (info == null) {
			return _c3Obj.creationName;
		}
		return info.translation;
	}

	public void setValue(Object entity, Locale aLocale, String aNewValue) {
		if (aLocale == null) {
			return;
		}
		c3LocalizedObject _c3Obj = (c3LocalizedObject) entity;
		c3TranslationInfo info = (c3TranslationInfo) _c3Obj.strings.get(getBOLocale(aLocale));
		// Creating the entry here lets the first edit in a new locale succeed; the put below
		// stores it in the map that getStrings returns directly.
		if (info == null) {
			info = new c3TranslationInfo();
		}
		info.translation = aNewValue;
		getStrings(_c3Obj).put(getBOLocale(aLocale), info);
	}

	/**
	 * Always translatable and editable, whatever the entity.
	 */
	public boolean isLocalized(Object entity) {
		return true;
	}

	public boolean isModifiable(Object entity) {
		return true;
	}

	public PropertyStatus getStatus(Object entity, Locale locale) {
		if (locale == null) {
			return PropertyStatus.NEW;
		}
		c3LocalizedObject _c3Obj = (c3LocalizedObject) entity;
		c3TranslationInfo info = (c3TranslationInfo) _c3Obj.strings.get(getBOLocale(locale));
		if (info == null) {
			return PropertyStatus.NEW;
		}
		return _getStatus(info.status);
	}

	// maps the stored status code to the translation manager status
	PropertyStatus _getStatus(int aStatus) {
		// Example: a stored 3 gives NEEDS_REVIEW_TRANSLATION, and _getBOStatus maps that back to
		// 3; an unrecognised code such as 12 is logged and treated as NEW.
		switch (aStatus) {
		case 0 : {
			return PropertyStatus.NEW;
		}
		case 1: {
			return PropertyStatus.FINAL;
		}
		case 2 : {
			return PropertyStatus.NEEDS_TRANSLATION;
		}
		case 3: {
			return PropertyStatus.NEEDS_REVIEW_TRANSLATION;
		}
		case 4: {
			return PropertyStatus.NEEDS_ADAPTATION;
		}
		case 5: {
			return PropertyStatus.NEEDS_REVIEW_ADAPTATION;
		}
		case 6: {
			return PropertyStatus.NEEDS_L10N;
		}
		case 7: {
			return PropertyStatus.NEEDS_REVIEW_L10N;
		}
		case 8: {
			return PropertyStatus.SIGNED_OFF;
		}
		case 9: {
			return PropertyStatus.TRANSLATED;
		}
		default: {
			WebiHelper.LOGGER.warning("Unknown status:" + aStatus);
			return PropertyStatus.NEW;
		}
		}
	}

	// maps the translation manager status to the stored status code
	int _getBOStatus(PropertyStatus aStatus) {
		// The exact inverse of _getStatus for the ten known values, so a status written by
		// setStatus reads back unchanged.
		switch (aStatus) {
		case NEW : {
			return 0;
		}
		case FINAL: {
			return 1;
		}
		case NEEDS_TRANSLATION : {
			return 2;
		}
		case NEEDS_REVIEW_TRANSLATION: {
			return 3;
		}
		case NEEDS_ADAPTATION: {
			return 4;
		}
		case NEEDS_REVIEW_ADAPTATION: {
			return 5;
		}
		case NEEDS_L10N: {
			return 6;
		}
		case NEEDS_REVIEW_L10N: {
			return 7;
		}
		case SIGNED_OFF: {
			return 8;
		}
		case TRANSLATED: {
			return 9;
		}
		default: {
			WebiHelper.LOGGER.warning("Unknown status:" + aStatus);
			return 0;
		}
		}
	}

	public void setStatus(Object entity, Locale aLocale, PropertyStatus aStatus) {
		if (aLocale == null) {
			return;
		}
		c3LocalizedObject _c3Obj = (c3LocalizedObject) entity;
		c3TranslationInfo info = (c3TranslationInfo) _c3Obj.strings.get(getBOLocale(aLocale));
		if (info == null) {
			info = new c3TranslationInfo();
		}
		info.status = _getBOStatus(aStatus);
		getStrings(_c3Obj).put(getBOLocale(aLocale), info);
	}

	public Date getLastUpdated(Object entity, Locale aLocale) {
		if (aLocale == null) {
			// Without a locale or an entry, the epoch, Date(0), is reported as the last update.
			return new Date(0);
		}
		c3LocalizedObject _c3Obj = (c3LocalizedObject) entity;
		c3TranslationInfo info = (c3TranslationInfo) _c3Obj.strings.get(getBOLocale(aLocale));
		if (info == null) {
			return new Date(0);
		}
		return info.date;
	}

	public void setLastUpdated(Object entity, Locale aLocale, Date aDate) {
		if (aLocale == null) {
			return;
		}
		c3LocalizedObject _c3Obj = (c3LocalizedObject) entity;
		c3TranslationInfo info = (c3TranslationInfo) _c3Obj.strings.get(getBOLocale(aLocale));
		if (info == null) {
			info = new c3TranslationInfo();
		}
		info.date = aDate;
		getStrings(_c3Obj).put(getBOLocale(aLocale), info);
	}

	/**
	 * Unapproved is the answer for a missing locale or entry.
	 */
	public boolean isApproved(Object entity, Locale aLocale) {
		if (aLocale == null) {
			return false;
		}
		c3LocalizedObject _c3Obj = (c3LocalizedObject) entity;
		c3TranslationInfo info = (c3TranslationInfo) _c3Obj.strings.get(getBOLocale(aLocale));
		if (info == null) {
			return false;
		}
		return info.approved;
	}

	public void setApproved(Object entity, Locale aLocale, boolean aStatus) {
		if (aLocale == null) {
			return;
		}
		c3LocalizedObject _c3Obj = (c3LocalizedObject) entity;
		c3TranslationInfo info = (c3TranslationInfo) _c3Obj.strings.get(getBOLocale(aLocale));
		if (info == null) {
			info = new c3TranslationInfo();
		}
		info.approved = aStatus;
		getStrings(_c3Obj).put(getBOLocale(aLocale), info);
	}

	public String getNote(Object entity) {
		return null;
	}

	/**
	 * Returns the object's own map and not a copy, so puts through it change the entity directly.
	 */
	private HashMap<Object, Object> getStrings(c3LocalizedObject _c3Obj) {
		return _c3Obj.strings;
	}
}
