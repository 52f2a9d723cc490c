/*
 * Builds the sample documents that the export tests save, and reads the saved packages back. The
 * builders create runs, text boxes, pictures and a two-page document with tables. save writes a
 * document to bytes, with or without a template, and unzip and parts read the result back while
 * checking that XML parts are well-formed. template builds a caller's template from the library's
 * own by editing one part and leaving some parts out, and count counts occurrences of a fragment.
 */
package com.priredex.documents.it;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.priredex.documents.Document;
import com.priredex.documents.ExportType;
import com.priredex.documents.FillFormat;
import com.priredex.documents.FillFormatType;
import com.priredex.documents.HorizontalAlignmentType;
import com.priredex.documents.Hyperlink;
import com.priredex.documents.Page;
import com.priredex.documents.Paragraph;
import com.priredex.documents.Picture;
import com.priredex.documents.Run;
import com.priredex.documents.Shape;
import com.priredex.documents.StrokeFormat;
import com.priredex.documents.StrokeFormatType;
import com.priredex.documents.TextFormat;
import com.priredex.documents.VerticalAlignmentType;
import com.priredex.documents.table.BorderStyle;
import com.priredex.documents.table.CellStyle;
import com.priredex.documents.table.MergedCell;
import com.priredex.documents.table.Table;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The documents the tests save, and the reading of the packages they get back.
 */
final class Samples {

    private Samples() {
    }

