/*
 * Supplies the translation tree's view of a data provider: its display text is the provider's long
 * name, and it has at most one Prompts folder as a child. Its single localized property is built
 * from the document's type 2 localized object that carries the same provider ID. Every lookup
 * scans the document's whole localized-object collection and matches on the provider ID.
 */
package com.torvevia.transmgr.webi.internal;

import com.torvevia.cube.c3LocalizedObject;
import com.torvevia.cube.ic3DataProvider;
import com.sap.translation.core.doc.ITMgrPropertyInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class DataProviderTypeManager extends TypeManager {

	/**
	 * One instance serves every data provider entity; it holds no per-entity state because the
	 * value is read from the entity passed in.
	 */
	DPPropertyInfo dpNameProperty = new DPPropertyInfo();

	private class DPPropertyInfo extends PropertyInfo {
		public DPPropertyInfo() {
			super("name");
		}

		public String getLabel(Locale aLocale) {
			return WebIMessages.get(aLocale, WebIMessages.DP_NAME);
		}
		public String getValue(Object entity, Locale locale) {
			ic3DataProvider c3DataProvider = (ic3DataProvider) entity;
			return c3DataProvider.GetDPLongName();
		}
	}

	public DataProviderTypeManager(WebDocument document) {
		super(ic3DataProvider.class, document);
	}

	public Object[] getChildren(Object entity) {
		String dpID = ((ic3DataProvider) entity).GetDPID();

		List children = new ArrayList();

		Iterator<?> it = getDocument().getLocalizedObjects().iterator();
		// only one "Prompts" folder per data provider
		boolean hasPrompts = false;
		while (it.hasNext()) {
			c3LocalizedObject obj = (c3LocalizedObject) it.next();
			// The folder carries only the provider ID; PromptnameTypeManager later uses it to list
			// the matching type 1 objects.
			if (dpID.equals(obj.dpID) && (obj.type == 1) && !hasPrompts) {
					hasPrompts = true;
					children.add(new PromptName(obj.dpID));
			}
		}

		return children.toArray();
	}

	public String getEntityId(Object entity) {
		return "dataprovider-"
				+ ((ic3DataProvider) entity).GetDPID();
	}

	public String getImageKey(Object entity) {
		return Icons.DP;
	}

	public ITMgrPropertyInfo getTextPropertyInfo(Object entity) {
		return dpNameProperty;
	}

	public ITMgrPropertyInfo[] getLocalizedProperties(Object entity) {
		String dpID = ((ic3DataProvider) entity).GetDPID();
		ITMgrPropertyInfo properties[] = new ITMgrPropertyInfo[1];

		Iterator<?> it = getDocument().getLocalizedObjects().iterator();
		while (it.hasNext()) {
			c3LocalizedObject obj = (c3LocalizedObject) it.next();
			if ((obj.type == 2)
					&& dpID.equals(obj.dpID)) {
				// Returns on the first match, so any later type 2 object for the same provider is
				// ignored.
				properties[0] = new DPNameProperty(obj);
				return properties;
			}
		}

		// Reached when no type 2 object matches the provider ID, so callers get null instead of an
		// empty array.
		return null;
	}
}
