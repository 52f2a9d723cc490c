/*
 * Saves a two-page document of shapes to PPTX, DOCX and ODT and checks the packages. The checks
 * cover content types, relationships to media and links, the per-page structure, and whether
 * Apache POI can reopen the PPTX and DOCX output. shapes() builds a fresh document each time and
 * stores its picture in a field, so the tests can predict media names from the picture's serial
 * number. Templates from callers, given as a stream or as file paths, are also written into.
 */
package com.priredex.documents.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priredex.documents.Document;
import com.priredex.documents.ExportType;
import com.priredex.documents.Hyperlink;
import com.priredex.documents.Page;
import com.priredex.documents.Paragraph;
import com.priredex.documents.Picture;
import com.priredex.documents.Run;
import com.priredex.documents.Shape;
import com.priredex.documents.ShapeFactory;
import com.priredex.documents.ShapeType;
import com.priredex.documents.TextFormat;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PagesExportIT {

    /**
     * Set by each call to shapes(), so it is read only after a test has built its document.
     */
    private Picture picture;

    /** Two pages of shapes: a preset shape with formatted runs and links, a picture, an ellipse. */
    private Document shapes() throws Exception {
        Document document = new Document();
        Page second = document.createPage();
        Shape arrow = ShapeFactory.create(ShapeType.ARROW_RIGHT);
        arrow.getBounds().setRect(20, 20, 200, 80);
        // A link to an outside address set on the shape itself, as opposed to the run link below.
        arrow.setHyperlink(new Hyperlink("https://example.org/arrow"));
        Paragraph paragraph = new Paragraph();
        Run bold = Samples.run("Bold run", true);
        Run link = new Run("Link run");
        TextFormat format = new TextFormat("Courier New", (short) 9);
        format.setItalic(true);
        format.setColor(Color.BLUE);
        link.setTextFormat(format);
        // This run link is expected as an external relationship in the PPTX and DOCX output.
        link.setHyperlink(new Hyperlink("https://example.org/run"));
        paragraph.addRun(bold);
        paragraph.addRun(link);
        arrow.getTextBox().addParagraph(paragraph);
        document.getFirstPage().addShape(arrow);
        picture = Samples.picture(250, 20);
        document.getFirstPage().addShape(picture);
        Shape ellipse = Shape.createEllipse();
        ellipse.getBounds().setRect(40, 40, 60, 60);
        // A link to another page of the same document, which should become an internal target.
        ellipse.setHyperlink(new Hyperlink(document.getFirstPage()));
        second.addShape(ellipse);
        second.addShape(Samples.textBox("Second page", 120, 40));
        return document;
    }

    /** Every part is a content type's, by its extension or by its name. */
    private static void assertTyped(Map<String, String> parts) {
        // Parts are checked against the content types part by default extension or by explicit
        // part name.
        String types = parts.get("[Content_Types].xml");
        for (String name : parts.keySet()) {
            // With no dot, lastIndexOf gives -1, so the whole name is taken as the extension.
            String extension = name.substring(name.lastIndexOf('.') + 1);
            // Names ending in "/" are directory entries and need no content type.
            assertTrue(name.endsWith("/") || types.contains("Extension=\"" + extension + "\"")
                    || types.contains("PartName=\"/" + name + "\""), name);
        }
    }

    @Test
    void presentationHasASlideForEveryPage() throws Exception {
        Document document = shapes();
        byte[] saved = Samples.save(document, ExportType.PPTX);
        Map<String, String> parts = Samples.parts(saved);
        assertTyped(parts);

        String rels = parts.get("ppt/_rels/presentation.xml.rels");
        // Each page gets a slide entry in the presentation's relationships.
        assertTrue(rels.contains("Target=\"slides/slide1.xml\"") && rels.contains("Target=\"slides/slide2.xml\""));
        String media = "media/image" + picture.getSerialNumber() + ".png";
        assertTrue(parts.containsKey("ppt/" + media));
        String slideRels = parts.get("ppt/slides/_rels/slide1.xml.rels");
        // Slide relationships live one folder down, so media targets start with "../".
        assertTrue(slideRels.contains("Target=\"../" + media + "\""));
        assertTrue(slideRels.contains("Target=\"https://example.org/run\" TargetMode=\"External\""));
        // The ellipse's link to the first page becomes a relationship from slide 2 to slide1.xml.
        assertTrue(parts.get("ppt/slides/_rels/slide2.xml.rels").contains("Target=\"slide1.xml\""));
        String slide = parts.get("ppt/slides/slide1.xml");
        assertTrue(slide.contains("prst=\"rightArrow\"") && slide.contains(">Link run<") && slide.contains("typeface=\"Courier New\""));

        // Reopening with Apache POI checks that the package is readable, and that the one picture
        // is stored once.
        try (XMLSlideShow show = new XMLSlideShow(new ByteArrayInputStream(saved))) {
            assertEquals(2, show.getSlides().size());
            assertEquals(1, show.getPictureData().size());
        }
    }

    @Test
    void wordDocumentHoldsThePagesBetweenPageBreaks() throws Exception {
        byte[] saved = Samples.save(shapes(), ExportType.DOCX);
        Map<String, String> parts = Samples.parts(saved);
        assertTyped(parts);

        String body = parts.get("word/document.xml");
        // Two pages need exactly one page break between them.
        assertEquals(1, Samples.count(body, "w:type=\"page\""));
        // The second page is marked with a bookmark named after its number.
        assertTrue(body.contains("w:name=\"Page#2\"") && body.contains(">Bold run<") && body.contains(">Second page<"));
        String rels = parts.get("word/_rels/document.xml.rels");
        assertTrue(rels.contains("Target=\"media/image" + picture.getSerialNumber() + ".png\""));
        assertTrue(parts.containsKey("word/media/image" + picture.getSerialNumber() + ".png"));
        assertTrue(rels.contains("Target=\"https://example.org/run\""));

        try (XWPFDocument word = new XWPFDocument(new ByteArrayInputStream(saved))) {
            assertEquals(1, word.getAllPictures().size());
        }
    }

    @Test
    void textDocumentHoldsAParagraphForEveryPage() throws Exception {
        Map<String, String> parts = Samples.parts(Samples.save(shapes(), ExportType.ODT));
        String content = parts.get("content.xml");
        // Each page becomes one paragraph whose style name starts with "page".
        assertEquals(2, Samples.count(content, "<text:p text:style-name=\"page"));
        // Every page after the first gets a style that breaks before it.
        assertTrue(content.contains("fo:break-before=\"page\""));
        assertTrue(content.contains(">Link run<") && content.contains("xlink:href=\"https://example.org/run\""));
        String pictureName = "Pictures/image" + picture.getSerialNumber() + ".png";
        assertTrue(parts.containsKey(pictureName) && parts.get("META-INF/manifest.xml").contains(pictureName));

        // A caller's template whose text holds a list within a list keeps it whole.
        String list = "<text:list><text:list-item><text:list><text:list-item><text:p>Item</text:p></text:list-item>"
                + "</text:list></text:list-item></text:list>";
        // Replaces the template's empty text body with a nested list, which the output must then
        // hold unchanged next to the pages.
        byte[] template = Samples.template("template.odt", "content.xml", "<office:text/>", "<office:text>" + list + "</office:text>");
        content = Samples.parts(Samples.save(shapes(), ExportType.ODT, template)).get("content.xml");
        assertTrue(content.contains(list) && content.contains(">Link run<"));
    }

    @Test
    void aCallersTemplateFileIsWrittenInto(@TempDir Path dir) throws Exception {
        // Both paths are inside the test's temporary folder.
        Path template = dir.resolve("template.pptx");
        Path saved = dir.resolve("saved.pptx");
        // Renames the theme in the copied template, and the output must keep the new name.
        Files.write(template, Samples.template("template.pptx", "ppt/theme/theme1.xml", "name=\"Plain\"", "name=\"Callers\""));
        // Uses the overload that reads the template from a file path and writes the output to a
        // path.
        shapes().save(ExportType.PPTX, template.toString(), saved.toString());

        Map<String, String> parts = Samples.parts(Files.readAllBytes(saved));
        assertTrue(parts.get("ppt/theme/theme1.xml").contains("name=\"Callers\""));
        assertTrue(parts.get("ppt/slides/slide2.xml").contains(">Second page<"));
    }
}
