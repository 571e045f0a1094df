/*
 * Places each c3LocalizedObject in the translation tree as a leaf. Its id forms the entity id, and
 * its creation name is the display text. Its editable properties come from the document's type 6
 * and type 7 objects that share its dpID, wrapped as AlerterNameProperty and AlertDescProperty
 * respectively.
 */
package com.torvevia.transmgr.webi.internal;

import com.torvevia.cube.c3LocalizedObject;
import com.sap.translation.core.doc.ITMgrPropertyInfo;

import java.util.Locale;
import java.util.Vector;

public class AlerterNameDescTypeManager extends TypeManager {
	
	
	private AlerterNamePropertyInfo	alertProperty = new AlerterNamePropertyInfo(); 
	
    public class AlerterNamePropertyInfo extends PropertyInfo {
    	
	 public AlerterNamePropertyInfo() {
  		 super("name");
  	 }
    
  		
		 public String getLabel(Locale aLocale) {
			return "";
		 }
	  

	  
	  /**
	   * Always returns the untranslated creation name of the entity; the locale is ignored.
	   */
	  public String getValue(Object entity, Locale locale) {
	    c3LocalizedObject localizedObject = (c3LocalizedObject)entity;
	    return localizedObject.creationName;
	  }
	 
  }
  
	public AlerterNameDescTypeManager (WebDocument document){
    
    super(c3LocalizedObject.class, document);
    
  }

  public String getEntityId(Object entity) {
   c3LocalizedObject obj =(c3LocalizedObject) entity;
   // For example, an object with id 12 gets the id "alerter-12".
   return "alerter-" + Integer.toString(obj.id);
  }

  
  public Object[] getChildren(Object entity){
	  // Returns null, so these entities have no children in the tree.
	  return null;  
  }

   public ITMgrPropertyInfo getTextPropertyInfo(Object entity) {
	   	    
	    return alertProperty;
	  }

	  public ITMgrPropertyInfo[] getLocalizedProperties(Object entity) {
		 	    
	    c3LocalizedObject obj = (c3LocalizedObject)entity;
        ITMgrPropertyInfo properties [] = new ITMgrPropertyInfo[2];
        Vector<c3LocalizedObject> localizedObjects = (Vector<c3LocalizedObject>)getDocument().getLocalizedObjects();
	    boolean isAvailable = false;
	    // A later match of the same type overwrites the earlier one in its slot, so only the last
	    // type 6 object and the last type 7 object with this dpID are kept.
	    for (int i =0; i<localizedObjects.size();i++){
	   
	      if( (localizedObjects.get(i).type == 6 || localizedObjects.get(i).type == 7) ) {
	    	  if (localizedObjects.get(i).dpID.equals(obj.dpID)) {
	    	   if (localizedObjects.get(i).type == 6) {
			     properties[0]= new AlerterNameProperty(localizedObjects.get(i));
	    	   } else {
			     properties[1]= new AlertDescProperty(localizedObjects.get(i));
			     isAvailable = true;
	    	   }
	    	  }
	      }
	      
	    }
	    // If no matching type 7 object was found, the result shrinks to a one-element array
	    // holding slot 0. That slot stays null if no type 6 object matched either.
	    if (!isAvailable) {
	    	return new ITMgrPropertyInfo[] {properties[0]};
	    }
	    return properties;
	  }

  
	  public String getImageKey(Object entity) {
	    return Icons.ALERTER;
	  }


	  
}
