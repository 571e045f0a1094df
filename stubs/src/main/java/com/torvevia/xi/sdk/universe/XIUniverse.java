/*
 * Part of the universe SDK's stand-in: the universe, root of the model. Its top-level classes are
 * the items of a root class that has no parent.
 */
package com.torvevia.xi.sdk.universe;

import java.util.Locale;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class XIUniverse extends XIEntity {

	private final Locale documentLocale;
	private final String clusterGuid;
	private String cuid;
	private final XIParameters parameters;
	private final XIBOClass rootClass;
	private final EList<XIContext> contexts = new BasicEList<XIContext>();
	private final EList<XIPrompt> prompts = new BasicEList<XIPrompt>();
	private final EList<XIHierarchy> hierarchies = new BasicEList<XIHierarchy>();
	private final EList<XITable> tables = new BasicEList<XITable>();
	private final EList<XIJoin> joins = new BasicEList<XIJoin>();

	public XIUniverse(String id, String name, XIParameters parameters, Locale documentLocale, String clusterGuid,
			String cuid) {
		super(id, name, "");
		this.parameters = parameters;
		this.documentLocale = documentLocale;
		this.clusterGuid = clusterGuid;
		this.cuid = cuid;
		this.rootClass = new XIBOClass("0", "", "", false, null);
	}

	public Locale getDocumentLocale() {
		return documentLocale;
	}

	public String getClusterGuid() {
		return clusterGuid;
	}

	public String getCuid() {
		return cuid;
	}

	public void setCuid(String cuid) {
		this.cuid = cuid;
	}

	public XIParameters getParameters() {
		return parameters;
	}

	public XIBOClass getRootClass() {
		return rootClass;
	}

	public EList<XIContext> getContexts() {
		return contexts;
	}

	public EList<XIPrompt> getPrompts() {
		return prompts;
	}

	public EList<XIHierarchy> getHierarchies() {
		return hierarchies;
	}

	public EList<XITable> getTables() {
		return tables;
	}

	public EList<XIJoin> getJoins() {
		return joins;
	}
}
