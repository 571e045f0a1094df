/*
 * Reads and writes one translatable property of universe entities, identified by its EMF feature
 * ID, through the message values kept by the document's UnvLocalizer. The entry for
 * UnvLocalizer.DEV_LOCALE serves as the source text: on first read it is seeded from the model
 * value and marked FINAL. Other locales fall back to that entry when they have no entry of their
 * own. The document comes from the owning DefaultTypeInfo, and the message value of the last
 * entity used is cached. Every write first requires isModifiable to hold.
 */
package com.torvevia.transmgr.unv.internal;

import com.torvevia.xi.sdk.localisation.MessageStatus;
import com.torvevia.xi.sdk.localisation.MessageValue;
import com.torvevia.xi.sdk.localisation.MessageValue.MessageEntry;
import com.torvevia.xi.sdk.localisation.UnvLocalizer;
import com.torvevia.xi.sdk.universe.XIBOObjectItem;
import com.torvevia.xi.sdk.universe.XIEntity;
import com.sap.translation.core.doc.PropertyStatus;
import com.sap.translation.core.doc.PropertyType;

import java.util.Date;
import java.util.Locale;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * This object is responsible for getting/setting the value for a specific
 * property ID.
 */
public class DefaultPropertyInfo extends PropertyInfo {
	/**
	 * Property names reported through the superclass; getPropertyName maps feature IDs onto them.
	 */
	public static final String P_NAME = "name";
	public static final String P_DESCRIPTION = "description";
	public static final String P_FORMAT = "format";
	
	private DefaultTypeInfo typeInfo;
	
	/**
	 * Only localized properties can be modified; see isModifiable.
	 */
	private boolean isLocalized;
	
	/**
	 * The EMF feature ID, used both to read the model value through eGet and as the key for the
	 * localizer's message value.
	 */
	private int propertyId;
	
    // Cache (for efficiency)
    private Object lastEntity;
    /**
     * Paired with lastEntity; may hold null when the last lookup used create=false and found
     * nothing.
     */
    private MessageValue lastMessageValue;
   
	/**
	 * Several feature IDs share a name: 2, 4 and 13 all map to description. Any unlisted ID
	 * throws, so the constructors fail for unsupported features.
	 */
	public static String getPropertyName(final int propertyId) {
		// propertyId is the feature ID of the model object
		switch (propertyId) {
		case 0:
			return(P_NAME);
		case 2:
		case 4:
		case 13:
			return(P_DESCRIPTION);
		case 38:
			return(P_FORMAT);
		default:
			throw new RuntimeException("Invalid property ID :" + propertyId);
		
		}
	}
	
	public DefaultPropertyInfo(final int propertyId, final DefaultTypeInfo typeInfo) {
		// Properties built this way are not localized and therefore never modifiable.
		this(propertyId, typeInfo, false);
	}
	
	public DefaultPropertyInfo(final int propertyId, final DefaultTypeInfo typeInfo, final boolean isLocalized) {
		// The derived name is passed to PropertyInfo, which becomes the id used for label lookups.
		super(getPropertyName(propertyId));
		this.propertyId = propertyId;
		this.typeInfo = typeInfo;
		this.isLocalized = isLocalized;
	}
	
	/**
     * Returns the human readable label for the property.
     * @param locale the locale.
     * @return the human readable label for the property.
     */
	public String getLabel(final Locale locale) {
		// Falls back to the id itself when no localized label exists.
		String label = MetaDataMessages.getPropertyLabel(getId(), locale);
		return(label == null ? getId() : label);
	}

	/**
     * Return the property type to assist in the internal representation of the value.
     *
     * @param entity an entity object
     * @return MULTI_LINE for property ID 4, STRING otherwise.
     * @pre entity != null;
     */
	public PropertyType getType(final Object entity) {
		// Only feature 4 is multi-line; the other description features, 2 and 13, are plain
		// strings.
		return(propertyId == 4 ? PropertyType.MULTI_LINE : PropertyType.STRING);
	}
	

	/**
     * Get the value of the given property.
     * @param locale The locale of interest (may be <code>null</code> for default locale)
     * @param entity an entity object
     * @return the property value.
     * @pre entity != null;
     */
	public String getValue(final Object entity, final Locale locale) {
		 // Reading can create entries. With no locale, a non-localized property returns the model
		 // value directly. A localized one uses the DEV_LOCALE entry, creating it if needed. A NEW
		 // entry has never been seeded, so the model value is copied in and the entry marked
		 // FINAL, and later reads return the stored text even if the model changes.
		 String value = null;
	     if (locale == null) {
	    	 if (isLocalized) {
	    		 MessageValue messageValue = getMessageValue(entity, true);
	    		 MessageEntry messageEntry = messageValue.getMessageEntry(UnvLocalizer.DEV_LOCALE, true);
	    		 if (messageEntry.getStatus() == MessageStatus.NEW) {
	    	            value = getOriginalValue(entity);
	    	            messageEntry.setValue(value);
	    	            messageEntry.setStatus(MessageStatus.FINAL);
	    		 } else {
	    			 value = messageEntry.getValue();
	    		 }
	    	 } else  {
		         value = getOriginalValue(entity);
	    	 }
	     } else {
    		 // With a locale given, the message value is created even for non-localized
    		 // properties.
    		 MessageValue messageValue = getMessageValue(entity, true);
    		 MessageEntry messageEntry = messageValue.getMessageEntry(locale, false);
    		 // No entry exists for the requested locale, for example fr when only the source text
    		 // exists, so the DEV_LOCALE text is returned, seeded on first use as above.
    		 if (messageEntry == null) {
    			 messageEntry = messageValue.getMessageEntry(UnvLocalizer.DEV_LOCALE, true);
	    		 if (messageEntry.getStatus() == MessageStatus.NEW) {
		            value = getOriginalValue(entity);
		            messageEntry.setValue(value);
		            messageEntry.setStatus(MessageStatus.FINAL);
	    		 }  else {
	    			 value = messageEntry.getValue();
	    		 }
    		 } else {
    			 value = messageEntry.getValue();
    		 }
	     }
	     return(value);
	}

