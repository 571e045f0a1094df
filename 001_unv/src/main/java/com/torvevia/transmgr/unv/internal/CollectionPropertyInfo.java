/*
 * Supplies the text property for collection wrappers: its label is the localized "name" label and
 * its value is the localized label of the wrapper's label id.
 */
package com.torvevia.transmgr.unv.internal;

import java.util.Locale;

public class CollectionPropertyInfo extends PropertyInfo {

    public String getLabel(final Locale locale)
    {
    	return(MetaDataMessages.getPropertyLabel("name", locale));
    }


    public String getValue(final Object entity, final Locale locale)
    {
        // The entity must be a CollectionWrapper or the cast throws; the value comes from the
        // wrapper's label id, not from the list contents.
        CollectionWrapper wrapper = (CollectionWrapper) entity;
        String labelId = wrapper.getLabelId();
        return(MetaDataMessages.getPropertyLabel(labelId, locale));
    }

}
