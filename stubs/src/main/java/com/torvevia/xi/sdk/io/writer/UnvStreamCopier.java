/*
 * Part of the universe SDK's stand-in: writes a universe file from another. The model part of in
 * is copied as it stands, but for the universe record's CUID and revision number, taken from the
 * handler's universe; the localization part is the handler's localizer's current data. in and out
 * may be the same file.
 */
package com.torvevia.xi.sdk.io.writer;

import com.torvevia.standin.TextRecords;
import com.torvevia.xi.sdk.localisation.LocStreamCopyHandler;
import com.torvevia.xi.sdk.universe.XIUniverse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UnvStreamCopier {

	public void write(File in, File out, LocStreamCopyHandler handler) throws IOException {
		List<String> lines = new ArrayList<String>();
		for (String line : TextRecords.lines(in)) {
			String[] r = TextRecords.isRecord(line) ? TextRecords.fields(line) : new String[] { "" };
			if (r[0].equals("localization")) {
				break;
			}
			if (r[0].equals("universe")) {
				XIUniverse universe = handler.getUniverse();
				r = Arrays.copyOf(r, Math.max(r.length, 8));
				r[6] = universe.getCuid();
				r[7] = Integer.toString(universe.getParameters().getRevisionNumber());
				line = TextRecords.join((Object[]) r);
			}
			lines.add(line);
		}
		lines.add("localization");
		lines.addAll(handler.getLocalizer().write());
		TextRecords.write(out, lines);
	}
}
