/*
 * Part of the universe SDK's stand-in: reads the stand-in's universe file, a model part and, after
 * a "localization" record, the localization part (see UnvLocalizer). Model records:
 *   universe ID NAME DESCRIPTION DOCLOCALE CLUSTERGUID CUID REVISION
 *   context ID NAME DESCRIPTION
 *   class ID PARENTCLASSID INHERITED NAME DESCRIPTION     (no parent: a top-level class)
 *   object ID CLASSID INHERITED QUALIFICATION DATATYPE FORMAT NAME DESCRIPTION
 *   detail ID OBJECTID INHERITED QUALIFICATION DATATYPE FORMAT NAME DESCRIPTION
 *   condition ID CLASSID INHERITED NAME DESCRIPTION
 *   prompt ID NAME / hierarchy ID NAME / table ID NAME / join ID NAME
 * FORMAT is a number format pattern or empty. The text format has no streams to choose and no
 * core universes to follow, so masks and the core universe provider are only kept.
 */
package com.torvevia.xi.sdk.io.loader;

import static com.torvevia.standin.TextRecords.field;

import com.torvevia.standin.TextRecords;
import com.torvevia.xi.sdk.localisation.UnvLocalizer;
import com.torvevia.xi.sdk.universe.XIBOClass;
import com.torvevia.xi.sdk.universe.XIBOCondition;
import com.torvevia.xi.sdk.universe.XIBOObject;
import com.torvevia.xi.sdk.universe.XIContext;
import com.torvevia.xi.sdk.universe.XIDataType;
import com.torvevia.xi.sdk.universe.XIHierarchy;
import com.torvevia.xi.sdk.universe.XIJoin;
import com.torvevia.xi.sdk.universe.XIParameters;
import com.torvevia.xi.sdk.universe.XIPrompt;
import com.torvevia.xi.sdk.universe.XITable;
import com.torvevia.xi.sdk.universe.XIUniverse;
import com.torvevia.xi.sdk.universe.format.DisplayFormat;
import com.torvevia.xi.sdk.universe.format.NumberFormat;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

class UniverseLoader implements IXIUniverseLoader {

	private IXILoaderHandler handler;
	private IXICoreUniverseProvider coreUniverseProvider;
	private int mask;
	private UnvLocalizer localizer;

	public void setLoaderHandler(IXILoaderHandler handler) {
		this.handler = handler;
	}

	public void setCoreUniverseProvider(IXICoreUniverseProvider provider) {
		this.coreUniverseProvider = provider;
	}

	public void enableMask(int bits, boolean enable) {
		mask = enable ? (mask | bits) : (mask & ~bits);
	}

	public UnvLocalizer getLocalizer() {
		return localizer;
	}

	public XIUniverse load(File file) throws Exception {
		try {
			XIUniverse universe = read(file);
			if (handler != null) {
				handler.checkUniverse(universe);
			}
			return universe;
		} catch (Exception e) {
			throw new Exception("Can't load universe " + file, e);
		}
	}

	private XIUniverse read(File file) throws IOException {
		XIUniverse universe = null;
		UnvLocalizer unvLocalizer = null;
		Map<String, XIBOClass> classes = new HashMap<String, XIBOClass>();
		Map<String, XIBOObject> objects = new HashMap<String, XIBOObject>();
		for (String line : TextRecords.lines(file)) {
			if (!TextRecords.isRecord(line)) {
				continue;
			}
			String[] r = TextRecords.fields(line);
			if (unvLocalizer != null) {
				unvLocalizer.read(r);
				continue;
			}
			String id = field(r, 1);
			switch (r[0]) {
			case "universe":
				universe = new XIUniverse(id, field(r, 2), new XIParameters(field(r, 3), Integer.parseInt(field(r, 7))),
						UnvLocalizer.toLocale(field(r, 4)), field(r, 5), field(r, 6));
				classes.put("", universe.getRootClass());
				break;
			case "context":
				universe.getContexts().add(new XIContext(id, field(r, 2), field(r, 3)));
				break;
			case "class":
				XIBOClass parent = owner(classes, field(r, 2));
				XIBOClass boClass = new XIBOClass(id, field(r, 4), field(r, 5), Boolean.parseBoolean(field(r, 3)),
						parent == universe.getRootClass() ? null : parent);
				parent.getObjects().add(boClass);
				classes.put(id, boClass);
				break;
			case "object":
			case "detail":
				String pattern = field(r, 6);
				XIBOObject object = new XIBOObject(id, field(r, 7), field(r, 8), Boolean.parseBoolean(field(r, 3)),
						Integer.parseInt(field(r, 4)), XIDataType.valueOf(field(r, 5)),
						pattern.isEmpty() ? null : new DisplayFormat(new NumberFormat(pattern)));
				if (r[0].equals("object")) {
					owner(classes, field(r, 2)).getObjects().add(object);
				} else {
					owner(objects, field(r, 2)).getDetails().add(object);
				}
				objects.put(id, object);
				break;
			case "condition":
				owner(classes, field(r, 2)).getObjects()
						.add(new XIBOCondition(id, field(r, 4), field(r, 5), Boolean.parseBoolean(field(r, 3))));
				break;
			case "prompt":
				universe.getPrompts().add(new XIPrompt(id, field(r, 2)));
				break;
			case "hierarchy":
				universe.getHierarchies().add(new XIHierarchy(id, field(r, 2)));
				break;
			case "table":
				universe.getTables().add(new XITable(id, field(r, 2)));
				break;
			case "join":
				universe.getJoins().add(new XIJoin(id, field(r, 2)));
				break;
			case "localization":
				unvLocalizer = new UnvLocalizer();
				break;
			default:
				throw new IOException("Unknown record: " + r[0]);
			}
		}
		if (universe == null) {
			throw new IOException("No universe record in " + file);
		}
		localizer = unvLocalizer == null ? new UnvLocalizer() : unvLocalizer;
		return universe;
	}

	private static <T> T owner(Map<String, T> owners, String id) throws IOException {
		T owner = owners.get(id);
		if (owner == null) {
			throw new IOException("Unknown owner id: " + id);
		}
		return owner;
	}
}
