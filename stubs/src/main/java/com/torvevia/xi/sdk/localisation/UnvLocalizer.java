/*
 * Part of the universe SDK's stand-in: the universe's localization. It keeps a message value per
 * entity and property id, the supported locales with their published flags, and the source and
 * fallback locale. The entry under DEV_LOCALE holds a property's source text. read and write turn
 * it from and into the localization part of the stand-in's universe file:
 *   locale LOCALE PUBLISHED / source LOCALE / fallback LOCALE
 *   message ENTITY PROPERTYID LOCALE VALUE STATUS APPROVED LASTUPDATED
 * ENTITY is "type:id" as getEntityTypeId and getId give it; LASTUPDATED is an ISO-8601 instant
 * or empty.
 */
package com.torvevia.xi.sdk.localisation;

import static com.torvevia.standin.TextRecords.field;

import com.torvevia.standin.TextRecords;
import com.torvevia.xi.sdk.localisation.MessageValue.MessageEntry;
import com.torvevia.xi.sdk.universe.XIEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UnvLocalizer {

	public static final Locale DEV_LOCALE = new Locale("", "", "DEV");

	private final List<LocaleInfo> supportedLocales = new ArrayList<LocaleInfo>();
	private Locale sourceLocale;
	private Locale fallbackLocale;
	/** Keyed by "type:id:propertyId". */
	private final Map<String, MessageValue> messageValues = new LinkedHashMap<String, MessageValue>();

	public static String getEntityTypeId(XIEntity entity) {
		return entity.getClass().getSimpleName().substring(2);
	}

	public static Object getId(XIEntity entity) {
		return entity.getId();
	}

	public MessageValue getMessageValue(XIEntity entity, int propertyId, boolean create) {
		return getMessageValue(getEntityTypeId(entity) + ':' + getId(entity) + ':' + propertyId, create);
	}

	private MessageValue getMessageValue(String key, boolean create) {
		return create ? messageValues.computeIfAbsent(key, k -> new MessageValue()) : messageValues.get(key);
	}

	public List<LocaleInfo> getSupportedLocales() {
		return Collections.unmodifiableList(supportedLocales);
	}

	private LocaleInfo find(Locale locale) {
		for (LocaleInfo info : supportedLocales) {
			if (info.getLocale().equals(locale)) {
				return info;
			}
		}
		return null;
	}

	public void addSupportedLocale(Locale locale) {
		if (find(locale) == null) {
			supportedLocales.add(new LocaleInfo(locale, false));
		}
	}

	public void removeSupportedLocale(Locale locale) {
		supportedLocales.remove(find(locale));
	}

	public boolean isLocalePublished(Locale locale) {
		LocaleInfo info = find(locale);
		return info != null && info.published;
	}

	public void setLocalePublished(Locale locale, boolean published) {
		LocaleInfo info = find(locale);
		if (info != null) {
			info.published = published;
		}
	}

	public Locale getSourceLocale() {
		return sourceLocale;
	}

	public Locale getFallbackLocale() {
		return fallbackLocale;
	}

	public void setFallbackLocale(Locale locale) {
		fallbackLocale = locale;
	}

	/** A locale as toText writes it, such as "fr_FR" or "__DEV"; empty gives null. */
	public static Locale toLocale(String text) {
		if (text.isEmpty()) {
			return null;
		}
		String[] parts = text.split("_", -1);
		return new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
	}

	/** A locale as toLocale reads it back, such as "fr_FR" or "__DEV"; null stays null. */
	static String toText(Locale locale) {
		return locale == null ? null
				: (locale.getLanguage() + '_' + locale.getCountry() + '_' + locale.getVariant()).replaceAll("_+$", "");
	}

	/** Takes one record of the localization part. */
	public void read(String[] r) throws IOException {
		switch (r[0]) {
		case "locale":
			supportedLocales.add(new LocaleInfo(toLocale(field(r, 1)), Boolean.parseBoolean(field(r, 2))));
			break;
		case "source":
			sourceLocale = toLocale(field(r, 1));
			break;
		case "fallback":
			fallbackLocale = toLocale(field(r, 1));
			break;
		case "message":
			MessageEntry entry = getMessageValue(field(r, 1) + ':' + field(r, 2), true)
					.getMessageEntry(toLocale(field(r, 3)), true);
			entry.setValue(field(r, 4));
			entry.setStatus(MessageStatus.valueOf(field(r, 5)));
			entry.setApproved(Boolean.parseBoolean(field(r, 6)));
			entry.setLastUpdated(TextRecords.date(field(r, 7)));
			break;
		default:
			throw new IOException("Unknown localization record: " + r[0]);
		}
	}

	/** The records of the localization part. */
	public List<String> write() {
		List<String> lines = new ArrayList<String>();
		for (LocaleInfo info : supportedLocales) {
			lines.add(TextRecords.join("locale", toText(info.getLocale()), info.published));
		}
		lines.add(TextRecords.join("source", toText(sourceLocale)));
		lines.add(TextRecords.join("fallback", toText(fallbackLocale)));
		for (Map.Entry<String, MessageValue> value : messageValues.entrySet()) {
			int split = value.getKey().lastIndexOf(':');
			for (Map.Entry<Locale, MessageEntry> e : value.getValue().entries.entrySet()) {
				MessageEntry entry = e.getValue();
				lines.add(TextRecords.join("message", value.getKey().substring(0, split),
						value.getKey().substring(split + 1), toText(e.getKey()), entry.getValue(), entry.getStatus(),
						entry.getApproved(), entry.getLastUpdated()));
			}
		}
		return lines;
	}
}
