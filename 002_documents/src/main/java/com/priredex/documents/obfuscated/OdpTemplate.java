/*
 * Exporter for ODP presentations built on template.odp. It supplies four entry writers in list
 * order (page content, styles, meta and manifest) and an empty list of per-page parts.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.ExportType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OdpTemplate extends AbstractDocumentExporter {

	public OdpTemplate() {
		super(ExportType.ODP, "template.odp");
	}

	@Override
	final List<ZipEntryWriter> createEntries() {
		List<ZipEntryWriter> l = new ArrayList<>();
		l.add(new PagesWriter());
		l.add(new StylesWriter(ExportType.ODP));
		l.add(new MetaPart());
		l.add(new ManifestPart());
		return l;
	}

	@Override
	final List<ZipPageWriter> createDocumentParts(Document document) {
		return Collections.emptyList();
	}

}
