/*
 * Loads a universe file into an in-memory model through an SDK loader and presents it as a
 * translatable document: a tree of entities, their text and localized properties, and the
 * universe's locales. The constructor configures the loader with services from the caller and
 * loads the file. It then keeps the loader's localizer and prunes tables, joins and inherited
 * class members before any query runs. Tree and property queries dispatch to a per-class type info
 * from TypeInfoManager, and locale queries delegate to the localizer. save writes the model and
 * localizer back over the same file, and dispose releases the format converter that getService
 * hands out.
 */
package com.torvevia.transmgr.unv.internal;

import com.torvevia.transmgr.unv.FormatConverter;
import com.torvevia.xi.sdk.io.loader.IXICoreUniverseProvider;
import com.torvevia.xi.sdk.io.loader.IXILoaderHandler;
import com.torvevia.xi.sdk.io.loader.IXIUniverseLoader;
import com.torvevia.xi.sdk.io.loader.XIUniverseLoaderFactory;
import com.torvevia.xi.sdk.io.writer.UnvStreamCopier;
import com.torvevia.xi.sdk.localisation.LocStreamCopyHandler;
import com.torvevia.xi.sdk.localisation.LocaleInfo;
import com.torvevia.xi.sdk.localisation.UnvLocalizer;
import com.torvevia.xi.sdk.universe.XIBOClass;
import com.torvevia.xi.sdk.universe.XIBOObject;
import com.torvevia.xi.sdk.universe.XIBOObjectItem;
import com.torvevia.xi.sdk.universe.XIEntity;
import com.torvevia.xi.sdk.universe.XIUniverse;
import com.sap.translation.core.doc.IServiceProvider;
import com.sap.translation.core.doc.ITMgrDocument;
import com.sap.translation.core.doc.ITMgrPropertyInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.eclipse.emf.common.util.EList;
import org.eclipse.osgi.util.NLS;

public class UnvDocument implements ITMgrDocument, IServiceProvider {

	/**
	 * Passed to enableMask with false just before mask 192 is enabled; both calls happen before
	 * load, so they apply to that load.
	 */
	private static final int UNUSED_STREAM = 49;
	private XIUniverse universe;
	/**
	 * Receives this document; getChildren, getTextPropertyInfo, getLocalizedProperties and
	 * getImageKey look it up by the entity's runtime class.
	 */
	private TypeInfoManager typeInfoManager = new TypeInfoManager(this);
	/**
	 * Assigned from the loader right after load; every locale method and save delegate to it.
	 */
	private UnvLocalizer unvLocalizer;
	/**
	 * Both source and target of save, so saving overwrites the loaded file in place.
	 */
	private File unvFile;
	/**
	 * Created with the document and nulled by dispose, after which getService and
	 * getFormatConverter return null.
	 */
	private FormatConverter formatConverter = new FormatConverter();
	
	/**
	 * With a null service provider, no loader handler is set and NullCoreUniverseProvider is used;
	 * a provider lacking IXICoreUniverseProvider falls back the same way.
	 */
	public UnvDocument(File unv, IServiceProvider serviceProvider) {
		unvFile = unv;
		IXIUniverseLoader loader = XIUniverseLoaderFactory.createXIUniverseLoader();
		IXICoreUniverseProvider coreUniverseProvider = null;
		if (serviceProvider != null) {
			IXILoaderHandler handler = serviceProvider.getService(IXILoaderHandler.class);
			loader.setLoaderHandler(handler);
			coreUniverseProvider = serviceProvider.getService(IXICoreUniverseProvider.class);
		}
		if (coreUniverseProvider == null) coreUniverseProvider = new NullCoreUniverseProvider();
		loader.setCoreUniverseProvider(coreUniverseProvider);
		loader.enableMask(UNUSED_STREAM, false);
		loader.enableMask(192, true);
		
		try {
			// Any load failure is rethrown as a RuntimeException built from the exception's cause,
			// or from the exception itself when it has none.
			universe = loader.load(unv);
			unvLocalizer = loader.getLocalizer();
		} catch (Exception e) {
			throw new RuntimeException(e.getCause() == null ? e : e.getCause());
		}
		
		// Runs after load, so every later query sees the pruned tree.
		removeUnusedMetadata();
	}

