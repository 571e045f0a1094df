/*
 * Part of the universe SDK's stand-in: an object (dimension, measure, detail...) with its
 * qualification (1 to 5), data type, display format and details. getDetailsReadOnly is a live
 * read-only view of getDetails.
 */
package com.torvevia.xi.sdk.universe;

import com.torvevia.xi.sdk.universe.format.DisplayFormat;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;

public class XIBOObject extends XIBOObjectItem {

	private final int qualification;
	private final XIDataType dataType;
	private final DisplayFormat format;
	private final EList<XIBOObject> details = new BasicEList<XIBOObject>();

	public XIBOObject(String id, String name, String description, boolean inherited, int qualification,
			XIDataType dataType, DisplayFormat format) {
		super(id, name, description, inherited);
		this.qualification = qualification;
		this.dataType = dataType;
		this.format = format;
	}

	public int getQualification() {
		return qualification;
	}

	public XIDataType getDataType() {
		return dataType;
	}

	public DisplayFormat getFormat() {
		return format;
	}

	public EList<XIBOObject> getDetails() {
		return details;
	}

	public EList<XIBOObject> getDetailsReadOnly() {
		return ECollections.unmodifiableEList(details);
	}
}
