/*
 * Does the host translation program's part for one document, as the host opens a document
 * fetched from the repository:
 *   Example FILE [LOCALE [ENTITY-ID PROPERTY-ID VALUE]]
 * It prints the document's locales and its tree with every localized property, and with
 * ENTITY-ID PROPERTY-ID VALUE sets that property in LOCALE and saves.
 */
package com.torvevia.transmgr.example;

import com.sap.translation.cms.client.core.handler.IDocumentHandler;
import com.sap.translation.cms.client.core.session.SessionManager;
import com.sap.translation.core.doc.ITMgrDocument;
import com.sap.translation.core.doc.ITMgrDocumentFactory;
import com.sap.translation.core.doc.ITMgrPropertyInfo;
import com.sap.translation.core.doc.PropertyStatus;
import com.torvevia.transmgr.unv.UnvDocumentFactory;
import com.torvevia.transmgr.unv.cms.internal.UnvDocumentHandler;
import com.torvevia.transmgr.webi.DocumentFactory;
import com.torvevia.transmgr.webi.internal.WebDocumentHandler;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class Example {

	/**
	 * Filled by print as it walks the tree, keyed by entity id, and read by set to find the entity
	 * to change, so set only sees entities that print visited first.
	 */
	private final Map<String, Object> entities = new HashMap<String, Object>();
	private ITMgrDocument document;
	/**
	 * Null when only FILE is given; describe then shows just the value read with a null locale.
	 */
	private Locale locale;

	public static void main(String[] args) {
		// Only 1, 2 or 5 arguments are accepted. For example, 3 or 4 arguments print the usage and
		// exit with status 2.
		if (args.length != 1 && args.length != 2 && args.length != 5) {
			System.err.println("usage: Example FILE [LOCALE [ENTITY-ID PROPERTY-ID VALUE]]");
			System.exit(2);
		}
		new Example().run(args);
	}

	private void run(String[] args) {
		File file = new File(args[0]);
		// The suffix test is case-sensitive, so "sales.UNV" gets the report handler and factory,
		// not the universe ones.
		boolean universe = file.getName().endsWith(".unv");
		IDocumentHandler handler = universe ? new UnvDocumentHandler() : new WebDocumentHandler();
		ITMgrDocumentFactory factory = universe ? new UnvDocumentFactory() : new DocumentFactory();
		locale = args.length > 1 ? toLocale(args[1]) : null;
		try {
			// The handler gets the session before it builds the open argument, and the repository
			// id passed is "".
			handler.setSession(SessionManager.getInstance().getActiveSession());
			document = factory.open(handler.getOpenArgument(file, ""));
		} catch (RuntimeException e) {
			System.err.println("Can't open " + file + ": " + e.getMessage());
			System.exit(1);
		}
		// The lambda reads the document field each time it is called, so it returns the root of
		// the document opened just above.
		handler.setEngine(() -> document.getRoot());

		System.out.println(factory.getTypeName(Locale.getDefault()) + ", CUID " + handler.getCuid());
		System.out.println("source " + document.getSourceLocale() + ", fallback " + document.getFallbackLocale());
		for (Locale available : document.getAvailableLocales()) {
			System.out.println("locale " + available + (document.isLocaleVisible(available) ? " visible" : " hidden"));
		}
		// This walk fills entities, so it must run before set.
		print(document.getRoot(), 0);

		// With five arguments, locale has been parsed from args[1] and is not null when set uses
		// it.
		if (args.length == 5) {
			set(args[2], args[3], args[4]);
		}
		// Dispose also runs when set finds nothing and returns without saving.
		document.dispose();
	}

	private void print(Object entity, int depth) {
		String indent = "  ".repeat(depth);
		String entityId = document.getEntityId(entity);
		// If two entities share an id, the first one met in the depth-first walk is kept.
		entities.putIfAbsent(entityId, entity);
		System.out.println(indent + document.getTextPropertyInfo(entity).getValue(entity, null) + "  [" + entityId
				+ "] " + document.getImageKey(entity));
		for (ITMgrPropertyInfo property : properties(entity)) {
			if (property != null) {
				System.out.println(indent + "  - " + describe(entity, property));
			}
		}
		Object[] children = document.getChildren(entity);
		// A null child array is treated as a leaf.
		for (Object child : children == null ? new Object[0] : children) {
			print(child, depth + 1);
		}
	}

	/**
	 * Gives "id (label, type): value", and with a locale adds " | fr_FR: value, status", plus ",
	 * approved" when the property is approved in that locale.
	 */
	private String describe(Object entity, ITMgrPropertyInfo property) {
		String text = property.getId() + " (" + property.getLabel(Locale.getDefault()) + ", "
				+ property.getType(entity) + "): " + property.getValue(entity, null);
		if (locale != null) {
			text += " | " + locale + ": " + property.getValue(entity, locale) + ", "
					+ property.getStatus(entity, locale) + (property.isApproved(entity, locale) ? ", approved" : "");
		}
		return text;
	}

	private void set(String entityId, String propertyId, String value) {
		Object entity = entities.get(entityId);
		ITMgrPropertyInfo found = null;
		// The loop does not stop at a match, so if two properties share an id, the last one wins.
		for (ITMgrPropertyInfo property : entity == null ? new ITMgrPropertyInfo[0] : properties(entity)) {
			if (property != null && propertyId.equals(property.getId())) {
				found = property;
			}
		}
		if (found == null) {
			System.out.println("Unknown entity or property: " + entityId + " " + propertyId + "; nothing saved");
			return;
		}
		// Locale equality compares language, country and variant, so fr_FR and fr_CA are added as
		// separate locales.
		if (!Arrays.asList(document.getAvailableLocales()).contains(locale)) {
			document.addAvailableLocale(locale);
		}
		// The value, the TRANSLATED status and the current time are all written for the same
		// locale before one save.
		found.setValue(entity, locale, value);
		found.setStatus(entity, locale, PropertyStatus.TRANSLATED);
		found.setLastUpdated(entity, locale, new Date());
		document.save();
		// The line is built by reading the property back through describe, not by echoing the
		// argument.
		System.out.println("saved " + entityId + " " + describe(entity, found));
	}

	/** The report plug-in answers null for an entity without localized properties. */
	private ITMgrPropertyInfo[] properties(Object entity) {
		ITMgrPropertyInfo[] properties = document.getLocalizedProperties(entity);
		// An empty array lets callers loop without a null check.
		return properties == null ? new ITMgrPropertyInfo[0] : properties;
	}

	private static Locale toLocale(String text) {
		// Splitting on "_" works like this: "fr_FR" gives language fr and country FR, "de" gives
		// de with an empty country and variant, and "en_US_POSIX" gives variant POSIX. Any parts
		// after the third are ignored.
		String[] parts = text.split("_");
		return new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
	}
}
