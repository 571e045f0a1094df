/*
 * Describes each user variable node listed by UserVariableNameManager. A node's id comes from the
 * object's numeric id, and its tree text from creationName. Its translatable properties are
 * gathered by matching the document's localized objects of types 4 and 9 on dpID. The shared
 * UserVariableProperty handles the name, and a new UserVariableDescProperty is built on each call
 * for a matching description.
 */
package com.torvevia.transmgr.webi.internal;

import com.torvevia.cube.c3LocalizedObject;
import com.sap.translation.core.doc.ITMgrPropertyInfo;

import java.util.Locale;
import java.util.Vector;

/**
 * TypeManager for User variables
 */
public class UserVariableTypeManager extends TypeManager
{
    /**
     * Name property for user variables
     */
    private UserVariableProperty userVariableProperty = new UserVariableProperty();

    /**
     * Property for user variables 
     */
    UserVariablePropertyInfo variableProperty = new UserVariablePropertyInfo();
    
    /**
     * Property class for user variables 
     */
    public class UserVariablePropertyInfo extends PropertyInfo
    {

        public UserVariablePropertyInfo()
        {
            super("name");
        }

        public String getLabel(Locale aLocale)
        {
            return "";
        }

        public String getValue(Object entity, Locale locale)
        {
            
        	// name is shown in the tree
        	// desc in the detail      
            
            c3LocalizedObject localizedObject = (c3LocalizedObject) entity;
            // Tree text is the untranslated creationName, whatever the locale.
            return localizedObject.creationName;

        }
    }
    

    public UserVariableTypeManager(WebDocument document)
    {
        super(c3LocalizedObject.class, document);
    }

    public Object[] getChildren(Object entity)
    {
        return null;
    }


    public String getEntityId(Object entity)
    {
        c3LocalizedObject obj = (c3LocalizedObject) entity;
        // For example, an object with id 12 gets the id uservariable-12.
        return "uservariable-" + Integer.toString(obj.id);
    }

    public ITMgrPropertyInfo getTextPropertyInfo(Object entity)
    {
        return variableProperty;
    }

    public ITMgrPropertyInfo[] getLocalizedProperties(Object entity)
    {        
        c3LocalizedObject obj = (c3LocalizedObject) entity;
        ITMgrPropertyInfo[] properties = new ITMgrPropertyInfo[2];
        //adding localizable properties i.e. name from vector
        Vector<c3LocalizedObject> localizedObjects = (Vector<c3LocalizedObject>) getDocument().getLocalizedObjects();
        boolean isAvailable =false;
        // Every entry is scanned, but only name and description entries whose dpID equals the
        // entity's count; if several descriptions match, the last one wins. Matching-type entries
        // need a non-null dpID, since equals is called on it.
        for (int i=0;i<localizedObjects.size();i++) {
            // type 4: user variable, type 9: its description
            if (localizedObjects.get(i).type == 4
                    || localizedObjects.get(i).type == 9 )
                    if (localizedObjects.get(i).dpID .equals(obj.dpID ))
                    {
                        if (localizedObjects.get(i).type == 4) {
                            properties[0] = userVariableProperty;
                        }else {
                            properties[1] = new UserVariableDescProperty(localizedObjects.get(i));
                            isAvailable = true ;
                        }                        
                    }
        }
        //check if description is available or not 
        if (!isAvailable)
        {
            // Without a description, the result is trimmed to one element, the name property,
            // which is null if no type-4 entry shared the dpID. With a description, both slots are
            // returned, name first.
            return new ITMgrPropertyInfo[] { properties[0] };
        }
        else 
            return properties;
    } // getLocalizedProperties 

    public String getImageKey(Object entity)
    {
        return Icons.FOLDERS;
    }

}
