/*
 * Saves the sample tables document as XLSX to a temporary file and to bytes, opens both results
 * with Apache POI and checks sheet names, cell text and styles, merged cells, drawing shapes and
 * an internal link between sheets. A second test saves the same document over templates built to
 * look office-written, then checks that template content survives, that the worksheet still
 * validates against its schema, and that drawing and picture relationships are added, for XLSX and
 * for DOCX.
 */
package com.priredex.documents.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priredex.documents.Document;
import com.priredex.documents.ExportType;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFPicture;
import org.apache.poi.xssf.usermodel.XSSFShape;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFSimpleShape;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlOptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.WorksheetDocument;

class XlsxExportIT {

    @Test
    void pagesAreSavedAsWorksheetsToAFileAndToAStream(@TempDir Path dir) throws Exception {
        Document document = Samples.tables();
        Path file = dir.resolve("tables.xlsx");
        document.save(ExportType.XLSX, file.toString());

        // Both save paths run the same checks, so the file and the stream must yield equivalent
        // packages.
        for (byte[] saved : new byte[][] {Files.readAllBytes(file), Samples.save(document, ExportType.XLSX)}) {
            Map<String, String> parts = Samples.parts(saved);
            // Picture media is named by the serial number of the second shape on the first page.
            assertTrue(parts.containsKey("xl/media/image" + document.getFirstPage().getShapes().get(1).getSerialNumber() + ".png"));
            assertTrue(parts.get("xl/drawings/drawing1.xml").contains("Priredex Documents evaluation version"));

            try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(saved))) {
                assertEquals(2, workbook.getNumberOfSheets());
                XSSFSheet sheet = workbook.getSheetAt(0);
                assertEquals("Page1", sheet.getSheetName());
                assertEquals("Name", sheet.getRow(0).getCell(0).getStringCellValue());
                assertTrue(sheet.getRow(0).getCell(0).getRichStringCellValue().getFontAtIndex(0).getBold());
                assertEquals("2026-12-19", sheet.getRow(0).getCell(2).getStringCellValue());

                XSSFCell styled = sheet.getRow(0).getCell(1);
                assertEquals("1234.5", styled.getStringCellValue());
                // getARGBHex puts the alpha first, so substring(2) drops its two digits and leaves
                // RRGGBB.
                assertEquals("FFFF00", styled.getCellStyle().getFillForegroundColorColor().getARGBHex().substring(2));
                assertEquals(HorizontalAlignment.CENTER, styled.getCellStyle().getAlignment());
                assertEquals(BorderStyle.THIN, styled.getCellStyle().getBorderTop());
                assertEquals("A3:B3", sheet.getMergedRegion(0).formatAsString());

                // The flags accumulate with |= over all shapes, so order does not matter; each
                // kind must appear at least once.
                boolean textBox = false;
                boolean picture = false;
                for (XSSFShape shape : sheet.getDrawingPatriarch().getShapes()) {
                    textBox |= shape instanceof XSSFSimpleShape && ((XSSFSimpleShape) shape).getText().equals("Total");
                    picture |= shape instanceof XSSFPicture;
                }
                assertTrue(textBox);
                assertTrue(picture);
                // With (?s) the pattern spans lines and pulls the sheet name out of a
                // Target="#'Name'!A1" internal link; if nothing matches, the whole text is
                // returned and no sheet has that name.
                String link = parts.get("xl/drawings/_rels/drawing1.xml.rels").replaceAll("(?s).*Target=\"#'([^']*)'!A1\".*", "$1");
                assertEquals(workbook.getSheetAt(1), workbook.getSheet(link));
                assertEquals("Second", workbook.getSheetAt(1).getRow(0).getCell(0).getStringCellValue());
            }
        }
    }

    @Test
    void templatesWrittenByOfficeProgramsGetTheTablesShapesAndPictures() throws Exception {
        // Shaped like the ones an office program writes: a workbook with no drawing and no worksheet
        // relationships, and a namespace declared below its root; a document whose root declares only w and r.
        byte[] workbook = Samples.template("template.xlsx", "xl/workbook.xml", "</sheets>",
                "</sheets><extLst><ext uri=\"calc\" xmlns:loext=\"http://schemas.libreoffice.org/\"><loext:extCalcPr/></ext></extLst>",
                "xl/drawings/drawing1.xml", "xl/drawings/_rels/drawing1.xml.rels", "xl/worksheets/_rels/sheet1.xml.rels");
        // A sheet as one is written from a CSV: rows in its sheetData, and the page setup after it.
        workbook = Samples.template(workbook, "xl/worksheets/sheet1.xml", "<sheetData/>", "<sheetData><row r=\"1\">"
                + "<c r=\"A1\"><v>7</v></c></row></sheetData><pageMargins left=\"0.7\" right=\"0.7\" top=\"0.75\" bottom=\"0.75\""
                + " header=\"0.3\" footer=\"0.3\"/><pageSetup paperSize=\"9\"/><headerFooter><oddHeader>&amp;A</oddHeader></headerFooter>");
        // The negative lookahead strips, with its leading space, each xmlns:prefix declaration
        // whose prefix is not w or r.
        byte[] text = Samples.template("template.docx", "word/document.xml", " xmlns:(?!w=|r=)\\w+=\"[^\"]*\"", "");
        Document document = Samples.tables();
        // The same picture path is expected under xl/ in the workbook and under word/ in the
        // document.
        String picture = "media/image" + document.getFirstPage().getShapes().get(1).getSerialNumber() + ".png";

        Map<String, String> xlsx = Samples.parts(Samples.save(document, ExportType.XLSX, workbook));
        // Content under a namespace the exporter does not use must survive the save.
        assertTrue(xlsx.get("xl/workbook.xml").contains("<loext:extCalcPr"));
        String sheet = xlsx.get("xl/worksheets/sheet1.xml");
        // Both the exported cell text and the template's header, which follows sheetData, must be
        // present.
        assertTrue(sheet.contains(">Name<") && sheet.contains("<oddHeader>&amp;A<"));
        // The sheet keeps the schema's order; xml:space on the text runs is not counted, as Excel writes it itself.
        List<XmlError> errors = new ArrayList<XmlError>();
        // The error listener collects problems into the list rather than throwing; validate's
        // boolean result is not used.
        WorksheetDocument.Factory.parse(sheet).validate(new XmlOptions().setErrorListener(errors));
        errors.removeIf(error -> error.getMessage().contains("space"));
        assertEquals(List.of(), errors);
        // The template had no worksheet relationships, so this link to the drawing must have been
        // added on export.
        assertTrue(xlsx.get("xl/worksheets/_rels/sheet1.xml.rels").contains("Target=\"../drawings/drawing1.xml\""));
        String drawing = xlsx.get("xl/drawings/drawing1.xml");
        assertTrue(drawing.contains(">Total<") && drawing.contains("<xdr:pic>"));
        assertTrue(xlsx.get("xl/drawings/_rels/drawing1.xml.rels").contains("Target=\"../" + picture + "\""));
        assertTrue(xlsx.containsKey("xl/" + picture));

        Map<String, String> docx = Samples.parts(Samples.save(document, ExportType.DOCX, text));
        String body = docx.get("word/document.xml");
        assertTrue(body.contains(">Total<") && body.contains("<pic:pic") && docx.containsKey("word/" + picture));
    }
}
