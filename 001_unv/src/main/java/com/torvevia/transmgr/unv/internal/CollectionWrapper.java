/*
 * Groups a model list with a label id and an image key so the list can appear as its own node in
 * the tree. The fields are final and set only by the constructor.
 */
package com.torvevia.transmgr.unv.internal;

import org.eclipse.emf.common.util.EList;

/**
 * This object does not represent anything within the object model.
 * It is used to wrap various collection list so we can filter the
 * content.
 */
public final class CollectionWrapper {
	/**
	 * Held by reference, not copied, so getList returns the live model list.
	 */
	private final EList<?> list;
	private final String labelId;
	private final String imageKey;
	
	public CollectionWrapper(EList<?> list, String labelId, String imageKey) {
		this.list = list;
		this.labelId = labelId;
		this.imageKey = imageKey;
	}
	
	public EList<?> getList() {
		return(list);
	}
	
	public String getLabelId() {
		return(labelId);
	}
	
	public String getImageKey() {
		return(imageKey);
	}
	
}
