/*
 * Collects icon image locations as string constants, which serve as the image keys that type infos
 * return from getImageKey. Each begins with a slash, which makes it a path from the classpath root
 * when it is passed to Class.getResource.
 */
package com.torvevia.transmgr.unv.internal;

/**
 * Class which contains the URLs of all icons.
 */
public final class Icons {

	/**
	 * Private constructor, so the final class is never instantiated and serves only as a holder of
	 * constants.
	 */
	private Icons() {
	};

	/**
	 * Used for condition elements (XIBOCondition) in TypeInfoManager.
	 */
	public static final String BUSINESS_FILTER = "/com/torvevia/transmgr/unv/internal/icons/BusinessFilter.png"; //$NON-NLS-1$

	public static final String CLASS = "/com/torvevia/transmgr/unv/internal/icons/Class.png"; //$NON-NLS-1$

	public static final String CLASSES = "/com/torvevia/transmgr/unv/internal/icons/Classes.png"; //$NON-NLS-1$

	public static final String CONTEXT = "/com/torvevia/transmgr/unv/internal/icons/Context.png"; //$NON-NLS-1$

	public static final String CONTEXTS = "/com/torvevia/transmgr/unv/internal/icons/Contexts.png"; //$NON-NLS-1$

	public static final String DATA_FOUNDATION = "/com/torvevia/transmgr/unv/internal/icons/DataFoundation.png"; //$NON-NLS-1$

	/**
	 * Shared by object qualifications 2, 4 and 5 in TypeInfoManager.
	 */
	public static final String DIMENSION_ATTRIBUTE = "/com/torvevia/transmgr/unv/internal/icons/DimensionAttribute.png"; //$NON-NLS-1$

	public static final String DRILL_PATH = "/com/torvevia/transmgr/unv/internal/icons/DrillPath.png"; //$NON-NLS-1$

	public static final String DRILL_PATHS = "/com/torvevia/transmgr/unv/internal/icons/DrillPaths.png"; //$NON-NLS-1$

	/**
	 * Used both for a single hierarchy and for the hierarchies collection under a universe, since
	 * there is no plural key for hierarchies.
	 */
	public static final String HIERARCHY = "/com/torvevia/transmgr/unv/internal/icons/Hierarchy.png"; //$NON-NLS-1$

	/**
	 * Returned for objects with qualification 3.
	 */
	public static final String MEASURE = "/com/torvevia/transmgr/unv/internal/icons/Measure.png"; //$NON-NLS-1$

	public static final String PROMPT = "/com/torvevia/transmgr/unv/internal/icons/Prompt.png"; //$NON-NLS-1$

	public static final String PROMPTS = "/com/torvevia/transmgr/unv/internal/icons/Prompts.png"; //$NON-NLS-1$

	/**
	 * Returned for objects with qualification 1.
	 */
	public static final String PROPERTY = "/com/torvevia/transmgr/unv/internal/icons/Property.png"; //$NON-NLS-1$

	public static final String TABLE = "/com/torvevia/transmgr/unv/internal/icons/Table.png"; //$NON-NLS-1$

	public static final String TABLES = "/com/torvevia/transmgr/unv/internal/icons/Tables.png"; //$NON-NLS-1$

	public static final String UNIVERSE = "/com/torvevia/transmgr/unv/internal/icons/Universe.png"; //$NON-NLS-1$
}
