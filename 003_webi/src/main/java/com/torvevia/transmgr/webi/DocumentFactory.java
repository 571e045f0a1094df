/*
 * Opens a report file for the translation framework. open accepts either a bare File or a
 * WebDocumentLoaderInfo that carries one, and checks that the file exists. It then builds a
 * WebDocument from the absolute path and the loader info, which is null when a plain File was
 * given. The other methods supply a fixed type name, a bundled icon, and no property labels.
 */
package com.torvevia.transmgr.webi;

import com.torvevia.transmgr.webi.internal.Icons;
import com.torvevia.transmgr.webi.internal.WebDocument;
import com.torvevia.transmgr.webi.internal.WebDocumentLoaderInfo;
import com.sap.translation.core.doc.ITMgrDocument;
import com.sap.translation.core.doc.ITMgrDocumentFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Locale;

public class DocumentFactory implements ITMgrDocumentFactory {

  public ITMgrDocument open(Object argument)
  {

    File                      file       = null;
    WebDocumentLoaderInfo webFileInfo    = null;

    if (argument instanceof File)
    {
       file = (File) argument;
    } else if (argument instanceof WebDocumentLoaderInfo)
    {
       webFileInfo = (WebDocumentLoaderInfo) argument;
       file = webFileInfo.getFile();
    } else {
      // Any other argument type is rejected here before any file is touched, including null,
      // because null fails both instanceof tests.
      throw new IllegalArgumentException();
    }

    if (!file.exists())
    {
      // The missing file is wrapped in an unchecked exception because open declares no checked
      // exceptions.
      throw new RuntimeException(new FileNotFoundException(file.getAbsolutePath()));
    }

    //
    // Create a WebDocument
    //
    return new WebDocument(file.getAbsolutePath(), webFileInfo);

  }


  public String getTypeName(Locale locale) {
    return "Webi Report";
  }

  public InputStream getIcon() {
    return getClass().getResourceAsStream(Icons.DOCUMENT);
  }

  public String getPropertyLabel(String propertyId, Locale locale) {
    return null;
  }
}
