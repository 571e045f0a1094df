/*
 * Part of the report engine's stand-in: the report document's name, repository id and
 * properties. Calls answer a negative code on failure.
 */
package com.torvevia.cdzsrv;

import com.torvevia.tools.String_out;

public interface idgDocument {

	int GetName(String_out name);

	int GetDocRepoId(String_out repoId);

	int GetProperty(String property, String_out value);

	int SetProperty(String property, String value);
}
