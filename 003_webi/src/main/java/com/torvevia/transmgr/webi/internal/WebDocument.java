/*
 * Opens a Web Intelligence document through a core workspace engine, keeps the native interfaces
 * that the open yields, and serves them to translation tooling through ITMgrDocument. Construction
 * runs loadDocument, which creates the workspace, starts an instance from an XML user-info block,
 * opens the document from an XML doc spec, and then fetches the user document, root document,
 * localization dictionary and data provider manager. Calls about a single entity go to a fixed,
 * ordered list of type managers built after loading. save drops locale strings that are not in the
 * dictionary's locale list, passes the locales to the info object, writes the localized objects
 * back and saves to docName. dispose releases the native objects, the workspace last.
 */
package com.torvevia.transmgr.webi.internal;

import com.torvevia.cdzsrv.idgDocument;
import com.torvevia.cdzsrv.idgDocument_out;
import com.torvevia.cube.c3LocalizedObject;
import com.torvevia.cube.ic3DataProviderManager;
import com.torvevia.cube.ic3DataProviderManager_out;
import com.torvevia.cube.ic3LocalizationDict;
import com.torvevia.cube.ic3LocalizationDict_out;
import com.torvevia.cube.ic3UserDocument;
import com.torvevia.cube.ic3UserDocument_out;
import com.torvevia.tools.String_out;
import com.torvevia.tools.UTF8Buffer;
import com.torvevia.tools.Vector_out;
import com.torvevia.wicdzcorelib.IWICDZCore;
import com.torvevia.wicdzcorelib.IWICDZCoreWorkspace;
import com.torvevia.wicdzcorelib.WICDZCoreWorkspaceFactory;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.sap.translation.cms.client.core.TransMgrCmsError;
import com.sap.translation.core.doc.ITMgrDocument;
import com.sap.translation.core.doc.ITMgrPropertyInfo;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Document that manages a WebIntelligence document
 */

public class WebDocument implements ITMgrDocument {

	private IWICDZCoreWorkspace  	workspace;	
	private IWICDZCore   		 	coreDocument;
	private idgDocument				dgDocument;
	private ic3UserDocument 		c3Document;
	private ic3LocalizationDict		c3LocalizationDict;
	private ic3DataProviderManager  c3DataProviderManager;
	/**
	 * Besides naming the open file, this is the path save writes to, and saveAs replaces it. When
	 * there is no docid it also becomes the DOCID in the doc spec.
	 */
	private String					docName;  // full name of physical doc file
	/**
	 * Filled only when loadDocument obtains a non-null dgDocument; otherwise it stays null. save
	 * iterates and rewrites this same vector.
	 */
	private Vector<?> localizedObjects = null; 
	/**
	 * Set to 1 by every successful API check and back to 0 by any failed one, so it is 1 only when
	 * the last checked call succeeded.
	 */
	private int securityState = 0;
	/**
	 * Position matters: getTypeManager returns entries 0, 2, 4, 5, 8 and 10 by index, and dispose
	 * casts entry 7.
	 */
	private List<TypeManager> typeManagers = new ArrayList<TypeManager>();
	private IInfoObject infoObject;
	
	/** 
	 * Creates a new instance of WebDocument
	 */
	public WebDocument(String docName, WebDocumentLoaderInfo loaderInfo, IInfoObject infoObject) {
		init(docName, loaderInfo, infoObject);
	}
	
	/** 
	 * Creates a new instance of WebDocument when no info object is available (when loading local files for example)
	 */
	public WebDocument(String docName, WebDocumentLoaderInfo loaderInfo) {
		init(docName, loaderInfo, null);
	}
	
	private void init(String docName, WebDocumentLoaderInfo loaderInfo, IInfoObject infoObject) {
		this.docName = docName;
		this.infoObject = infoObject;
		// Any failure during loading is rethrown as a RuntimeException, so construction throws
		// rather than return a half-loaded document.
		loadDocument(loaderInfo);

		// The document is loaded before the managers are built. The order of these adds fixes the
		// indices that getTypeManager and dispose use, so inserting or reordering entries shifts
		// them.
		typeManagers.add(new PromptTypeManager(this));
		typeManagers.add(new PromptnameTypeManager(this));
		typeManagers.add(new DataProviderTypeManager(this));
		typeManagers.add(new StaticstringnameManager(this));
		typeManagers.add(new StaticstringTypeManager(this));
		typeManagers.add(new UserVariableTypeManager(this));
		typeManagers.add(new UserVariableNameManager(this));
		typeManagers.add(new QueryPropertyTypeManager(this));
		typeManagers.add(new AlerterNameDescTypeManager(this));
		typeManagers.add(new AlerterTypeManager(this));
		typeManagers.add(new ReportNameDescManager(this));
		typeManagers.add(new ReportTypeManager(this));
		typeManagers.add(new DocumentTypeManager(this));
	}

