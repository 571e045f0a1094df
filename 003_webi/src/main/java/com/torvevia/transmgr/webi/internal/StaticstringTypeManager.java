/*
 * Describes each individual static string. Any c3LocalizedObject counts as managed. Each one gets
 * an id built from its numeric id, has no children, and exposes one shared StaticstringProperty as
 * both its display text and its only localized property.
 */
package com.torvevia.transmgr.webi.internal;

import com.torvevia.cube.c3LocalizedObject;
import com.sap.translation.core.doc.ITMgrPropertyInfo;

public class StaticstringTypeManager extends TypeManager {

  
    /**
     * One instance is enough because StaticstringProperty reads all its data from the entity
     * passed to each call.
     */
    private StaticstringProperty staticstring = new StaticstringProperty();

    public StaticstringTypeManager(WebDocument document){
        super(c3LocalizedObject.class, document);
    }

    
    public String getEntityId(Object entity){
    	c3LocalizedObject obj = (c3LocalizedObject)entity;
        // An object with id 42 gets the id "staticstring-42".
        return "staticstring-" + Integer.toString( obj.id);
    }

    public Object[] getChildren(Object entity){
    	// Static strings are leaves, so there are no children.
    	return null;
    }

    public ITMgrPropertyInfo getTextPropertyInfo(Object entity){
        return staticstring;
    }
    
    public ITMgrPropertyInfo[] getLocalizedProperties(Object entity){
        return new ITMgrPropertyInfo[]{staticstring};
    }

    public String getImageKey(Object entity){
    	return Icons.STATIC_STRING;
    }
}
