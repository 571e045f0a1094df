/*
 * Part of the universe SDK's stand-in: the messages of one property of one entity, an entry per
 * locale. A new entry has status NEW and no value.
 */
package com.torvevia.xi.sdk.localisation;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class MessageValue {

	public static class MessageEntry {
		private String value;
		private MessageStatus status = MessageStatus.NEW;
		private boolean approved;
		private Date lastUpdated;

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public MessageStatus getStatus() {
			return status;
		}

		public void setStatus(MessageStatus status) {
			this.status = status;
		}

		public boolean getApproved() {
			return approved;
		}

		public void setApproved(boolean approved) {
			this.approved = approved;
		}

		public Date getLastUpdated() {
			return lastUpdated;
		}

		public void setLastUpdated(Date lastUpdated) {
			this.lastUpdated = lastUpdated;
		}
	}

	final Map<Locale, MessageEntry> entries = new LinkedHashMap<Locale, MessageEntry>();

	public MessageEntry getMessageEntry(Locale locale, boolean create) {
		return create ? entries.computeIfAbsent(locale, key -> new MessageEntry()) : entries.get(locale);
	}
}
