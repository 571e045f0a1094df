/*
 * Part of the report engine's stand-in: a report document read from and written to a plain text
 * file of tab-separated records (see TextRecords and the README), in this order:
 *   name NAME / repoId ID / property KEY VALUE
 *   locale LOCALE PUBLISHED / defaultLocale LOCALE / designLocale LOCALE
 *   dataProvider ID LONGNAME
 *   object TYPE ID DPID CREATIONNAME COMMENT
 *   translation KEY TRANSLATION STATUS APPROVED DATE   (belongs to the object above it)
 * DATE is an ISO-8601 instant or empty.
 */
package com.torvevia.wicdzcorelib;

import static com.torvevia.standin.TextRecords.field;

import com.torvevia.cdzsrv.idgDocument;
import com.torvevia.cube.c3LocalizedObject;
import com.torvevia.cube.c3TranslationInfo;
import com.torvevia.cube.ic3DataProvider;
import com.torvevia.cube.ic3DataProviderManager;
import com.torvevia.cube.ic3DataProviderManager_out;
import com.torvevia.cube.ic3DataProvider_out;
import com.torvevia.cube.ic3LocalizationDict;
import com.torvevia.cube.ic3LocalizationDict_out;
import com.torvevia.cube.ic3UserDocument;
import com.torvevia.standin.TextRecords;
import com.torvevia.tools.String_out;
import com.torvevia.tools.Vector_out;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

class ReportFile implements idgDocument, ic3UserDocument, ic3LocalizationDict, ic3DataProviderManager {

	private static class DataProvider implements ic3DataProvider {
		private final String id;
		private final String longName;

		DataProvider(String id, String longName) {
			this.id = id;
			this.longName = longName;
		}

		public String GetDPID() {
			return id;
		}

		public String GetDPLongName() {
			return longName;
		}
	}

	private String name = "";
	private String repoId = "";
	private final Map<String, String> properties = new LinkedHashMap<String, String>();
	/** Locale strings in their order, with their published flag. */
	private final Map<String, Boolean> locales = new LinkedHashMap<String, Boolean>();
	private String defaultLocale = "";
	private String designLocale = "";
	private final Map<String, DataProvider> dataProviders = new LinkedHashMap<String, DataProvider>();
	private Vector<Object> objects = new Vector<Object>();

	static ReportFile read(File file) throws IOException {
		ReportFile report = new ReportFile();
		c3LocalizedObject object = null;
		for (String line : TextRecords.lines(file)) {
			if (!TextRecords.isRecord(line)) {
				continue;
			}
			String[] r = TextRecords.fields(line);
			switch (r[0]) {
			case "name":
				report.name = field(r, 1);
				break;
			case "repoId":
				report.repoId = field(r, 1);
				break;
			case "property":
				report.properties.put(field(r, 1), field(r, 2));
				break;
			case "locale":
				report.locales.put(field(r, 1), Boolean.valueOf(field(r, 2)));
				break;
			case "defaultLocale":
				report.defaultLocale = field(r, 1);
				break;
			case "designLocale":
				report.designLocale = field(r, 1);
				break;
			case "dataProvider":
				report.dataProviders.put(field(r, 1), new DataProvider(field(r, 1), field(r, 2)));
				break;
			case "object":
				object = new c3LocalizedObject();
				object.type = Integer.parseInt(field(r, 1));
				object.id = Integer.parseInt(field(r, 2));
				object.dpID = field(r, 3);
				object.creationName = field(r, 4);
				object.comment = field(r, 5);
				report.objects.add(object);
				break;
			case "translation":
				c3TranslationInfo info = new c3TranslationInfo();
				info.translation = field(r, 2);
				info.status = Integer.parseInt(field(r, 3));
				info.approved = Boolean.parseBoolean(field(r, 4));
				info.date = TextRecords.date(field(r, 5));
				put(object, field(r, 1), info);
				break;
			default:
				throw new IOException("Unknown record in " + file + ": " + r[0]);
			}
		}
		return report;
	}

	@SuppressWarnings("unchecked")
	private static void put(c3LocalizedObject object, String key, c3TranslationInfo info) {
		object.strings.put(key, info);
	}

	void write(File file) throws IOException {
		List<String> lines = new ArrayList<String>();
		lines.add(TextRecords.join("name", name));
		lines.add(TextRecords.join("repoId", repoId));
		for (Map.Entry<String, String> property : properties.entrySet()) {
			lines.add(TextRecords.join("property", property.getKey(), property.getValue()));
		}
		for (Map.Entry<String, Boolean> locale : locales.entrySet()) {
			lines.add(TextRecords.join("locale", locale.getKey(), locale.getValue()));
		}
		lines.add(TextRecords.join("defaultLocale", defaultLocale));
		lines.add(TextRecords.join("designLocale", designLocale));
		for (DataProvider dataProvider : dataProviders.values()) {
			lines.add(TextRecords.join("dataProvider", dataProvider.id, dataProvider.longName));
		}
		for (Object o : objects) {
			c3LocalizedObject object = (c3LocalizedObject) o;
			lines.add(TextRecords.join("object", object.type, object.id, object.dpID, object.creationName,
					object.comment));
			for (Object key : object.strings.keySet()) {
				c3TranslationInfo info = (c3TranslationInfo) object.strings.get(key);
				lines.add(TextRecords.join("translation", key, info.translation, info.status,
						info.approved, info.date));
			}
		}
		TextRecords.write(file, lines);
	}

	public int GetName(String_out out) {
		out.setValue(name);
		return 0;
	}

	public int GetDocRepoId(String_out out) {
		out.setValue(repoId);
		return 0;
	}

	public int GetProperty(String property, String_out out) {
		out.setValue(properties.get(property));
		return properties.containsKey(property) ? 0 : CoreEngine.ERROR;
	}

	public int SetProperty(String property, String value) {
		properties.put(property, value);
		return 0;
	}

	public int GetLocalizationDictInterface(ic3LocalizationDict_out out) {
		out.setValue(this);
		return 0;
	}

	public int GetDPManager(ic3DataProviderManager_out out) {
		out.setValue(this);
		return 0;
	}

	public int GetDataProviderByKey(String key, ic3DataProvider_out out) {
		out.setValue(dataProviders.get(key));
		return dataProviders.containsKey(key) ? 0 : CoreEngine.ERROR;
	}

	public int GetLocalizedObjects(Vector_out out) {
		out.setValue(new Vector<Object>(objects));
		return 0;
	}

	public int SetLocalizedObjects(Vector<?> newObjects) {
		objects = new Vector<Object>(newObjects);
		return 0;
	}

	public int GetLocalesList(Vector_out out) {
		out.setValue(new Vector<Object>(locales.keySet()));
		return 0;
	}

	public int AddLocale(String locale) {
		locales.putIfAbsent(locale, Boolean.FALSE);
		return 0;
	}

	public int RemoveLocale(String locale) {
		return locales.remove(locale) == null ? CoreEngine.ERROR : 0;
	}

	public boolean IsLocalePublished(String locale) {
		return Boolean.TRUE.equals(locales.get(locale));
	}

	public int SetLocalePublishedProperty(String locale, boolean published) {
		if (!locales.containsKey(locale)) {
			return CoreEngine.ERROR;
		}
		locales.put(locale, published);
		return 0;
	}

	public String GetDefaultLocale() {
		return defaultLocale;
	}

	public int SetDefaultLocale(String locale) {
		defaultLocale = locale;
		return 0;
	}

	public int SetDesignLocale(String locale) {
		designLocale = locale;
		return 0;
	}
}
