/*
 * Part of the report engine's stand-in: finds a data provider by its id.
 */
package com.torvevia.cube;

public interface ic3DataProviderManager {

	int GetDataProviderByKey(String key, ic3DataProvider_out dataProvider);
}
