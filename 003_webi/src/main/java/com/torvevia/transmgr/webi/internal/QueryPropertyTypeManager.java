/*
 * Describes the Queries folder, whose children are the data providers that own at least one
 * localized object. Each call gathers the distinct provider IDs and fetches each provider through
 * the document's data provider manager. The fetched objects stay in dpList until the next call, or
 * until releaseDP hands them back to WICDZCoreWorkspaceFactory.
 */
package com.torvevia.transmgr.webi.internal;

import com.torvevia.cube.c3LocalizedObject;
import com.torvevia.cube.ic3DataProvider;
import com.torvevia.cube.ic3DataProviderManager;
import com.torvevia.cube.ic3DataProvider_out;
import com.torvevia.wicdzcorelib.WICDZCoreWorkspaceFactory;
import com.sap.translation.core.doc.ITMgrPropertyInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

public class QueryPropertyTypeManager extends TypeManager {

	QueryProperty queryName = new QueryProperty();
	private List<ic3DataProvider> dpList = new ArrayList<ic3DataProvider>();

	/**
	 * Releases every provider fetched so far and empties the list, so each provider is released
	 * once.
	 */
	public void releaseDP() {
		if (null != dpList) {
			Iterator<ic3DataProvider> iter = dpList.iterator();
			while (iter.hasNext()) {
				ic3DataProvider dp = iter.next();
				WICDZCoreWorkspaceFactory.releaseObject(dp);
			}
			dpList.clear();
		}
	}

	public QueryPropertyTypeManager(WebDocument document) {
		super(QueryProperty.class, document);
	}

	public Object[] getChildren(Object entity) {

		Collection<?> localizedObjects = getDocument().getLocalizedObjects();
		if (localizedObjects != null) {
			WebiHelper.LOGGER.log(Level.FINEST, "Localized objects count " + localizedObjects.size());
			// A set, so a provider with many localized objects is fetched only once; the set's
			// iteration order, not the collection's order, decides the child order.
			Set<String> dpListID = new HashSet<String>();
			Iterator<?> iter = localizedObjects.iterator();
			while (iter.hasNext()) {
				c3LocalizedObject obj = (c3LocalizedObject) iter.next();
				dpListID.add(obj.dpID);
			}

			ic3DataProviderManager dataProviderManager = getDocument().getDataProviderManager();
			if (dataProviderManager != null) {
				Iterator<String> it = dpListID.iterator();
				// release the data providers fetched by a previous call
				releaseDP();
				while (it.hasNext()) {
					String dpID = it.next();
					ic3DataProvider_out pDataProvider = new ic3DataProvider_out();
					// Providers the manager fails to find, shown by a negative code, are skipped
					// without logging.
					int r = dataProviderManager.GetDataProviderByKey(dpID, pDataProvider);
					if (r >= 0) {
						dpList.add(pDataProvider.getValue());
					}
				}
				WebiHelper.LOGGER.log(Level.INFO, "DP count " + dpList.size());
				return dpList.toArray();
			}
		}
		// Null rather than an empty array when there is no collection or no manager; in those
		// cases providers from an earlier call stay in dpList.
		return null;
	}

	public String getEntityId(Object entity) {
		return "Query_title";
	}

	public String getImageKey(Object entity) {
		return Icons.FOLDERS;
	}

	public ITMgrPropertyInfo getTextPropertyInfo(Object entity) {
		return queryName;
	}

	public ITMgrPropertyInfo[] getLocalizedProperties(Object entity) {
		return null;
	}
}
