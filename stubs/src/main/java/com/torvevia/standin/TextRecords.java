/*
 * Part of the stand-ins: the plain text formats of the report engine's and the universe SDK's
 * stand-ins keep one record a line, its fields separated by tabs. A backslash escapes a tab (\t), a
 * line break (\n) and itself (\\); blank lines and lines starting with # are no records. A date
 * is an ISO-8601 instant, or empty for none.
 */
package com.torvevia.standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.Date;
import java.util.List;

public final class TextRecords {

	private TextRecords() {
	}

	public static List<String> lines(File file) throws IOException {
		return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
	}

	public static void write(File file, List<String> lines) throws IOException {
		Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
	}

	public static boolean isRecord(String line) {
		return !line.trim().isEmpty() && !line.startsWith("#");
	}

	/** Splits a record into its unescaped fields. */
	public static String[] fields(String line) {
		String[] fields = line.split("\t", -1);
		for (int i = 0; i < fields.length; i++) {
			StringBuilder text = new StringBuilder();
			String field = fields[i];
			for (int j = 0; j < field.length(); j++) {
				char c = field.charAt(j);
				if (c == '\\' && j + 1 < field.length()) {
					char next = field.charAt(++j);
					c = next == 't' ? '\t' : next == 'n' ? '\n' : next;
				}
				text.append(c);
			}
			fields[i] = text.toString();
		}
		return fields;
	}

	/** The field at index, or an empty string where the record is shorter. */
	public static String field(String[] fields, int index) {
		return index < fields.length ? fields[index] : "";
	}

	/** The date a field holds, or null where it is empty. */
	public static Date date(String field) {
		return field.isEmpty() ? null : Date.from(Instant.parse(field));
	}

	/**
	 * Joins the fields' text into one record; a null field is written empty, a date as its instant.
	 */
	public static String join(Object... fields) {
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < fields.length; i++) {
			if (i > 0) {
				line.append('\t');
			}
			Object field = fields[i] instanceof Date ? ((Date) fields[i]).toInstant() : fields[i];
			String text = field == null ? "" : field.toString();
			line.append(text.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n"));
		}
		return line.toString();
	}
}
