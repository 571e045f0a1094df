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
    private UserVariableProperty user_variable = new UserVariableProperty();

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
            
            c3LocalizedObject c3DataProvider = (c3LocalizedObject) entity;
            // Tree text is the untranslated creationName, whatever the locale.
            return c3DataProvider.creationName;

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
        String strEntityId = "uservariable-" + Integer.toString(obj.id);
        
        return strEntityId;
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
        Vector<c3LocalizedObject> tmpvector = (Vector<c3LocalizedObject>) getDocument().getLocalizedObjects();
        boolean isAvilable =false;
        // Every entry is scanned, but only name and description entries whose dpID equals the
        // entity's count; if several descriptions match, the last one wins. Matching-type entries
        // need a non-null dpID, since equals is called on it.
        for (int i=0;i<tmpvector.size();i++) {
            // type 4: user variable, type 9: its description
            if (tmpvector.get(i).type == 4
                    || tmpvector.get(i).type == 9 )
                    if (tmpvector.get(i).dpID .equals(obj.dpID ))
                    {
                        if (tmpvector.get(i).type == 4) {
                            properties[0] = user_variable;
                        }else {
                            properties[1] = new UserVariableDescProperty(tmpvector.get(i));
                            isAvilable = true ;
                        }                        
                    }
        }
        //check if description is available or not 
        if (!isAvilable)
        {
            // Without a description, the result is trimmed to one element, the name property,
            // which is null if no type-4 entry shared the dpID. With a description, both slots are
            // returned, name first.
            ITMgrPropertyInfo[] localObj = new ITMgrPropertyInfo[1];
            localObj[0]= properties [0];
            return  localObj ;
        }
        else 
            return properties;
    } // getLocalizedProperties 

    public String getImageKey(Object entity)
    {
        return Icons.FOLDERS;
    }

}