	/**
	 * TRUE for MODIFICATION_DATE, FALSE for NOTE_SUPPORT, null for any other feature, so callers
	 * must tell null apart from FALSE.
	 */
	public Boolean isFeatureEnabled(Feature feature) {
		Boolean value = null;
		switch(feature) {
		case MODIFICATION_DATE:
			value = Boolean.TRUE; break;
		case NOTE_SUPPORT:
			value = Boolean.FALSE; break;
		default:
			break;
		}
		return value;
	}

	public Object getRoot() {
		return universe;
	}

	/**
	 * Dispatches on the entity's runtime class, so a null entity throws NullPointerException here.
	 */
	public Object[] getChildren(Object entity) {
		ITypeInfo typeInfo = typeInfoManager.get(entity.getClass());
		return typeInfo.getChildren(entity);
	}

	public Locale getFallbackLocale() {
		return unvLocalizer.getFallbackLocale();
	}

	public void setFallbackLocale(Locale locale) {
		unvLocalizer.setFallbackLocale(locale);
	}

	/**
	 * Produces "type:id" from the localizer's static helpers; anything that is not an XIEntity,
	 * including null, gives null.
	 */
	public String getEntityId(Object entity) {
		if (entity instanceof XIEntity) {
			XIEntity e = (XIEntity)entity;
			String type = UnvLocalizer.getEntityTypeId(e);
			Object id = UnvLocalizer.getId(e);
			return type + ':' + id;
		}
		return null;
	}

	public ITMgrPropertyInfo getTextPropertyInfo(Object entity) {
		ITypeInfo typeInfo = typeInfoManager.get(entity.getClass());
		return typeInfo.getTextPropertyInfo(entity);
	}

	/**
	 * A null from the type info becomes an empty array, so callers can iterate without a null
	 * check.
	 */
	public ITMgrPropertyInfo[] getLocalizedProperties(Object entity) {
		ITypeInfo typeInfo = typeInfoManager.get(entity.getClass());
		ITMgrPropertyInfo[] localizedProperties = typeInfo.getLocalizedProperties(entity);
		return (localizedProperties == null) ? new ITMgrPropertyInfo[0] : localizedProperties;
	}

	
	public String getImageKey(Object entity) {
		ITypeInfo typeInfo = typeInfoManager.get(entity.getClass());
		return typeInfo.getImageKey(entity);
	}

	/**
	 * Class.getResourceAsStream resolves the key relative to this class's package unless it starts
	 * with "/", and returns null for a missing resource.
	 */
	public InputStream getImageStream(String imageKey) {
		return getClass().getResourceAsStream(imageKey);		 
	}

	/**
	 * Keeps the localizer's order; an empty list gives an empty array.
	 */
	public Locale[] getAvailableLocales() {
		List<LocaleInfo> list = unvLocalizer.getSupportedLocales();
		Locale[] locales = new Locale[list.size()];
		for (int i=0; i<locales.length; i++) {
			locales[i] = list.get(i).getLocale();
		}
		return locales;
	}

	public void addAvailableLocale(Locale locale) {
		unvLocalizer.addSupportedLocale(locale);
	}

	public void removeAvailableLocale(Locale locale) {
		unvLocalizer.removeSupportedLocale(locale);
	}

	public boolean isLocaleVisible(Locale locale) {
		return unvLocalizer.isLocalePublished(locale);
	}

	public void setLocaleVisible(Locale locale, boolean visible) {
		unvLocalizer.setLocalePublished(locale, visible);
	}

	public Locale getSourceLocale() {
		Locale locale = unvLocalizer.getSourceLocale();
		// Falls back to the universe's document locale when the localizer has none.
		if (locale == null) locale = universe.getDocumentLocale();
		return locale;
	}

	public boolean isSourceLocaleModifiable() {
		return false;
	}

	public void save() {
		try {
			UnvStreamCopier copier = new UnvStreamCopier();
			LocStreamCopyHandler handler = new LocStreamCopyHandler(universe, unvLocalizer);
			// Reads and writes the same file; an IOException becomes a RuntimeException naming the
			// file path.
			copier.write(unvFile, unvFile, handler);
		} catch (IOException e) {
			throw new RuntimeException(NLS.bind("Can't save universe {0}", unvFile.getPath()));
		}
	}

