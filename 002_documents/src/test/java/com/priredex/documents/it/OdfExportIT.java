/*
 * Exports sample documents to ODS and ODP and checks the resulting zip parts. For ODS, it checks
 * the mimetype, the manifest and pictures, the tables, merges, cell styles and links. For ODP, it
 * checks one draw:page per page, in page order. A caller's template passed as a stream is also
 * written into.
 */
package com.priredex.documents.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priredex.documents.Document;
import com.priredex.documents.ExportType;
import com.priredex.documents.Page;
import com.priredex.documents.Picture;
import com.priredex.documents.Shape;
import com.priredex.documents.ShapeFactory;
import com.priredex.documents.ShapeType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.junit.jupiter.api.Test;

class OdfExportIT {

    @Test
    void spreadsheetHoldsTheTablesShapesAndPictures() throws Exception {
        Document document = Samples.tables();
        // Index 1 is the picture, because tables() adds the Total text box first and the picture
        // second.
        Picture picture = (Picture) document.getFirstPage().getShapes().get(1);
        Map<String, String> parts = Samples.parts(Samples.save(document, ExportType.ODS));

        // The mimetype must be the first entry, and parts keeps the zip order, so its first key is
        // the first entry.
        assertEquals("mimetype", parts.keySet().iterator().next());
        assertEquals("application/vnd.oasis.opendocument.spreadsheet", parts.get("mimetype"));
        // Picture file names are built from the picture's serial number.
        String pictureName = "Pictures/image" + picture.getSerialNumber() + ".png";
        assertTrue(parts.containsKey(pictureName));
        assertTrue(parts.get("META-INF/manifest.xml").contains("manifest:full-path=\"" + pictureName + "\""));

        String content = parts.get("content.xml");
        // The two tables in tables(), one for each page, are each written as a table.
        assertEquals(2, Samples.count(content, "<table:table "));
        // The Total box's link to the second page points at the table named Page2.
        assertTrue(content.contains("table:name=\"Page2\"") && content.contains("xlink:href=\"#Page2\""));
        for (String text : new String[] {">Name<", ">1234.5<", ">2026-12-19<", ">Merged<", ">Second<", ">Total<"}) {
            assertTrue(content.contains(text), text);
        }
        // The merge from column 0 to column 1 in row 2 spans 2 columns, and column 1 becomes the
        // covered cell.
        assertTrue(content.contains("table:number-columns-spanned=\"2\""));
        assertTrue(content.contains("<table:covered-table-cell"));
        // The yellow fill becomes its hex form in the cell style.
        assertTrue(content.contains("fo:background-color=\"#ffff00\""));
        // The top border's width is in centimetres, so the regex accepts any number before "cm".
        assertTrue(content.matches("(?s).*fo:border-top=\"[0-9.]+cm solid #000000\".*"));
        assertTrue(content.contains("xlink:href=\"" + pictureName + "\""));
        assertTrue(content.contains("Priredex Documents evaluation version"));
    }

    @Test
    void presentationHasAPageOfShapesForEveryPage() throws Exception {
        Document document = new Document();
        Page second = document.createPage();
        document.getFirstPage().addShape(Samples.textBox("First page", 10, 10));
        Shape moon = ShapeFactory.create(ShapeType.MOON);
        moon.getBounds().setRect(20, 20, 60, 60);
        second.addShape(moon);
        second.addShape(Samples.picture(100, 20));

        Map<String, String> parts = Samples.parts(Samples.save(document, ExportType.ODP));
        String content = parts.get("content.xml");
        // Both pages become a draw:page.
        assertEquals(2, Samples.count(content, "<draw:page "));
        // The first page's text comes before the second page starts, and the moon shape comes
        // after, so shapes stay on their own pages.
        assertTrue(content.indexOf(">First page<") < content.indexOf("draw:name=\"Page2\""));
        assertTrue(content.indexOf("draw:type=\"moon\"") > content.indexOf("draw:name=\"Page2\""));
        assertTrue(content.contains("<presentation:settings"));
        assertTrue(parts.keySet().stream().anyMatch(name -> name.startsWith("Pictures/")));
        assertTrue(parts.get("styles.xml").contains("fo:page-width=\"21.100cm\""));
    }

    @Test
    void aCallersTemplateIsWrittenInto() throws Exception {
        // Adds a style to the template's styles element, to show that the caller's template is the
        // one used.
        byte[] template = Samples.template("template.ods", "styles.xml", "<office:styles>",
                "<office:styles><style:style style:name=\"CallersStyle\" style:family=\"paragraph\"/>");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Uses the overload taking the template as a stream.
        Samples.tables().save(ExportType.ODS, new ByteArrayInputStream(template), out);

        Map<String, String> parts = Samples.parts(out.toByteArray());
        assertTrue(parts.get("styles.xml").contains("CallersStyle"));
        assertTrue(parts.get("content.xml").contains(">Name<"));
    }
}
