/*
 * Describes the group node that holds report names. getChildren scans every localized object of the
 * document and keeps those whose type is 8. The node's own text comes from a ReportProperty that
 * always reads "Reports". isManagedType matches ReportProperty instances, as set by the
 * constructor.
 */
package com.torvevia.transmgr.webi.internal;

import com.torvevia.cube.c3LocalizedObject;
import com.sap.translation.core.doc.ITMgrPropertyInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReportTypeManager extends TypeManager {

	/**
	 * Its value is the fixed group text, not a report's name.
	 */
	ReportProperty reportProperty = new ReportProperty();
	

	public ReportTypeManager(WebDocument document) {
		super(ReportProperty.class, document);
	}

	
	/**
	 * The entity is not used. A new list is built on every call, and a document with no type 8
	 * objects yields an empty array.
	 */
	public Object[] getChildren(Object entity) {
		List<c3LocalizedObject> children = new ArrayList<c3LocalizedObject>();
		Iterator<?> iter = getDocument().getLocalizedObjects().iterator();
		while (iter.hasNext()) {
			c3LocalizedObject obj = (c3LocalizedObject) iter.next();
			// type 8: report names
			if (obj.type == 8)
				children.add(obj);
		}
		
		return children.toArray();
	}

	/**
	 * Every entity gets the same empty id.
	 */
	public String getEntityId(Object entity) {
		return "";
	}

	public String getImageKey(Object entity) {
		return Icons.REPORT;
	}

	public ITMgrPropertyInfo getTextPropertyInfo(Object entity) {
		return reportProperty;
	}

	
	
	/**
	 * The group node has no localized properties of its own; only its children carry translations.
	 */
	public ITMgrPropertyInfo[] getLocalizedProperties(Object entity) {
		return null;
	}
	
}
