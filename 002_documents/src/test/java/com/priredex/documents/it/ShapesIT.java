/*
 * Builds one shape of each ShapeType on a document's first page, saves the document in each export
 * format, and searches the joined text of all saved parts for each shape's tag and for the markers
 * of its geometry, fills and formulas. everyShape lays out, fills and strokes the shapes; values
 * pulls attribute values out of the text by regex; the parameterized test runs once per
 * ExportType. A second test checks that an AdjustmentList hands out, through hasNext and next, the
 * same objects as getAdjustments, in order, and then stops.
 */
package com.priredex.documents.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priredex.documents.Adjustment;
import com.priredex.documents.AdjustmentList;
import com.priredex.documents.Document;
import com.priredex.documents.ExportType;
import com.priredex.documents.FillFormat;
import com.priredex.documents.FillFormatType;
import com.priredex.documents.GradientFromCenter;
import com.priredex.documents.GradientLinear;
import com.priredex.documents.Page;
import com.priredex.documents.Shape;
import com.priredex.documents.ShapeFactory;
import com.priredex.documents.ShapeType;
import com.priredex.documents.StrokeFormatType;
import com.priredex.documents.Texture;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

class ShapesIT {

    /**
     * Types left out of the preset count: the number of distinct preset definitions expected in a
     * saved file is all ShapeType values minus these five.
     */
    private static final List<ShapeType> PLAIN = List.of(ShapeType.LINE, ShapeType.RECTANGLE, ShapeType.ELLIPSE,
            ShapeType.PICTURE, ShapeType.CUSTOM);

    /** One shape of every type, with solid, gradient and texture fills and every kind of stroke. */
    private static List<Shape> everyShape(Page page) throws Exception {
        List<Shape> shapes = new ArrayList<Shape>();
        // Index of the shape in enum order; it picks the grid cell, the fill kind and the stroke
        // kind.
        int i = 0;
        for (ShapeType type : ShapeType.values()) {
            Shape shape = type == ShapeType.PICTURE ? Samples.picture(0, 0) : ShapeFactory.create(type);
            // Grid of 8 columns at a 60-unit pitch, each shape 50 by 40; for example i = 9 lands
            // in column 1, row 1, at (70, 70).
            shape.getBounds().setRect(10 + (i % 8) * 60, 10 + (i / 8) * 60, 50, 40);
            FillFormat fill = shape.getFillFormat();
            // Fills cycle with i mod 4 through solid, linear gradient, center gradient and
            // texture.
            switch (i % 4) {
                case 0:
                    fill.setType(FillFormatType.SOLID);
                    fill.setColor(Color.ORANGE);
                    break;
                case 1:
                    fill.setType(FillFormatType.GRADIENT);
                    fill.setGradient(new GradientLinear());
                    break;
                case 2:
                    fill.setType(FillFormatType.GRADIENT);
                    // Among the i mod 4 = 2 shapes, i mod 8 = 2 gets a radial gradient and i mod 8
                    // = 6 a rectangular one, so i = 2 is radial and i = 6 rectangular.
                    fill.setGradient(i % 8 == 2 ? GradientFromCenter.createRadialGradient()
                            : GradientFromCenter.createRectangularGradient());
                    break;
                default:
                    Texture texture = new Texture();
                    texture.setData(new ByteArrayInputStream(Samples.png()));
                    fill.setType(FillFormatType.TEXTURE);
                    fill.setTexture(texture);
            }
            // Pictures keep their own stroke.
            if (type != ShapeType.PICTURE) {
                // Index 0 of StrokeFormatType is skipped and the rest are cycled: with n constants
                // shape i gets 1 + i mod (n - 1), so i = 0 gets index 1; n must be at least 2 or
                // the modulo divides by zero.
                shape.getStrokeFormat().setType(StrokeFormatType.values()[1 + i % (StrokeFormatType.values().length - 1)]);
            }
            page.addShape(shape);
            shapes.add(shape);
            i++;
        }
        return shapes;
    }

    /**
     * The attribute is put into the pattern as is, so "v:shapetype id" matches a literal space;
     * the set collapses repeats, so counts below are of distinct values, not of uses.
     */
    private static Set<String> values(String text, String attribute) {
        Set<String> values = new HashSet<String>();
        Matcher matcher = Pattern.compile(attribute + "=\"([^\"]*)\"").matcher(text);
        while (matcher.find()) {
            values.add(matcher.group(1));
        }
        return values;
    }

    @ParameterizedTest
    @EnumSource(ExportType.class)
    void everyShapeTypeIsWrittenWithItsGeometry(ExportType type) throws Exception {
        Document document = new Document();
        List<Shape> shapes = everyShape(document.getFirstPage());
        StringBuilder saved = new StringBuilder();
        // All parts are joined so that a check does not depend on which part holds a shape.
        for (String part : Samples.parts(Samples.save(document, type)).values()) {
            saved.append(part);
        }
        String text = saved.toString();

        for (Shape shape : shapes) {
            ShapeType shapeType = shape.getShapeType();
            String tag = shapeType.tagFor(type).toString();
            // Drops the namespace prefix; a tag with no colon gives indexOf -1, so the whole tag
            // is kept.
            String name = tag.substring(tag.indexOf(':') + 1);
            switch (type) {
                case XLSX:
                case PPTX:
                    // CUSTOM is exempt because it has no prst preset.
                    assertTrue(shapeType == ShapeType.CUSTOM || values(text, "prst").contains(name), name);
                    break;
                case DOCX:
                    // DOCX pictures are found by their embed relationship id, other shapes by the
                    // id "shape" plus serial number.
                    assertTrue(text.contains(shapeType == ShapeType.PICTURE ? "r:embed=\"rId" + shape.getSerialNumber()
                            : "<" + tag + " id=\"shape" + shape.getSerialNumber() + "\""), tag);
                    break;
                default:
                    // The remaining formats name each shape's graphic style "gr" plus its serial
                    // number.
                    assertTrue(text.contains("<" + tag + " draw:style-name=\"gr" + shape.getSerialNumber() + "\""), tag);
            }
        }
        int presets = ShapeType.values().length - PLAIN.size();
        if (type == ExportType.DOCX) {
            assertEquals(presets, values(text, "v:shapetype id").size());
        } else if (ExportType.isOpenDocument(type)) {
            assertEquals(presets, values(text, "draw:type").size());
            assertTrue(text.contains("<draw:gradient ") && text.contains("<draw:fill-image "));
            // Every guide formula has its left operand.
            for (String formula : values(text, "draw:formula")) {
                assertFalse(formula.startsWith("/") || formula.startsWith("*"), formula);
            }
        } else {
            // The remaining formats must hold a gradient fill and an image fill.
            assertTrue(text.contains("<a:gradFill ") && text.contains("<a:blipFill "));
        }
    }

    @Test
    void anAdjustmentListIteratesOverItsAdjustmentsOnce() {
        // The list serves as both a collection and an iterator: hasNext is asserted before each
        // next, and must be false once every adjustment has been matched.
        AdjustmentList adjustments = ShapeFactory.create(ShapeType.ARROW_RIGHT).getAdjustmentList();
        for (Adjustment adjustment : adjustments.getAdjustments()) {
            assertTrue(adjustments.hasNext());
            assertSame(adjustment, adjustments.next());
        }
        assertFalse(adjustments.hasNext());
    }
}
