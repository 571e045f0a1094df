/*
 * Base for type infos that handle one model class in the translation tree. It stores the managed
 * class, image key and document, and builds the property infos for the given feature IDs;
 * subclasses supply the children. Property infos reach the document through getDocument.
 */
package com.torvevia.transmgr.unv.internal;

import com.sap.translation.core.doc.ITMgrPropertyInfo;

/**
 * This object is responsible for managing the object within a specific tree
 */

public abstract class DefaultTypeInfo implements ITypeInfo {
	/**
	 * Checked with isAssignableFrom, so subclasses of this type are managed as well.
	 */
	private Class<?> managedType;
	private ITMgrPropertyInfo propertyInfo;
	private ITMgrPropertyInfo[] localizedProperties;
	private String imageKey;
	private UnvDocument document;
	
    /**
     * Create a default localized object that can be used to manage the content and structure
     * of an object.
     * @param document
     * @param type
     * @param textPropertyId
     * @param imageKey
     * @param localizedPropertyId
     */
	public DefaultTypeInfo(final UnvDocument document, final Class<?> type, final int textPropertyId, final String imageKey, final int ... localizedPropertyId) {
		super();
		
		managedType = type;
		this.imageKey = imageKey;
		this.document = document;
	
		// One property info per localized feature ID. If the text ID is among them, the same
		// object is reused as the text property. Example: text 0 with localized IDs 0 and 2 gives
		// a localized text property. With only 2, the text property is a separate non-localized
		// info for feature 0.
		localizedProperties = new ITMgrPropertyInfo[localizedPropertyId.length];
		for (int i = 0; i < localizedPropertyId.length; i++) {
			int propertyId = localizedPropertyId[i];
			ITMgrPropertyInfo propertyInfo = createPropertyInfo(propertyId, true);
			if (propertyId == textPropertyId) {
				this.propertyInfo = propertyInfo;
			}
			localizedProperties[i] = propertyInfo;

		}
		if (this.propertyInfo == null) {
			this.propertyInfo = new DefaultPropertyInfo(textPropertyId, this);
		}
	}
	
	
	
	protected ITMgrPropertyInfo createPropertyInfo(final int propertyId, final boolean isLocalized) {
		// Returns a DefaultPropertyInfo bound to this type info; subclasses can override it to
		// supply other property info objects.
		return(new DefaultPropertyInfo(propertyId, this, true));
	}

	public abstract Object[] getChildren(Object entity);


	public String getImageKey(@SuppressWarnings("unused") final Object entity) {
		return(imageKey);
	}


	public ITMgrPropertyInfo getTextPropertyInfo(@SuppressWarnings("unused") final Object entity) {
		return(propertyInfo);
	}


	public boolean isManagedType(final Class<?> type) {
		return(managedType.isAssignableFrom(type));
	}


	public ITMgrPropertyInfo[] getLocalizedProperties(@SuppressWarnings("unused") final Object entity) {
		// Returns a shallow copy, so callers cannot replace entries in the internal array.
		return(localizedProperties.clone());
	}
	

	
	public UnvDocument getDocument() {
		return(document);
	}


}
