/*
 * Supplies the tree node that groups alerters. Its children are the document's type 6 localized
 * objects. Each node shows the constant AlerterProperty text and the alerter icon, has an empty
 * entity id, and has no localized properties of its own.
 */
package com.torvevia.transmgr.webi.internal;

import com.torvevia.cube.c3LocalizedObject;
import com.sap.translation.core.doc.ITMgrPropertyInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AlerterTypeManager extends TypeManager {
	
	AlerterProperty alerterProperty = new AlerterProperty();
	
	public AlerterTypeManager(WebDocument document) {		    
	    // Registers AlerterProperty.class as the type this manager handles. The alerter entries
	    // are found through getChildren.
	    super(AlerterProperty.class, document);
	  }
	
	  public Object[] getChildren(Object entity) {
		    List<c3LocalizedObject> children = new ArrayList<c3LocalizedObject>();
		    
		    // Scans the whole document list on every call, so newly added type 6 objects appear
		    // without any caching.
		    Iterator<?> iter = getDocument().getLocalizedObjects().iterator();
		    while (iter.hasNext()) {
		      c3LocalizedObject       obj = (c3LocalizedObject)iter.next();
		      if (obj.type == 6) {
		        children.add(obj);
		      }
		    }
		    
		    // Returns an empty array, not null, when the document has no type 6 objects.
		    return children.toArray();
	  }
	  
	  public String getEntityId(Object entity) {
	    return "";
	  }

	  public String getImageKey(Object entity) {
	    return Icons.ALERTER;
	  }

	  public ITMgrPropertyInfo getTextPropertyInfo(Object entity) {
	    return alerterProperty;
	  }
	  
	  @Override
	public ITMgrPropertyInfo[] getLocalizedProperties(Object entity) {
		 	    
	    // Returns null, so the group node itself has nothing to translate.
	    return null;
	  }
	  


}