    /** A PNG of 4 x 3 red pixels. */
    static byte[] png() throws IOException {
        BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, Color.RED.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes the image as PNG, so the pictures get real image data.
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static Run run(String text, boolean bold) {
        Run run = new Run(text);
        TextFormat format = new TextFormat("Arial", (short) 11);
        format.setBold(bold);
        run.setTextFormat(format);
        return run;
    }

    /** A text box holding one paragraph with the given text. */
    static Shape textBox(String text, double x, double y) {
        Shape shape = Shape.createRectangle();
        // Each text box is 120 by 40 at the given position.
        shape.getBounds().setRect(x, y, 120, 40);
        Paragraph paragraph = new Paragraph();
        paragraph.addRun(run(text, true));
        shape.getTextBox().addParagraph(paragraph);
        return shape;
    }

    static Picture picture(double x, double y) throws Exception {
        Picture picture = Shape.createPicture();
        picture.setData(new ByteArrayInputStream(png()));
        picture.getBounds().setRect(x, y, 40, 30);
        return picture;
    }

    /**
     * Two pages of tables: text, a number and a date, a styled and bordered cell, a merged cell,
     * with a text box linked to the second page and a picture on the first page.
     */
    static Document tables() throws Exception {
        Document document = new Document();
        Page first = document.getFirstPage();
        Table table = first.getTable();
        // Cells are addressed as column then row, so (1, 0) is the second cell of the first row.
        table.getColumn("A").setWidth(120);
        table.getCell(0, 0).getRuns().add(run("Name", true));
        table.getCell(1, 0).getRuns().add(run("1234.5", false));
        table.getCell(2, 0).getRuns().add(run("2026-12-19", false));

        FillFormat fill = new FillFormat();
        fill.setType(FillFormatType.SOLID);
        fill.setColor(Color.YELLOW);
        // The style is found through the document's cell style manager, and only its id is stored
        // on the cell.
        CellStyle style = document.getCellStyleManager().findCellStyle(fill, HorizontalAlignmentType.CENTER,
                VerticalAlignmentType.CENTER, false, false);
        table.getCell(1, 0).setStyleId(style.getId());
        StrokeFormat stroke = new StrokeFormat();
        stroke.setType(StrokeFormatType.SOLID);
        stroke.setColor(Color.BLACK);
        // Borders, like cell styles, are stored on the cell as an id from the document's manager.
        BorderStyle border = document.getBorderStyleManager().findBorderStyle(stroke);
        table.getCell(1, 0).getBorders().setTopBorder(border.getId());

        table.getCell(0, 2).getRuns().add(run("Merged", false));
        // A merge from column 0 to column 1 in row 2, so the first cell's text spans two columns.
        table.addMergedCell(new MergedCell(table.getCell(0, 2), table.getCell(1, 2)));

        Shape total = textBox("Total", 300, 20);
        first.addShape(total);
        first.addShape(picture(300, 80));

        Page second = document.createPage();
        second.getTable().getCell(0, 0).getRuns().add(run("Second", false));
        // The link can only be set once the second page exists, so it is added after createPage.
        total.setHyperlink(new Hyperlink(second));
        return document;
    }

    /** Reads every entry of a zip package. */
    static Map<String, byte[]> unzip(byte[] zip) throws IOException {
        // A LinkedHashMap keeps the zip order, which tests rely on to find the mimetype first.
        Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
                // readAllBytes reads to the end of the current entry only, since ZipInputStream
                // stops at each entry's end.
                entries.put(entry.getName(), in.readAllBytes());
            }
        }
        return entries;
    }

    /** Reads every entry of a saved package and checks that each xml part is well-formed. */
    static Map<String, String> parts(byte[] zip) throws Exception {
        Map<String, String> parts = new LinkedHashMap<String, String>();
        for (Map.Entry<String, byte[]> entry : unzip(zip).entrySet()) {
            String name = entry.getKey();
            // Only XML, relationship and mimetype parts are kept as text, and the mimetype is not
            // XML, so it is not parsed.
            if (name.endsWith(".xml") || name.endsWith(".rels") || name.equals("mimetype")) {
                if (!name.equals("mimetype")) {
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    factory.setNamespaceAware(true);
                    // A part that is not well-formed makes parse throw, which fails the test and
                    // names no part.
                    assertNotNull(factory.newDocumentBuilder().parse(new ByteArrayInputStream(entry.getValue())), name);
                }
                parts.put(name, new String(entry.getValue(), "UTF-8"));
            } else {
                // Binary parts such as pictures are kept as empty strings, so tests can still
                // check that their names are present.
                parts.put(name, "");
            }
        }
        return parts;
    }

    static byte[] save(Document document, ExportType type) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.save(type, out);
        return out.toByteArray();
    }

    static byte[] save(Document document, ExportType type, byte[] template) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.save(type, new ByteArrayInputStream(template), out);
        return out.toByteArray();
    }

    /**
     * A copy of the library's own template, as a caller's template: the matches of a pattern in one part
     * replaced, and the parts named last left out.
     */
    static byte[] template(String name, String part, String from, String to, String... leftOut) throws IOException {
        // The library's templates are read from the classpath under resources/templates.
        return template(Samples.class.getClassLoader().getResourceAsStream("resources/templates/" + name).readAllBytes(),
                part, from, to, leftOut);
    }

    /** A copy of a template with the matches of a pattern in one part replaced, and the parts named last left out. */
    static byte[] template(byte[] template, String part, String from, String to, String... leftOut) throws IOException {
        Map<String, byte[]> entries = unzip(template);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                // Parts named in leftOut are dropped from the copy.
                if (Arrays.asList(leftOut).contains(entry.getKey())) {
                    continue;
                }
                zip.putNextEntry(new ZipEntry(entry.getKey()));
                byte[] data = entry.getValue();
                if (entry.getKey().equals(part)) {
                    // replaceAll treats from as a regular expression and replaces every match, so
                    // regex characters in it must be escaped.
                    data = new String(data, "UTF-8").replaceAll(from, to).getBytes("UTF-8");
                }
                zip.write(data);
            }
        }
        return out.toByteArray();
    }

    static int count(String text, String part) {
        int count = 0;
        // Searching again from i + 1 also counts overlapping matches: "aa" occurs twice in "aaa".
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
            count++;
        }
        return count;
    }
}