	/**
     * Set the value of the given property for the given locale.
     *
     * @param entity an entity object
     * @param locale The locale for the new value
     * @param value the new property value.
     * @pre entity != null;
     */
	public void setValue(final Object entity, final Locale locale, final String value) {
		// Throws IllegalArgumentException for non-localized properties or inherited items before
		// anything is changed.
		testModifiable(entity);
		MessageValue messageValue = getMessageValue(entity, true);
		// The entry for the locale is created if missing, then overwritten.
		MessageEntry messageEntry = messageValue.getMessageEntry(locale, true);
		messageEntry.setValue(value);
	}

	/**
     * Get the status for the indicated property.
     *
     * @return the status of the item or <code>null</code> if the
     * status is not defined.
     * @pre entity != null;
     */
	public PropertyStatus getStatus(final Object entity, final Locale locale) {
		// Nothing is created here; null means no entry exists for the entity and locale.
		MessageEntry messageEntry = getMessageEntry(entity, locale, false);
		return(messageEntry == null ? null : getPropertyStatus(messageEntry.getStatus()));
	}

	
	private void testModifiable(final Object entity) {
        if (!isModifiable(entity)) {
        	 throw new IllegalArgumentException();
        }
	}
	
    /**
     * Get all the messageValue for the given property.
     *
     * @param create true to auto-create the message value
     * @return the message value for the given property.
     * @pre entity != null;
     */
    private MessageValue getMessageValue(final Object entity, final boolean create) {
         // Identity comparison with the cached entity. The cache is used unless creation is
         // requested and the cached value is null. Example: a create=false lookup that found
         // nothing caches null, and a later create=true call for the same entity goes back to the
         // localizer so the value can be created.
         if ((entity == lastEntity) && (!create || (lastMessageValue != null))) {
                return(lastMessageValue);
         } 
         UnvDocument document = getDocument();
         UnvLocalizer unvLocalizer = document.getUnvLocalizer();
         // The entity must be an XIEntity; the result replaces the cached pair.
         lastMessageValue = unvLocalizer.getMessageValue((XIEntity) entity, propertyId, create);
         lastEntity = entity;
         return(lastMessageValue);
    }

    /**
     * Get the message entry associated with the given locale.
     *
     * @param entity an entity object or entity type.
     * @param locale the requested locale.
     * @param create true to create the message entry if it does not exist
     * @return the message entry, or <code>null</code> if there is no message value.
     */
    private MessageEntry getMessageEntry(final Object entity, final Locale locale, final boolean create) {
          // Returns null without asking for an entry when the entity has no message value.
          MessageValue messageValue = getMessageValue(entity, create);
          return(messageValue == null ? null : messageValue.getMessageEntry(locale, create));
    }

    
    /**
     * Get the "original" property value.
     * @param entity An entity object.
     */
    protected String getOriginalValue(final Object entity) {
		EObjectImpl objectImpl = (EObjectImpl) entity;
        // Reads the feature by ID without resolving proxies, and with coreType false; the value is
        // cast to String.
        return((String) objectImpl.eGet(propertyId, false, false));
    }

    
	protected UnvDocument getDocument() {
		return(typeInfo.getDocument());
	}
	
    /**
     * Maps a property status onto the message status with the same constant name. Null maps to
     * null, and the check comes first because switching on a null enum throws
     * NullPointerException. Any constant not listed falls through to the exception.
     */
    private static MessageStatus getMessageStatus(final PropertyStatus propertyStatus) {
    	if (propertyStatus == null) {
    		return(null);
    	}
        switch (propertyStatus) {
        case FINAL:                    return(MessageStatus.FINAL);
        case NEEDS_ADAPTATION:         return(MessageStatus.NEEDS_ADAPTATION);
        case NEEDS_L10N:               return(MessageStatus.NEEDS_L10N);
        case NEEDS_REVIEW_ADAPTATION:  return(MessageStatus.NEEDS_REVIEW_ADAPTATION);
        case NEEDS_REVIEW_L10N:        return(MessageStatus.NEEDS_REVIEW_L10N);
        case NEEDS_REVIEW_TRANSLATION: return(MessageStatus.NEEDS_REVIEW_TRANSLATION);
        case NEEDS_TRANSLATION:        return(MessageStatus.NEEDS_TRANSLATION);
        case NEW:                      return(MessageStatus.NEW);
        case SIGNED_OFF:               return(MessageStatus.SIGNED_OFF);
        case TRANSLATED:               return(MessageStatus.TRANSLATED);
        }
        throw new IllegalArgumentException(propertyStatus.toString());
    }

