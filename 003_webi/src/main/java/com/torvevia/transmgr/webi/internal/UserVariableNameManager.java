/*
 * Builds the user variables container node. It scans the document's localized objects and returns
 * those of type 4 as its children. The node gets a fixed id, a folder icon and the
 * UserVariableName text property.
 */
package com.torvevia.transmgr.webi.internal;

import com.torvevia.cube.c3LocalizedObject;
import com.sap.translation.core.doc.ITMgrPropertyInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Manager for user variables root
 */
public class UserVariableNameManager extends TypeManager
{
    /**
     * Name of user variables container
     */
    UserVariableName userVariableName = new UserVariableName();

    public UserVariableNameManager(WebDocument document)
    {
        super(UserVariableName.class, document);
    }
    
    public Object[] getChildren(Object entity)
    {
        WebiHelper.LOGGER.fine("UserVariableNameManager/getChildren for entity "+entity.toString());
        // Children are collected in document order; a document with no matching entries gives an
        // empty array, never null.
        List<c3LocalizedObject> children = new ArrayList<c3LocalizedObject>();
        
        // user variable children
        Iterator<?> iter = getDocument().getLocalizedObjects().iterator();
        while (iter.hasNext()) {
            // The cast assumes every localized object is a c3LocalizedObject; any other element
            // throws ClassCastException.
            c3LocalizedObject obj = (c3LocalizedObject)iter.next();    
            WebiHelper.LOGGER.fine("- c3LocalizedObject = "+obj.toString());

            // type 4: user variable
            if (obj.type == 4) {
                WebiHelper.LOGGER.fine("    is a USER_VARIABLE");                    
                children.add(obj);
            }
        }
        WebiHelper.LOGGER.fine("user variables found: "+children.size());

        return children.toArray();
    }
    
    public String getEntityId(Object entity)
    {
        return "User_Variables";
    }
    
    public String getImageKey(Object entity)
    {
        return Icons.FOLDERS;
    }
    
    public ITMgrPropertyInfo getTextPropertyInfo(Object entity)
    {
        // The same shared instance is returned for every entity, since its value never depends on
        // the entity.
        return userVariableName;
    }
    
    public ITMgrPropertyInfo[] getLocalizedProperties(Object entity)
    {
        return null;
    }
}
