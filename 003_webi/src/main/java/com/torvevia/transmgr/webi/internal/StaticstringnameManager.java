/*
 * Describes the group node that holds static strings. getChildren scans every localized object of
 * the document and keeps those whose type is 3. The node's text comes from a StaticStringName that
 * always reads "Strings to localize". isManagedType matches StaticStringName instances.
 */
package com.torvevia.transmgr.webi.internal;

import com.torvevia.cube.c3LocalizedObject;
import com.sap.translation.core.doc.ITMgrPropertyInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StaticstringnameManager extends TypeManager {

	/**
	 * Shared across calls; its value does not depend on the entity.
	 */
	StaticStringName staticStringName = new StaticStringName();

	public StaticstringnameManager(WebDocument document) {
		super(StaticStringName.class, document);
	}

	@Override
	public Object[] getChildren(Object entity) {
		List<c3LocalizedObject> children = new ArrayList<c3LocalizedObject>();
		Iterator<?> iter = getDocument().getLocalizedObjects().iterator();
		while (iter.hasNext()) {
			c3LocalizedObject obj = (c3LocalizedObject) iter.next();
			// type 3: static strings
			if (obj.type == 3)
				children.add(obj);
		}
	
		return children.toArray();
	}

	public String getEntityId(Object entity) {
		// The same id is returned for any entity, so there is a single group node.
		return "Static_strings";
	}

	public String getImageKey(Object entity) {
		return Icons.FOLDERS;
	}

	public ITMgrPropertyInfo getTextPropertyInfo(Object entity) {
		return staticStringName;
	}

	public ITMgrPropertyInfo[] getLocalizedProperties(Object entity) {
		// The group node has no localized properties of its own; only its children carry them.
		return null;
	}
}