	/**
	 * Only the two listed features answer TRUE; every other feature yields null, not FALSE.
	 */
	public Boolean isFeatureEnabled(Feature feature) {
		Boolean value = null;
		switch (feature) {
			case MODIFICATION_DATE :
				value = Boolean.TRUE;
				break;
			case NOTE_SUPPORT :
				value = Boolean.TRUE;
				break;
			default :
				break;
		}
		return value;
	}
	
	/**
	 * Each engine call is checked in turn: a negative code or a null result throws, and the outer
	 * catch wraps that in a RuntimeException. Later steps depend on objects from earlier ones, so
	 * the order cannot change.
	 */
	private void loadDocument(WebDocumentLoaderInfo loaderInfo)
	{		
		WebiHelper.LOGGER.fine("loading WebDocument");
		try {
			// Starts at 0 so that a load that fails before the first check does not report a
			// previous state.
			securityState = 0;
			
			workspace = WICDZCoreWorkspaceFactory.createWorkspace();
			checkAPI(0, workspace,   "createWorkspace");
				
			int err = workspace.init();
			checkAPICode(err, "init");
			
			coreDocument= workspace.getCdzCoreEngine ();
			checkAPI(0,  coreDocument,  "getCdzCoreEngine");
			
			err = coreDocument.initTemporaryDirectory("", "TransMgr");
	        checkAPICode(err, "initTemporaryDirectory");
	        
	        // These defaults apply when loaderInfo is null. A docid of 0 selects workgroup
	        // connection mode and a local doc spec below.
	        String configName = "";
	        String serializedLoginInfo = "";
	        String logonToken   = "";
	        int    docid = 0;
	        
	        if (loaderInfo != null) {
	        	configName = loaderInfo.getConfigName();
	        	serializedLoginInfo = loaderInfo.getSerializedLoginInfo();
	        	// A null token becomes "" because getBytes is called on it unconditionally below.
	        	logonToken   = (loaderInfo.getLogonToken() == null) ? "" : loaderInfo.getLogonToken();
	        	docid       = loaderInfo.getDocId();
	        }
			        
	        // Every value is base64 of its UTF-8 bytes, so no quote can break an attribute. The
	        // result looks like <USERINFO><OPTIONS CONFIGNAME="…" SERIALIZEDSESSION="…"
	        // SESSIONLOGONTOKEN="…" CONNECTION_MODE="ONLINE" LOCALE="en_US"/></USERINFO>, with an
	        // empty attribute wherever a value is empty or skipped.
	        StringBuffer userInfo = new StringBuffer("<USERINFO>");
			userInfo.append("<OPTIONS CONFIGNAME=\"");
			if (!configName.equals("")) {
				userInfo.append(WebiHelper.base64Encode(configName.getBytes("UTF-8")));
			}
			
			userInfo.append("\" ");
			userInfo.append("SERIALIZEDSESSION=\"");
			// A null value, which WebDocumentLoaderInfo.setDocId produces for corporate documents,
			// leaves SERIALIZEDSESSION empty.
			if (serializedLoginInfo != null) {
				userInfo.append(WebiHelper.base64Encode(serializedLoginInfo.getBytes("UTF-8")));
			}
			
			userInfo.append("\" ");	
			userInfo.append("SESSIONLOGONTOKEN=\"").append(
					WebiHelper.base64Encode(logonToken.getBytes("UTF-8")))
					.append("\" ");
				
			// we are either in online mode - working with a CMS documents - or local file mode  
			if (docid > 0) {
				userInfo.append( "CONNECTION_MODE=\"ONLINE\" "); 	
			}
			else {
				userInfo.append( "CONNECTION_MODE=\"WORKGROUP\" "); 	
			}
			
			// The session locale is always en_US, whatever the document's own locales are.
			userInfo.append("LOCALE=\"en_US\"/>");
			userInfo.append("</USERINFO>");
			
			UTF8Buffer clientInfo = new UTF8Buffer(userInfo.toString());
			
			boolean bSessionInTLS = true;
			err = coreDocument.initInstance(clientInfo, bSessionInTLS);
			checkAPICode(err, "initInstance");
			
			
			// escape the document name so it can be used in XML attributes
			String encodedDocName = WebiHelper.escapeXmlEntities(docName, true);
			
			// open document
			StringBuffer sDocSpec = new StringBuffer("<?xml version=\"1.0\"?>\n");
			
			// For docid 42 this builds <DOCSPEC REPOTYPE="corporate" DOCID="42" TOKEN="name"
			// TYPE="cdzdocument" />. With docid 0 it builds REPOTYPE="local", and the escaped
			// document name also fills DOCID.
			if (docid > 0) {
				sDocSpec.append("<DOCSPEC REPOTYPE=\"corporate\"");
			} else {
				sDocSpec.append("<DOCSPEC REPOTYPE=\"local\"");
			}
			
			sDocSpec.append(" DOCID=\"");
			
			if (docid > 0) {
				sDocSpec.append(Integer.toString(docid));
			} else {
				sDocSpec.append(encodedDocName); 
			}
			
			sDocSpec.append("\"");
			sDocSpec.append(" TOKEN=\"").append(encodedDocName).append("\"");
			sDocSpec.append(" TYPE=\"cdzdocument\"");
			sDocSpec.append(" />");
			
			UTF8Buffer docSpec = new UTF8Buffer();
			// The UTF-8 bytes are set on value directly instead of passing the string to the
			// constructor as clientInfo does.
			docSpec.value= sDocSpec.toString().getBytes("UTF-8");        
			
			err = coreDocument.openDocumentFromDocSpec(docSpec);
			checkAPICode(err, "openDocumentFromDocSpec");
			
			ic3UserDocument_out pc3UserDocument = new ic3UserDocument_out();
			err = coreDocument.getC3UserDocument(pc3UserDocument);	
			
			// A null user document is tested before err is checked, so it is reported as an
			// authorization error rather than the generic null-object failure.
			c3Document = pc3UserDocument.getValue();
			if(c3Document == null)
				throw TransMgrCmsError.ERR_AUTHORIZED.create(null, new Object[0]);
			
			checkAPI(err, c3Document, "getC3UserDocument");
			
			idgDocument_out pDGDocument = new idgDocument_out();
			err = coreDocument.getDGDocument(pDGDocument);
			dgDocument = pDGDocument.getValue();
			checkAPI(err, c3Document, "getDGDocument");
			
			ic3LocalizationDict_out pLocDict = new ic3LocalizationDict_out();
			err = c3Document.GetLocalizationDictInterface(pLocDict);
			c3LocalizationDict = pLocDict.getValue();
			checkAPI(err, c3LocalizationDict, "GetLocalizationDictInterface");
			
			ic3DataProviderManager_out pDataProviderManager = new ic3DataProviderManager_out();			
			err = c3Document.GetDPManager(pDataProviderManager);
			c3DataProviderManager = pDataProviderManager.getValue();
			checkAPI(err, c3Document, "GetDPManager");
			
			// get LocalizedObjects
			if (dgDocument != null) {
								
				// Only reached when dgDocument is non-null. Otherwise localizedObjects stays null,
				// and later calls that iterate it fail.
				Vector_out result = new Vector_out();
				c3LocalizationDict.GetLocalizedObjects(result);
				localizedObjects = result.getValue();

				String_out dgDocumentName = new String_out();
				dgDocument.GetName(dgDocumentName);
				
				WebiHelper.LOGGER.fine("dgDocument: " + dgDocumentName.getValue());
				WebiHelper.LOGGER.fine("localizedObjects: " + localizedObjects.toString());
			}
		}
		catch(Exception e) {
			// The constructor throws, so dispose is never called: what was obtained is released
			// here, the workspace last.
			WICDZCoreWorkspaceFactory.releaseObject(c3DataProviderManager);
			WICDZCoreWorkspaceFactory.releaseObject(c3LocalizationDict);
			WICDZCoreWorkspaceFactory.releaseObject(c3Document);
			WICDZCoreWorkspaceFactory.releaseObject(dgDocument);
			WICDZCoreWorkspaceFactory.releaseObject(coreDocument);
			WICDZCoreWorkspaceFactory.releaseObject(workspace);
			throw new RuntimeException(e);
		}		
	}
	
