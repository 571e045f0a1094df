/*
 * Describes a Prompts folder. Its children are all the type 1 localized objects whose provider ID
 * equals the folder's dpid, in collection order. Its display text comes from one shared PromptName
 * whose value is always "Prompts".
 */
package com.torvevia.transmgr.webi.internal;

import com.torvevia.cube.c3LocalizedObject;
import com.sap.translation.core.doc.ITMgrPropertyInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PromptnameTypeManager extends TypeManager {

	PromptName promptName = new PromptName();

	public PromptnameTypeManager(WebDocument document) {
		super(PromptName.class, document);
	}

	public Object[] getChildren(Object entity) {
		List<c3LocalizedObject> children = new ArrayList<c3LocalizedObject>();

		Iterator<?> it = getDocument().getLocalizedObjects().iterator();
		PromptName folder = (PromptName) entity;
		while (it.hasNext()) {
			c3LocalizedObject obj = (c3LocalizedObject) it.next();
			if (folder.dpid.equals(obj.dpID)
					&& (obj.type == 1)) {
				children.add(obj);
			}
		}

		return children.toArray();
	}

	public String getEntityId(Object entity) {
		PromptName obj = (PromptName) entity;
		// At most one folder exists per provider, so the provider ID alone keeps this id unique,
		// as "promptname-" followed by that ID.
		return "promptname-" + obj.dpid;
	}

	public String getImageKey(Object entity) {
		return Icons.FOLDERS;
	}

	public ITMgrPropertyInfo getTextPropertyInfo(Object entity) {
		return promptName;
	}

	public ITMgrPropertyInfo[] getLocalizedProperties(Object entity) {
		return null;
	}
}
