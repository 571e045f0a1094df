/*
 * Base class for the descriptors of one kind of tree node. The constructor binds the Java class
 * the descriptor handles and the WebDocument it reads. isManagedType uses Class.isInstance, so
 * subclasses of that class also match and null never does. Subclasses supply the id, children,
 * text property, localized properties and icon path of an entity, and reach the document through
 * getDocument when they list children.
 */
package com.torvevia.transmgr.webi.internal;

import com.sap.translation.core.doc.ITMgrPropertyInfo;

public abstract class TypeManager {
	
	
	private Class<?> managedType;

	private WebDocument document;
	
	
	public TypeManager(Class<?> managedType, WebDocument document){
		this.managedType = managedType;
		this.document = document;
	}
	
	
	/**
	 * Checks if the passed in entity is handled by the type manager.
	 */
	public boolean isManagedType(Object entity){
		// Class.isInstance returns false for null, so a null entity is never managed.
		return this.managedType.isInstance(entity);
	}

	
	
	public abstract String getEntityId(Object entity);

	public abstract Object[] getChildren(Object entity);

	public abstract ITMgrPropertyInfo getTextPropertyInfo(Object entity);
	
	public abstract ITMgrPropertyInfo[] getLocalizedProperties(Object entity);

	
	
	
	public abstract String getImageKey(Object entity);

	
	/**
	 * Group managers use this to reach the localized objects they filter into children.
	 */
	protected WebDocument getDocument(){
		return this.document;
	}
}