	public Vector<?> getLocalizedObjects() {
		return localizedObjects;
	}
	
	public ic3UserDocument getC3Document() {
		return c3Document;
	}
	public ic3DataProviderManager getDataProviderManager() {
		return c3DataProviderManager;
	}
	
	private TypeManager getTypeManager(Object entity) {
		for (TypeManager typeManager : typeManagers) {
			if (typeManager.isManagedType(entity)) {
				// The first manager whose isManagedType accepts the entity wins. For a
				// c3LocalizedObject that some manager accepted, the type field then overrides that
				// choice by position: type 3 gives index 4, type 6 gives index 8, and types
				// without a branch (5, 7) keep the matching manager. With no match the result is
				// null, and the public methods that call this throw NullPointerException.
				if (entity instanceof c3LocalizedObject) {
					c3LocalizedObject obj = (c3LocalizedObject)entity;

					// localized object types map to fixed positions in typeManagers
					if (obj.type == 1) {		
						return typeManagers.get(0);
					} 
					else if (obj.type == 2) {		
						return typeManagers.get(2);
					} 
					else if (obj.type == 3){
						return typeManagers.get(4);
					}
					else if (obj.type == 4) {		
						return typeManagers.get(5);
					}
					else if (obj.type == 6) {		
						return typeManagers.get(8);
					} 
					else if (obj.type == 8) {		
						return typeManagers.get(10);
					} 
				}
				return typeManager;
			}
		}
		return null;
	}

