/*
 * Describes collection wrappers to the tree: children are the wrapped list's elements, the image
 * key and label come from the wrapper, and every wrapper shares one text property. Only the exact
 * CollectionWrapper class is handled.
 */
package com.torvevia.transmgr.unv.internal;

import com.sap.translation.core.doc.ITMgrPropertyInfo;

/**
 * Collection object are used to manage list of objects.
 */
public class CollectionTypeInfo implements ITypeInfo {
	/**
	 * A single instance is shared by all wrappers because its value is read from whichever wrapper
	 * is passed in.
	 */
	private CollectionPropertyInfo propertyInfo;
	
	public CollectionTypeInfo() {
		propertyInfo = new CollectionPropertyInfo();
	}
	
	/**
     * Get the children of the given entity.
     *
     * @param entity a collection wrapper.
     */
	public Object[] getChildren(Object entity) {
		CollectionWrapper wrapper = (CollectionWrapper) entity;
		// toArray returns a new array, so later changes to the wrapped list do not show in an
		// array already handed out.
		return wrapper.getList().toArray();
	}

	/**
     * Returns the key which is used to identify an image for the entity.
     * When <code>null</code>, there is no image for the entity.
     * This is not intended for display text.
     *
     * @param entity a collection wrapper.
     */
	public String getImageKey(Object entity) {
		CollectionWrapper wrapper = (CollectionWrapper) entity;
		return(wrapper.getImageKey());
	}

	/**
     * Get the property that contains the "name" of this entity.
     *
     * @param entity an instance object or an entity type (<code>Class</code>).
     * @return A property that corresponds to the given entity.
     *
     */
	public ITMgrPropertyInfo getTextPropertyInfo(Object entity) {
		return(propertyInfo);
	}

	/**
     * Only the collection wrapper type is managed here.
     * @param type An entity type object.
     */
	public boolean isManagedType(Class<?> type) {
		// An exact class comparison; CollectionWrapper is final, so no subclass can be passed
		// here.
		if (CollectionWrapper.class == type) {
			return(true);
		}
		return(false);
	}

	/**
     * Return the list of localized properties for the entity.
     * A collection has no localized properties.
     *
     * @param entity an entity object
     * @return always <code>null</code>.
     */
	public ITMgrPropertyInfo[] getLocalizedProperties(Object entity) {
		return(null);
	}
	



}
