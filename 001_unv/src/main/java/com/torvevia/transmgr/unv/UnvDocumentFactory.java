/*
 * Opens universe documents for the translation framework and describes that document type. open
 * accepts either a File or a service provider that yields one, and builds a UnvDocument from them.
 * The type name, the icon and property labels are plain lookups.
 */
package com.torvevia.transmgr.unv;

import com.torvevia.transmgr.unv.internal.Icons;
import com.torvevia.transmgr.unv.internal.MetaDataMessages;
import com.torvevia.transmgr.unv.internal.UnvDocument;
import com.sap.translation.core.doc.IServiceProvider;
import com.sap.translation.core.doc.ITMgrDocument;
import com.sap.translation.core.doc.ITMgrDocumentFactory;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;

/**
 * The UNV document factory
 */
public class UnvDocumentFactory implements ITMgrDocumentFactory
{

    /**
     * Open the universe represented by the specified object.
     * 
     * @param argument
     *            a File or an IServiceProvider providing a File
     */
    public ITMgrDocument open(final Object argument)
    {
        // Both stay null until the argument's type is known; for a File argument the service
        // provider is passed on as null.
        File file = null;
        IServiceProvider serviceProvider = null;
		if (argument instanceof File) {
			file = (File) argument;
		} else if (argument instanceof IServiceProvider) {
			serviceProvider = (IServiceProvider) argument;
			// The File is obtained from the provider; a service object of another type fails the
			// cast with ClassCastException.
			file = serviceProvider.getService(File.class);
		} else {
			// Any other argument, including null (instanceof is false for null), is rejected.
			throw new IllegalArgumentException();
		}

		return new UnvDocument(file, serviceProvider);
    }

    /**
     * Return the name of the document type.
     * Returns "BusinessObjects Universe" for every locale.
     * 
     * @param locale
     *            The locale to use to get the type name.
     */
    public String getTypeName(@SuppressWarnings("unused") final Locale locale)
    {
        return("BusinessObjects Universe");
    }

    /**
     * Returns 'Universe.png'.
     */
    public InputStream getIcon()
    {
        // The leading slash makes the path absolute on the classpath; getResourceAsStream returns
        // null when the resource is missing, and the caller owns and must close the returned
        // stream.
        return(getClass().getResourceAsStream(Icons.UNIVERSE));
    }

    public String getPropertyLabel(final String propertyId, final Locale locale) {
        String label = MetaDataMessages.getPropertyLabel(propertyId, locale);
    	// When no localized label exists, the raw property id is shown instead.
    	return(label == null ? propertyId : label);
    }



}