	public int getSecurityState() {
		return securityState;
	}
	
	// methods for write access 
	
	public void addAvailableLocale(Locale aLocale) {
		c3LocalizationDict.AddLocale(getBOLocale(aLocale));
	}
	
	public void dispose() {
		// Relies on index 7 being the QueryPropertyTypeManager. Its data provider is released
		// before the managers are cleared and before the data provider manager itself is released.
		// After dispose every native field is null, so other methods on this instance fail.
		QueryPropertyTypeManager dpManager = (QueryPropertyTypeManager) typeManagers.get(7);
		dpManager.releaseDP();
		if(typeManagers != null)
			typeManagers.clear();
		if(localizedObjects != null) {
			localizedObjects.clear();
			localizedObjects = null;
		}
		WICDZCoreWorkspaceFactory.releaseObject(c3DataProviderManager);
		c3DataProviderManager = null;
		WICDZCoreWorkspaceFactory.releaseObject(c3LocalizationDict);
		c3LocalizationDict = null;
		WICDZCoreWorkspaceFactory.releaseObject(c3Document);
		c3Document = null;
		WICDZCoreWorkspaceFactory.releaseObject(dgDocument);
		dgDocument = null;
		WICDZCoreWorkspaceFactory.releaseObject(coreDocument);
		coreDocument = null;
		WICDZCoreWorkspaceFactory.releaseObject(workspace);
		workspace = null;
	}
	
	public Object[] getChildren(Object entity) {
		return getTypeManager(entity).getChildren(entity);
	}
	
	/**
	 * Yields null when the stored default is empty or has more than three underscore-separated
	 * parts.
	 */
	public Locale getFallbackLocale() {
		String boLocale = c3LocalizationDict.GetDefaultLocale();
		return getLocale(boLocale);
	}
	
	public String getEntityId(Object entity) {
		return getTypeManager(entity).getEntityId(entity);
	}
	
	public String getImageKey(Object entity) {
		return getTypeManager(entity).getImageKey(entity);
	}
	
	public InputStream getImageStream(String imageKey) {
		// The key is resolved as a classpath resource relative to this class's package; a missing
		// resource gives null.
		return this.getClass().getResourceAsStream(imageKey);
	}
	
	public ITMgrPropertyInfo[] getLocalizedProperties(Object entity) {
		return getTypeManager(entity).getLocalizedProperties(entity);
	}
	
	/**
	 * WebDocumentHandler casts this root to idgDocument to read and write SI_CUID.
	 */
	public Object getRoot() {
		return dgDocument;
	}


	
	public ITMgrPropertyInfo getTextPropertyInfo(Object entity) {
		return getTypeManager(entity).getTextPropertyInfo(entity);
	}
	
	/**
	 * Compares BO-form strings, so Locale iw_IL matches a stored "he_IL".
	 */
	public boolean isSupportedLocale(Locale aLocale) {
		String sLocale = getBOLocale(aLocale);
		
		Vector_out pVector = new Vector_out();
		c3LocalizationDict.GetLocalesList(pVector);
		Vector<?> vLocales = pVector.getValue();
		if(vLocales != null)
			return vLocales.contains(sLocale);
		else return false;
	}
	
