/*
 * Part of the report engine's stand-in: the open report's entry to its localization dictionary
 * and its data providers.
 */
package com.torvevia.cube;

public interface ic3UserDocument {

	int GetLocalizationDictInterface(ic3LocalizationDict_out dict);

	int GetDPManager(ic3DataProviderManager_out manager);
}
