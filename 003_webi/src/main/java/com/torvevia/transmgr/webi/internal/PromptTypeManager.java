/*
 * Describes an individual prompt, a leaf whose display text and only localized property are both
 * the shared PromptProperty. The question shown in the tree is therefore the same one translators
 * edit.
 */
package com.torvevia.transmgr.webi.internal;

import com.torvevia.cube.c3LocalizedObject;
import com.sap.translation.core.doc.ITMgrPropertyInfo;

public class PromptTypeManager extends TypeManager {

	private PromptProperty promptProperty = new PromptProperty();

	public PromptTypeManager(WebDocument document) {
		super(c3LocalizedObject.class, document);
	}

	public String getEntityId(Object entity) {
		c3LocalizedObject obj = (c3LocalizedObject) entity;
		// Example: a prompt object with id 42 becomes "prompttype-42".
		return "prompttype-" + Integer.toString(obj.id);
	}

	public Object[] getChildren(Object entity) {
		return null;
	}

	public ITMgrPropertyInfo getTextPropertyInfo(Object entity) {
		return promptProperty;
	}

	public ITMgrPropertyInfo[] getLocalizedProperties(Object entity) {
		return new ITMgrPropertyInfo[] { promptProperty };
	}

	public String getImageKey(Object entity) {
		return Icons.PROMPT;
	}
}
