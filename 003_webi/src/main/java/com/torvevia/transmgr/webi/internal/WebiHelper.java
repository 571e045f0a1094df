/*
 * Shared helpers of the report plug-in: its logger, the base64 form of the user-info attributes
 * and the escaping of text put into XML attributes.
 */
package com.torvevia.transmgr.webi.internal;

import java.util.Base64;
import java.util.logging.Logger;

public final class WebiHelper {

	public static final Logger LOGGER = Logger.getLogger("com.torvevia.transmgr.webi");

	private WebiHelper() {
	}

	public static String base64Encode(byte[] bytes) {
		return Base64.getEncoder().encodeToString(bytes);
	}

	/**
	 * Escapes &amp;, &lt; and &gt;, and with escapeQuotes also both quote characters, as an
	 * attribute value needs.
	 */
	public static String escapeXmlEntities(String text, boolean escapeQuotes) {
		StringBuilder escaped = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			switch (c) {
			case '&':
				escaped.append("&amp;");
				break;
			case '<':
				escaped.append("&lt;");
				break;
			case '>':
				escaped.append("&gt;");
				break;
			case '"':
				escaped.append(escapeQuotes ? "&quot;" : "\"");
				break;
			case '\'':
				escaped.append(escapeQuotes ? "&apos;" : "'");
				break;
			default:
				escaped.append(c);
			}
		}
		return escaped.toString();
	}
}
