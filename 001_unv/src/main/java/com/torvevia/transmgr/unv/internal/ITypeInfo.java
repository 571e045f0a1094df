/*
 * Describes how one kind of universe element is shown and translated. A registry asks each
 * implementation whether it handles a class. The chosen one then supplies the element's children
 * to build the tree, an image key for its icon, a descriptor for its display text, and descriptors
 * for the properties to translate. The implementations in TypeInfoManager return null from
 * getChildren for elements that have no children.
 */
package com.torvevia.transmgr.unv.internal;

import com.sap.translation.core.doc.ITMgrPropertyInfo;

public interface ITypeInfo {
	
	/**
	 * Returns whether the type info can handle this type.
	 * 
	 * @param type The type.
	 * @return true iif the type info can handle this type.
	 */
	public abstract boolean isManagedType(Class<?> type);
	
	/**
	 * Returns the children of the parent element.
	 * 
	 * @param parentElement The parent element.
	 * @return The children of the parent element.
	 */
	public abstract Object[] getChildren(Object parentElement);
	
	/**
	 * Returns the logical image key to use for the object.
	 * 
	 * @param object An object.
	 * @return The logical key of the image to use for the object.
	 */
	public abstract String getImageKey(Object object);
	
	/**
	 * Returns A ITMgrPropertyInfo object for the non localized text property of the object.
	 * 
	 * @param object An object.
	 * @return A ITMgrPropertyInfo object for the non localized text property of the object.
	 */
	public abstract ITMgrPropertyInfo getTextPropertyInfo(Object object);

	/**
	 * Returns the array of ITMgrPropertyInfo objects for the given object.
	 *  
	 * @param object An object.
	 * @return The array of ITMgrPropertyInfo objects for the given object. 
	 * 			A null return value is equivalent to returning an array of size 0.
	 */
	public abstract ITMgrPropertyInfo[] getLocalizedProperties(Object object);
}
