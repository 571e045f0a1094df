/*
 * Checks that FormatConverter turns number patterns between the serial form and the form of the
 * current locale, passes date patterns through unchanged, and builds number and date formats for
 * that locale. It also checks what happens after dispose.
 */
package com.torvevia.transmgr.unv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;

public class FormatConverterTest {

	@Test
	public void convertsBetweenSerialAndReadableFormsPerLocale() {
		FormatConverter converter = new FormatConverter();
		// setLocale returns the converter itself, so the calls below can be chained.
		assertSame(converter, converter.setLocale(Locale.GERMANY));
		// Under the German locale the grouping and decimal separators swap, so the serial
		// "#,##0.00" reads as "#.##0,00", and the reverse call turns it back.
		assertEquals("#.##0,00", converter.numberSerialToFmt("#,##0.00"));
		assertEquals("#,##0.00", converter.numberFmtToSerial("#.##0,00"));
		// The locale doesn't change date patterns in either direction.
		assertEquals("dd.MM.yyyy", converter.dateSerialToFmt("dd.MM.yyyy"));
		assertEquals("yyyy-MM-dd HH:mm", converter.dateFmtToSerial("yyyy-MM-dd HH:mm"));
		// each locale has its own cache
		assertEquals("#,##0.00", converter.setLocale(Locale.US).numberSerialToFmt("#,##0.00"));
		assertEquals("#.##0,00", converter.setLocale(Locale.GERMANY).numberSerialToFmt("#,##0.00"));
		// a locale the format library doesn't know falls back on US
		assertEquals("#,##0.00", converter.setLocale(new Locale("xx", "YY")).numberSerialToFmt("#,##0.00"));
		try {
			// A pattern with two decimal points has no serial form, so it is refused.
			converter.setLocale(Locale.US).numberFmtToSerial("#,##0.00.0");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void createsFormatsForTheLocaleAndSurvivesDispose() throws Exception {
		FormatConverter converter = new FormatConverter().setLocale(Locale.GERMANY);
		assertEquals("1.234,50", converter.createNumberFormat("#,##0.00").format(1234.5));
		assertEquals("2026-12-16",
				converter.createDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyyMMdd").parse("20261216")));
		// Number patterns are refused when empty or null, but for date patterns the test only
		// checks the empty one.
		for (String empty : new String[] { "", null }) {
			try {
				converter.createNumberFormat(empty);
				fail();
			} catch (IllegalArgumentException expected) {
			}
		}
		try {
			converter.createDateFormat("");
			fail();
		} catch (IllegalArgumentException expected) {
		}
		// After dispose the converter throws NullPointerException until setLocale is called again,
		// which makes it usable once more.
		converter.dispose();
		try {
			converter.numberSerialToFmt("#,##0.00");
			fail();
		} catch (NullPointerException expected) {
		}
		assertEquals("#.##0,0", converter.setLocale(Locale.GERMANY).numberSerialToFmt("#,##0.0"));
	}
}
