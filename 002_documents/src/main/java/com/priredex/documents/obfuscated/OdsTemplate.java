/*
 * Exports an ODS document built on the template named template.ods from four zip entries: the
 * table content, ODS styles, meta and manifest parts. createDocumentParts returns an empty list,
 * so no per-page parts are added.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.ExportType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OdsTemplate extends AbstractDocumentExporter
{
  public OdsTemplate()
  {
    super(ExportType.ODS, "template.ods");
  }

  @Override
  final List<ZipEntryWriter> createEntries()
  {
    List<ZipEntryWriter> entries;
    entries = new ArrayList<ZipEntryWriter>();
    entries.add(new OdsTableWriter());
    entries.add(new StylesWriter(ExportType.ODS));
    entries.add(new MetaPart());

    entries.add(new ManifestPart());

    return entries;
  }

  @Override
  final List<ZipPageWriter> createDocumentParts(Document document)
  {
    return Collections.emptyList();
  }
}