	/**
	 * A second call does nothing because the field is nulled the first time.
	 */
	public void dispose() {
		if (formatConverter != null) {
			formatConverter.dispose();
			formatConverter = null;
		}
	}
	
	@Override
	public <T> T getService(Class<T> serviceType) {
		// Identity comparison on the class object; any other type returns null.
		if (serviceType == FormatConverter.class) {
			return serviceType.cast(formatConverter);
		}
		return null;
	}

	public UnvLocalizer getUnvLocalizer() {
		return unvLocalizer;
	}

	/**
	 * Two nulls are equal, null and non-null are not, otherwise o1.equals decides.
	 */
	public static boolean equal(Object o1, Object o2) {
		if (o1 == o2 || (o1 != null && o1.equals(o2))) {
			return true;
		}
		return false;
	}

	public FormatConverter getFormatConverter() {
		return formatConverter;
	}
	
    /**
     * The root class's boolean result is ignored, so the root itself is never removed.
     */
    private void removeUnusedMetadata() {
        // Remove unused stuff from DOM
        universe.getTables().clear();
        universe.getJoins().clear();
        filterObjects(universe.getRootClass());
    }

    /**
     * Walks a class's items depth-first and applies removeAll after the loop so the EList is not
     * modified while iterating. Returns true when the class ends up empty and is itself inherited,
     * telling the caller to drop it. Example: an inherited subclass holding one inherited object
     * with no details; that object reports true and is removed, the subclass is left empty, so it
     * reports true too.
     */
    private boolean filterObjects(XIBOClass boClass) {
        EList<XIBOObjectItem> objects = boClass.getObjects();
        boolean firstLevel = boClass.getParentClass() == null;
        List<XIBOObjectItem> itemToRemove = null;
        for (XIBOObjectItem item : objects) {
        	boolean remove = false;
            if (item instanceof XIBOClass) {
                if (firstLevel) {
                    // The top-level "Key Objects" class is removed
                	remove = "Key Objects".equals(item.getName());
                }
                // Recursion runs for every subclass, and |= keeps a "Key Objects" match even when
                // the recursive call returns false.
                remove |= filterObjects((XIBOClass) item);
            } else if (item instanceof XIBOObject) {
            	remove = filterObjects((XIBOObject) item); 
            } else {
            	// Items that are neither class nor object are removed only when inherited.
            	remove = item.isInherited();
            }
            if (remove) {
            	if (itemToRemove == null) {
            		// Created lazily, so when nothing is removed there is no allocation and no
            		// removeAll.
            		itemToRemove = new ArrayList<XIBOObjectItem>(objects.size());
            	}
            	itemToRemove.add(item);
            }
        }
        if (itemToRemove != null) {
        	objects.removeAll(itemToRemove);
        }
        if ((objects.size() == 0) && boClass.isInherited()) {
            return true;
        }
        return false;
    }

    /**
     * Inherited details are collected from the read-only list and removed through getDetails;
     * returns true when details is empty and the object itself is inherited.
     */
    private boolean filterObjects(XIBOObject boObject) {
        EList<XIBOObject> details = boObject.getDetailsReadOnly();
        List<XIBOObject> itemToRemove = null;
        if (!details.isEmpty()) {
            for (XIBOObject detail : details) {
            	boolean remove = detail.isInherited();
            	if (remove) {
            		if (itemToRemove == null) {
                		itemToRemove = new ArrayList<XIBOObject>(details.size());
                	}
                	itemToRemove.add(detail);
            	}
            }
        }
        if (itemToRemove != null) {
        	boObject.getDetails().removeAll(itemToRemove);
        }
        if (details.size() == 0 && boObject.isInherited()) {
            return true;
        }
        return false;
    }

	/**
	 * Used when no provider service exists; returns null for every core universe name.
	 */
	private static class NullCoreUniverseProvider implements IXICoreUniverseProvider {

		public File getCoreUniverseFile(String universeCoreName) throws IOException {
			return null;
		}
		
	}

}
