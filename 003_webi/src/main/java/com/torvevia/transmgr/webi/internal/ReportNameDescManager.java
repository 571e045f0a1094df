/*
 * Describes a report name entry, a leaf backed by a localized object. The tree shows the object's
 * creation name, and the translatable property is a ReportNameProperty created afresh on every
 * call rather than shared.
 */
package com.torvevia.transmgr.webi.internal;

import com.torvevia.cube.c3LocalizedObject;
import com.sap.translation.core.doc.ITMgrPropertyInfo;

import java.util.Locale;

public class ReportNameDescManager extends TypeManager {

	private ReportNamePropertyInfo reportProperty = new ReportNamePropertyInfo();

	public class ReportNamePropertyInfo extends PropertyInfo {
		public ReportNamePropertyInfo() {
			super("name");
		}

		public String getLabel(Locale aLocale) {
			return "";
		}

		/**
		 * Reads creationName directly, so the tree shows the untranslated name whatever locale is
		 * requested.
		 */
		public String getValue(Object entity, Locale locale) {
			c3LocalizedObject localizedObject = (c3LocalizedObject) entity;
			return localizedObject.creationName;
		}
	}

	public ReportNameDescManager(WebDocument document) {
		super(c3LocalizedObject.class, document);
	}

	public String getEntityId(Object entity) {
		c3LocalizedObject obj = (c3LocalizedObject) entity;
		// Example: an object with id 7 gives "report-7".
		return "report-" + Integer.toString(obj.id);
	}

	public Object[] getChildren(Object entity) {
		return null;
	}

	public ITMgrPropertyInfo getTextPropertyInfo(Object entity) {
		return reportProperty;
	}

	public ITMgrPropertyInfo[] getLocalizedProperties(Object entity) {
		return new ITMgrPropertyInfo[] { new ReportNameProperty() };
	}

	public String getImageKey(Object entity) {
		return Icons.REPORT;
	}
}