	public void removeAvailableLocale(Locale aLocale) {
		c3LocalizationDict.RemoveLocale(getBOLocale(aLocale));
	}
	
	public void save() {
		int r = -1;
		
		WebiHelper.LOGGER.fine("saving WebDocument from Translation Manager");
		
		Locale[] locales =  getAvailableLocales();
		
		// localizedObjects whose strings are not a map of locale keys are left untouched
		// Each strings key set is a live view of its map, so iter2.remove deletes that
		// locale's entry. For example, with available locales {fr_FR} and keys {fr_FR, de_DE,
		// _NoLocale_}, only de_DE is removed. The catch sits inside the outer loop, so a
		// ClassCastException ends pruning for that object alone.
		for (Iterator<?> iter1 = localizedObjects.iterator(); iter1.hasNext();) 
		{
			try {
				c3LocalizedObject localizedObject = (c3LocalizedObject)iter1.next();
				
				Set<String> localizedStrings = localizedObject.strings.keySet();
					
				// remove unsupported locales
				for (Iterator<String> iter2 = localizedStrings.iterator(); iter2.hasNext();) {
					String strLocale = iter2.next(); 
					
					boolean found = false;
	    			if (!strLocale.equals("_NoLocale_")) {
	    				for (Locale locale : locales) {
	    					if (getBOLocale(locale).equals(strLocale)) {
	    						found = true;
	    						break;
	    					}
	    				}
	    			} else {
	    				found = true;
	    			}
					if (!found) {
						iter2.remove();
					}
				}
			}
			catch (ClassCastException ex) {
				// ignored: such an object is saved as it is
			}
		}
		
		// A null infoObject means the document was opened from a local file with no CMS object.
		if (infoObject == null) {
			WebiHelper.LOGGER.log(Level.FINE, "WebDocument has no infoObject: assuming it is a local document");
		}
		else {
			WebiHelper.LOGGER.log(Level.FINE, "setting WebI infoObject's locales to " + Arrays.toString(locales));
						
			try {
				// setDocL10NLocales is invoked by reflection on the concrete info object class
				Method m1 = infoObject.getClass().getMethod("setDocL10NLocales", new Class[] {Locale[].class});
				boolean accessible = m1.isAccessible();
				m1.setAccessible(true);
				m1.invoke(infoObject, new Object[] {locales});
				m1.setAccessible(accessible);
			}
			catch (Exception ex) {
				WebiHelper.LOGGER.log(Level.WARNING, "exception caught while setting locales on WebI document: " + ex.getMessage());
			}
		}
		
		try {
			WebiHelper.LOGGER.fine("calling c3LocalizationDict.SetLocalizedObjects with: " + localizedObjects.toString());
			
			// A negative result here is only logged. r is then overwritten by the save result, so
			// the check after the try reports only the file save.
			r = c3LocalizationDict.SetLocalizedObjects(localizedObjects);
			
			if (r < 0) {
				WebiHelper.LOGGER.log(Level.WARNING, "SetLocalizedObject failed");
			}
			
	    	// Writes to docName, which saveAs may have replaced.
	    	UTF8Buffer path= new UTF8Buffer();
	    	path.value= docName.getBytes("UTF-8");
	    	r = coreDocument.saveDocumentToPath(path);
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	    
        if (r < 0) {
        	WebiHelper.LOGGER.log(Level.WARNING, "Save failed:" + r); 	
        }
	}

	/**
	 * Only changes the target path; nothing is written until save is called.
	 */
	public void saveAs(File widFile) {
        docName = widFile.getAbsolutePath();
	}

	public void setFallbackLocale(Locale locale) {
		String sLocale = getBOLocale(locale);
		c3LocalizationDict.SetDefaultLocale(sLocale);
	}
	
	/**
	 * Negative codes mean failure; zero and positive codes count as success and set securityState
	 * to 1.
	 */
	private void checkAPICode(int err, String api) throws Exception {
		if (err < 0) {
			securityState = 0;
			String message = api + " failed:" + err;
			WebiHelper.LOGGER.log(Level.WARNING, message);
			throw new Exception(message);
		}
		securityState = 1;
	}
	
	/**
	 * The code is checked first, so a failing call is reported as failed even when it also
	 * returned an object.
	 */
	private void checkAPI(int err, Object result, String api) throws Exception {
		checkAPICode(err, api);
		if (result == null) {
			securityState = 0;
			String message = api + " returned a null object";
			WebiHelper.LOGGER.log(Level.WARNING, message);
			throw new Exception(message);
		}
	}
	
	private Locale getLocale(String aBOLocale) {
		if ((aBOLocale == null) || (aBOLocale.equals(""))) return null;
		try {
			// Examples: "en" gives Locale("en"), "en_US" gives ("en","US"), and three parts add a
			// variant. Four or more parts give null. split drops trailing empty strings, so "en_"
			// also gives Locale("en").
			String[] parts = aBOLocale.split("_");
			if (parts.length == 1) return new Locale(parts[0]);
			if (parts.length == 2) return new Locale(parts[0], parts[1]);
			if (parts.length == 3) return new Locale(parts[0], parts[1], parts[2]);
			return null;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static String getBOLocale(Locale aLocale) {
		if (aLocale != null) { 
			// hack: fixing JDK mapping of iw/in to other codes
			if (aLocale.toString().equals("iw_IL")) return "he_IL"; 
			if (aLocale.toString().equals("in_ID")) return "id_ID";
			
			return aLocale.toString(); 
		}
		return "";
	}
	
	public Locale getSourceLocale() {
		String property = "locale";
		String_out pValue = new String_out();
		int r = dgDocument.GetProperty(property, pValue);
		if (r >= 0) {
			return getLocale(pValue.getValue());
		} else {
			WebiHelper.LOGGER.log(Level.WARNING, "Can't get 'locale' document property");
			// A failed property read falls back to the JVM default locale, but a property that
			// getLocale cannot convert returns null.
			return Locale.getDefault(); 
		}
	}
	
	public Locale[] getAvailableLocales() {
		try {
			Vector_out pVector = new Vector_out();
			c3LocalizationDict.GetLocalesList(pVector);
			Vector<?> v = pVector.getValue();

			if (v != null){
				WebiHelper.LOGGER.log(Level.INFO, "Supported locales:" + v.size());
				
				// Entries that convert to null are dropped and the rest are compacted in order;
				// ["en_US", "", "fr"] gives [en_US, fr]. A non-String entry throws
				// ClassCastException, which is wrapped. A null list gives an empty array.
				Locale[] pLocales = new Locale[v.size()];			
				int nNullLocale = 0;
				for (int i=0;i<v.size(); i++) {
					pLocales[i] = getLocale((String) v.get(i));
					if (pLocales[i] == null) nNullLocale++;
					WebiHelper.LOGGER.log(Level.INFO, "Locale " + i + " " + pLocales[i]);
				}
				
				// remove null locales
				if (nNullLocale != 0) {
					Locale[] pLocales2 = new Locale[v.size() - nNullLocale];
					int j = 0;
					for (int i=0; i<v.size(); i++) {
						if (pLocales[i] != null) {
							pLocales2[j] = pLocales[i];
							j++;
						}
					}
					pLocales = pLocales2;
				}
				return pLocales;
			}
		}
		catch (Exception e)  {
			throw new RuntimeException(e);
		}
		return new Locale[0];
	}
	
	public boolean isLocaleVisible(Locale locale) {
		String sLocale = getBOLocale(locale);
		return c3LocalizationDict.IsLocalePublished(sLocale);
	}
	
	@Deprecated
	public void setMasterLocale(Locale locale) {
		String sLocale = getBOLocale(locale);
		c3LocalizationDict.SetDesignLocale(sLocale);
	}

	/**
	 * The flag is stored against the BO-form locale string, as in isLocaleVisible.
	 */
	public void setLocaleVisible(Locale locale, boolean published) {
		String sLocale = getBOLocale(locale);
		c3LocalizationDict.SetLocalePublishedProperty(sLocale, published);	
	}
	
	/**
	 * Returns null when the property cannot be read.
	 */
	public String getCuid() {
		String property = "SI_CUID";
		String_out pValue = new String_out();
		int r = dgDocument.GetProperty(property, pValue);
		if (r >= 0) {
			return pValue.getValue();
		} else {
			WebiHelper.LOGGER.log(Level.WARNING, "Can't get 'SI_CUID' property");
			return null; 
		}
	}

	/**
	 * A failed write is only logged; callers are not told.
	 */
	public void setCuid(String aCuid) {
		String property = "SI_CUID";
		int r = dgDocument.SetProperty(property, aCuid);
		if (r < 0) {
			WebiHelper.LOGGER.log(Level.WARNING, "SetProperty 'SI_CUID' failed");
		}
	}
	
	/**
	 * Always false for this document type.
	 */
	public boolean isSourceLocaleModifiable() {
		return false;
	}
}
