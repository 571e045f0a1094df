/*
 * Registers one type info per kind of universe element and hands out the right one for a class:
 * get scans the list in the order the entries were added and returns the first one that accepts
 * the class. Together the entries describe the translation tree. A universe yields four collection
 * wrappers, a class yields its objects and an object yields its details, while every other element
 * is a leaf whose getChildren returns null.
 */
package com.torvevia.transmgr.unv.internal;

import com.torvevia.xi.sdk.universe.XIBOClass;
import com.torvevia.xi.sdk.universe.XIBOCondition;
import com.torvevia.xi.sdk.universe.XIBOObject;
import com.torvevia.xi.sdk.universe.XIContext;
import com.torvevia.xi.sdk.universe.XIEntity;
import com.torvevia.xi.sdk.universe.XIHierarchy;
import com.torvevia.xi.sdk.universe.XIPrompt;
import com.torvevia.xi.sdk.universe.XIUniverse;
import com.sap.translation.core.doc.ITMgrPropertyInfo;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public class TypeInfoManager {

	/**
	 * Lookup order is insertion order; see get.
	 */
	private List<ITypeInfo> infos;

	public TypeInfoManager(final UnvDocument document) {
		super();

		this.infos = new ArrayList<ITypeInfo>();

		// Order from most specific to less specific

		this.add(new DefaultTypeInfo(document, XIBOObject.class, 0, null, 0, 4, 38) {

			@Override
			protected ITMgrPropertyInfo createPropertyInfo(int propertyId, boolean isLocalized) {
				// Property 38 gets ObjectFormatPropertyInfo, which converts format patterns and is
				// always localized; any other id uses the default descriptor.
				if (propertyId == 38) {
					return new ObjectFormatPropertyInfo(propertyId, this);
				}
				else {
					return super.createPropertyInfo(propertyId, isLocalized);
				}
			}

			@Override
			public String getImageKey(final Object object) {
				final XIBOObject obj = (XIBOObject)object;

				// Icon depends on the object qualification
				switch (obj.getQualification()) {
				// For example, qualification 3 gives MEASURE and 1 gives PROPERTY, while 2, 4 and
				// 5 all give DIMENSION_ATTRIBUTE; any other value falls back to the base key.
				case 1:
					return Icons.PROPERTY;
				case 2:
					return Icons.DIMENSION_ATTRIBUTE;
				case 3:
					return Icons.MEASURE;
				case 4:
					return Icons.DIMENSION_ATTRIBUTE;
				case 5:
					return Icons.DIMENSION_ATTRIBUTE;
				default:
					return super.getImageKey(object);
				}
			}

			@Override
			public Object[] getChildren(final Object parentElement) {
				final EList<XIBOObject> children = ((XIBOObject)parentElement).getDetailsReadOnly();

				// An empty detail list is reported as null rather than an empty array, like the
				// leaf types below.
				return children.size() == 0 ? null : children.toArray();
			}

			@Override
			public ITMgrPropertyInfo[] getLocalizedProperties(final Object object) {
				final XIBOObject o = (XIBOObject)object;
				// Inherited objects offer nothing to translate; null counts as an empty array.
				return (o.isInherited() ? null : super.getLocalizedProperties(object));
			}
		});

		this.add(new DefaultTypeInfo(document, XIBOCondition.class, 0, Icons.BUSINESS_FILTER, 0, 4) {

			@Override
			public Object[] getChildren(final Object parentElement) {
				return null;
			}
		});

		this.add(new DefaultTypeInfo(document, XIBOClass.class, 0, Icons.CLASS, 0, 4) {

			@Override
			public Object[] getChildren(final Object parentElement) {
				final XIBOClass c = (XIBOClass)parentElement;

				// A class's children are its objects, returned as a new array.
				return c.getObjects().toArray();
			}

			@Override
			public ITMgrPropertyInfo[] getLocalizedProperties(final Object object) {
				final XIBOClass c = (XIBOClass)object;
				// As with objects, inherited classes offer no properties to translate.
				return (c.isInherited() ? null : super.getLocalizedProperties(object));
			}
		});

		this.add(new DefaultTypeInfo(document, XIContext.class, 0, Icons.CONTEXT, 0, 2) {

			@Override
			public Object[] getChildren(final Object parentElement) {
				return null;
			}
		});

		this.add(new DefaultTypeInfo(document, XIHierarchy.class, 0, Icons.HIERARCHY, 0) {

			@Override
			public Object[] getChildren(final Object parentElement) {
				return null;
			}
		});

		this.add(new DefaultTypeInfo(document, XIPrompt.class, 0, Icons.PROMPT, 0) {

			@Override
			public Object[] getChildren(final Object parentElement) {
				return null;
			}
		});

		this.add(new CollectionTypeInfo());

		this.add(new DefaultTypeInfo(document, XIUniverse.class, 0, Icons.UNIVERSE, 0, 13) {

			private Object[] children;

			@Override
			public Object[] getChildren(final Object parentElement) {
				// Built on the first call and kept in this instance for later calls.
				if (this.children == null) {
					final XIUniverse universe = (XIUniverse)parentElement;
					// Four wrappers in a fixed order: contexts, the root class's objects, prompts
					// and hierarchies, each with a message key and an icon key.
					this.children = new Object[]{TypeInfoManager.createCW(universe.getContexts(), "collection.contexts", Icons.CONTEXTS), //$NON-NLS-1$
							TypeInfoManager.createCW(universe.getRootClass().getObjects(), "collection.classes", Icons.CLASSES), //$NON-NLS-1$
							TypeInfoManager.createCW(universe.getPrompts(), "collection.prompts", Icons.PROMPTS), //$NON-NLS-1$
							TypeInfoManager.createCW(universe.getHierarchies(), "collection.hierarchies", Icons.HIERARCHY)}; //$NON-NLS-1$
				}
				// Returns a copy, so callers cannot change the cached array.
				return this.children.clone();
			}

			@Override
			protected ITMgrPropertyInfo createPropertyInfo(final int propertyId, final boolean isLocalized) {
				// Universe description
				if (propertyId == 13) {
					return new DefaultPropertyInfo(propertyId, this, isLocalized) {

						@Override
						protected String getOriginalValue(final Object entity) {
							final XIUniverse universe = (XIUniverse)entity;
							// Reads the description from the universe parameters rather than
							// through the default lookup.
							return universe.getParameters().getDescription();
						}
					};
				}
				else {
					return super.createPropertyInfo(propertyId, isLocalized);
				}
			}
		});

		// Last entry, with a null image key and no children.
		this.add(new DefaultTypeInfo(document, XIEntity.class, 0, null) {

			@Override
			public Object[] getChildren(final Object parentElement) {
				return null;
			}
		});
	}

	private void add(final ITypeInfo typeInfo) {
		this.infos.add(typeInfo);
	}

	/**
	 * Returns null when no entry accepts the type.
	 */
	public ITypeInfo get(final Class<?> type) {
		for (final ITypeInfo typeInfo : this.infos) {
			if (typeInfo.isManagedType(type)) {
				return typeInfo;
			}
		}
		return null;
	}

	/**
	 * Wraps a model list together with the message key for its label and its icon key.
	 */
	private static CollectionWrapper createCW(final EList<?> list, final String labelId, final String imageKey) {
	    return new CollectionWrapper(list, labelId, imageKey);
    }
}