    /**
     * The inverse mapping of getMessageStatus, with the same null handling.
     */
    private static PropertyStatus getPropertyStatus(final MessageStatus messageStatus) {
    	if (messageStatus == null) {
    		return(null);
    	}
        switch (messageStatus) {
        case FINAL:                    return(PropertyStatus.FINAL);
        case NEEDS_ADAPTATION:         return(PropertyStatus.NEEDS_ADAPTATION);
        case NEEDS_L10N:               return(PropertyStatus.NEEDS_L10N);
        case NEEDS_REVIEW_ADAPTATION:  return(PropertyStatus.NEEDS_REVIEW_ADAPTATION);
        case NEEDS_REVIEW_L10N:        return(PropertyStatus.NEEDS_REVIEW_L10N);
        case NEEDS_REVIEW_TRANSLATION: return(PropertyStatus.NEEDS_REVIEW_TRANSLATION);
        case NEEDS_TRANSLATION:        return(PropertyStatus.NEEDS_TRANSLATION);
        case NEW:                      return(PropertyStatus.NEW);
        case SIGNED_OFF:               return(PropertyStatus.SIGNED_OFF);
        case TRANSLATED:               return(PropertyStatus.TRANSLATED);
        }
        throw new IllegalArgumentException(messageStatus.toString());
    }

	
	
	
	  /**
     * Set the status for the property.
     *
     * @param entity an entity object
     * @param locale the locale of the associated property value.
     * @param status the message status to set.
     * @pre entity != null;
     */
    public void setStatus(final Object entity, final Locale locale, final PropertyStatus status) {
    	 testModifiable(entity);
         // The message value and the locale entry are created if missing, as in setValue.
         MessageValue messageValue = getMessageValue(entity, true);
         MessageEntry messageEntry = messageValue.getMessageEntry(locale, true);
         // A null status is passed on as a null message status.
         messageEntry.setStatus(getMessageStatus(status)); 
    }

    public Date getLastUpdated(final Object entity, final Locale locale) {
		// Nothing is created; null when no entry exists.
		MessageEntry messageEntry = getMessageEntry(entity, locale, false);
		return(messageEntry == null ? null : messageEntry.getLastUpdated());
    }
    
    /**
     * Set the last-updated time associated with the indicated property.
     * @param lastUpdated the last updated time.
     * @param locale the locale of the associated property value.
     * @param entity an entity object
     */
    public void setLastUpdated(final Object entity, final Locale locale, final Date lastUpdated)
    {
    	 testModifiable(entity);
         MessageValue messageValue = getMessageValue(entity, true);
         MessageEntry messageEntry = messageValue.getMessageEntry(locale, true);
         messageEntry.setLastUpdated(lastUpdated);
    }
    
    /**
     * Set the approved status of the localization entry.
     *
     * @param entity an entity object
     * @param locale the locale of the associated property value.
     * @param status <code>true</code> if the entry is approved.
     */
    public void setApproved(final Object entity, final Locale locale, final boolean status) {
    	 testModifiable(entity);
         // As in setStatus, the message value and the locale entry are created if missing.
         MessageValue messageValue = getMessageValue(entity, true);
         MessageEntry messageEntry = messageValue.getMessageEntry(locale, true);
         messageEntry.setApproved(status);
    }

    /**
     * Check the approved status of the localization entry.
     *
     * @param entity an entity object
     * @param locale the locale of the associated property value.
     * @return <code>true</code> if the entry exists and is approved.
     */
	public boolean isApproved(final Object entity, final Locale locale) {
		MessageEntry messageEntry = getMessageEntry(entity, locale, false);
		// A missing entry counts as not approved.
		return(messageEntry == null ? false : messageEntry.getApproved());
	}

    /**
     * Return <code>true</code> when the property does represent
     * localized (translatable) data.
     *
     * @return <code>true</code> when the property does represent
     * localized (translatable) data.
     */
	public boolean isLocalized(@SuppressWarnings("unused") final Object entity) {
			return(isLocalized);
	}

	/**
     * Return <code>true</code> if the property of the object can be modified,
     * that is when the property is localized and the object is not an
     * inherited object item.
     *
     * @param entity an entity object
     * @return <code>true</code> the object is modifiable.
     */
	public boolean isModifiable(final Object entity)
	{
		// Non-localized properties are never modifiable. Localized ones are modifiable unless the
		// entity is an object item marked inherited.
		boolean isModifiable = isLocalized;
		if (isModifiable && (entity instanceof XIBOObjectItem)) {
			XIBOObjectItem item = (XIBOObjectItem) entity;
			isModifiable = !item.isInherited();
		}
		return(isModifiable);	
	}


}
