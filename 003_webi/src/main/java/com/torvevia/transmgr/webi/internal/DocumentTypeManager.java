/*
 * Describes the document root of the translation tree, whose children are folder nodes. A
 * QueryProperty folder always comes first. StaticStringName, UserVariableName, AlerterProperty and
 * ReportProperty folders follow, each added once and only when at least one localized object of
 * its type exists. The order of these folders follows the first appearance of each type in the
 * collection. The display text is the document name, and the document offers no localized
 * properties of its own.
 */
package com.torvevia.transmgr.webi.internal;

import com.torvevia.cdzsrv.idgDocument;
import com.torvevia.cube.c3LocalizedObject;
import com.torvevia.tools.String_out;
import com.sap.translation.core.doc.ITMgrPropertyInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

public class DocumentTypeManager extends TypeManager {

	private static class DocumentPropertyInfo extends PropertyInfo {

		public DocumentPropertyInfo() {

		}

		public String getLabel(Locale aLocale) {
			return WebIMessages.get(aLocale, WebIMessages.DOCUMENT_NAME);
		}

		public String getValue(Object entity, Locale locale) {

			idgDocument dgDocument = (idgDocument) entity;

			String_out pString = new String_out();
			// GetName reports success with a non-negative code and fills pString; a negative code
			// is logged, and an empty string is shown instead.
			int err = dgDocument.GetName(pString);
			if (err >= 0) {
				return pString.getValue();
			} else {
				WebiHelper.LOGGER.log(Level.WARNING, "dgDocument.GetName failed"
						+ err);
			}
			return "";
		}
	}

	private ITMgrPropertyInfo documentNamePropertyInfo = new DocumentPropertyInfo();

	public DocumentTypeManager(WebDocument document) {
		super(idgDocument.class, document);
	}

	public Object[] getChildren(Object entity) {

		Collection<?> localizedObjects = getDocument().getLocalizedObjects();
		Iterator<?> it = localizedObjects.iterator();

		List children = new ArrayList();

		// Added before the scan, so the Queries folder is present and first even when the
		// collection is empty.
		children.add(new QueryProperty());

		// each flag makes sure that a folder is added only once
		boolean bStrings = false;
		boolean bVariables = false;
		boolean bAlerters = false;
		boolean bReports = false;

		// Example: types arriving in the order 4, 3, 4, 8 give the children Queries,
		// UserVariableName, StaticStringName, ReportProperty; the second 4 adds nothing.
		while (it.hasNext()) {
			c3LocalizedObject obj = (c3LocalizedObject) it.next();
			if ((obj.type == 3)
					&& !bStrings) {
				bStrings = true;
				children.add(new StaticStringName());
			}

			if ((obj.type == 4)
					&& !bVariables) {
				bVariables = true;
				children.add(new UserVariableName());
			}

			if (obj.type == 6 && !bAlerters) {
				//only add one "Alerters" at the root of the tree.
				children.add(new AlerterProperty());
				bAlerters = true;
			}

			if (obj.type == 8 && !bReports) {
				//only add one "Reports" at the root of the tree.
				children.add(new ReportProperty());
				bReports = true;
			}
		}

		return children.toArray();
	}

	public String getEntityId(Object entity) {

		idgDocument dgDocument = (idgDocument) entity;
		String_out pString = new String_out();
		dgDocument.GetDocRepoId(pString);

		// The id is "document-" followed by the repository ID that GetDocRepoId wrote into
		// pString.
		return "document-" + pString.getValue();
	}

	public String getImageKey(Object entity) {
		return Icons.DOCUMENT;
	}

	public ITMgrPropertyInfo[] getLocalizedProperties(Object entity) {
		// The root has no translatable properties; its translatable content lives in the child
		// folders.
		return null;
	}

	public ITMgrPropertyInfo getTextPropertyInfo(Object entity) {
		return documentNamePropertyInfo;
	}

}
