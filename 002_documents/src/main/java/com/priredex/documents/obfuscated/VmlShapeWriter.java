/*
 * Writes one VML shapetype element per shape through a PartWriter. The preset from ShapeGeometries
 * supplies the path, formulas, text rectangle and handles, while the adj attribute comes from an
 * adjustment list scaled to the 21600-unit coordinate space. Elements are opened and closed in
 * strict nesting on the shared writer: shapetype holds formulas, path and handles in that order.
 * isPathShape separates the basic types that have no preset from the preset ones.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Adjustment;
import com.priredex.documents.AdjustmentList;
import com.priredex.documents.Shape;
import com.priredex.documents.ShapeType;

import java.util.Arrays;

import javax.xml.stream.XMLStreamException;

/**
 * Writes VML shapetype definitions for preset shapes.
 */
final class VmlShapeWriter {

    /**
     * Receives every element and attribute in call order. writeShape opens and closes its elements
     * in pairs, so the writer ends at the nesting depth it started at.
     */
    private final PartWriter writer;

    // shape types sorted by ordinal.
    private static ShapeType[] sortedShapeTypes = {
        ShapeType.LINE, ShapeType.CUSTOM, ShapeType.ELLIPSE,
        ShapeType.RECTANGLE, ShapeType.PICTURE
    };

    static {
        // Enum compareTo orders by ordinal, so this in-place sort leaves the five types in
        // ShapeType declaration order, whatever order the literal lists them in.
        Arrays.sort(sortedShapeTypes);
    }

    VmlShapeWriter(PartWriter writer) {
        this.writer = writer;
    }

    /**
     * Returns true if shape is "paths" shape.
     *
     * @param type shape type to be checked
     * @return true if shape is "path" shape, false otherwise
     */
    static boolean isPathShape(ShapeType type) {
        // Only the five basic types return false. Every listed preset falls through to default,
        // and so does any type not named here, so a new ShapeType counts as a path shape until it
        // is added to the first group.
        switch (type) {
            case LINE:
            case RECTANGLE:
            case ELLIPSE:
            case PICTURE:
            case CUSTOM:
                return false;
            case ARROW_DOWN:
            case ARROW_LEFT:
            case ARROW_QUAD:
            case ARROW_RIGHT:
            case ARROW_UP:
            case ARROW_LEFT_RIGHT:
            case ARROW_UP_DOWN:
            case TRIANGLE_ISOSCELES:
            case BEVEL:
            case TRIANGLE_RIGHT:
            case PARALLELOGRAM:
            case DIAMOND:
            case PENTAGON:
            case HEXAGON:
            case OCTAGON:
            case SMILEY_FACE:
            case SUN:
            case MOON:
            case LIGHTNING_BOLT:
            case CAN:
            case HEART:
            case CUBE:
            case FOLDER_CORNER:
            case BRACKET_LEFT:
            case BRACKET_RIGHT:
            case BRACKET_PAIR:
            case BRACE_LEFT:
            case BRACE_RIGHT:
            case BRACE_PAIR:
            case FLOWCHART_PROCESS:
            case FLOWCHART_PROCESS_ALTERNATE:
            case FLOWCHART_PROCESS_PREDEFINED:
            case FLOWCHART_DECISION:
            case FLOWCHART_DATA:
            case FLOWCHART_STORAGE_INTERNAL:
            case FLOWCHART_DOCUMENT:
            case FLOWCHART_MULTIDOCUMENT:
            case FLOWCHART_TERMINATOR:
            case FLOWCHART_PREPARATION:
            case FLOWCHART_MANUAL_INPUT:
            case FLOWCHART_MANUAL_OPERATION:
            case FLOWCHART_CONNECTOR:
            case FLOWCHART_PUNCHED_TAPE:
            case FLOWCHART_SUMMING_JUNCTION:
            case FLOWCHART_OR:
            case FLOWCHART_COLLATE:
            case FLOWCHART_SORT:
            case FLOWCHART_EXTRACT:
            case FLOWCHART_MERGE:
            case FLOWCHART_DELAY:
            case FLOWCHART_STORAGE_ONLINE:
            case FLOWCHART_MAGNETIC_TAPE:
            case FLOWCHART_MAGNETIC_DISK:
            case FLOWCHART_MAGNETIC_DRUM:
            case FLOWCHART_DISPLAY:
            case FLOWCHART_CONNECTOR_OFFPAGE:
            case FLOWCHART_PUNCHED_CARD:
            default:
                return true;
        }
    }

    /**
     * Writes specified shape.
     *
     * @param shape shape to be written.
     */
    final void writeShape(Shape shape) throws XMLStreamException {
        // Resolved before anything is written, so a type with no preset throws
        // IllegalStateException without leaving an open shapetype element.
        ShapePreset preset = ShapeGeometries.createGeometry(shape);

        writer.writeStartElement("v", "shapetype");
        // The id is "_x" followed by the serial number, so serial 12 gives "_x12".
        writer.writeAttribute("id", "_x" + shape.getSerialNumber());

        AdjustmentList adjustments;
        // Makes the same choice as ShapeAdjustments.adjustmentsFor: the alternate flowchart
        // process uses a fixed vertical list from .1f instead of its own adjustments.
        if(shape.getShapeType() == ShapeType.FLOWCHART_PROCESS_ALTERNATE) {
            adjustments = new AdjustmentList(AdjustmentList.Orientation.VERTICAL, .1f);
        } else {
            adjustments = AdjustmentList.NULL;
        }

        // NULL is compared by identity, so only the shared NULL instance triggers the fallback to
        // the shape's stored list.
        if( adjustments == AdjustmentList.NULL ) adjustments = shape.getAdjustmentList();
        StringBuilder adjBuilder = new StringBuilder();
        // Each value is multiplied by 21600 and truncated by the int cast, so 0.25 gives 5400 and
        // 0.3333 gives 7199. A list of any other size, including an empty one, leaves the string
        // empty.
        if( adjustments.size() == 1 ) {
            adjBuilder.append((int) (adjustments.getAdjustments().get(0).getValue() * 21600));
        } else if( adjustments.size() == 2 ) {
            appendAdjustments(adjustments, adjBuilder);
        } else if( adjustments.size() == 3 ) {
            // With three values, the first two are written in orientation order and the third
            // follows. For example, 0.25, 0.5 and 0.75 in horizontal orientation give
            // "5400,10800,16200".
            appendAdjustments(adjustments, adjBuilder).append(VmlShapeWriter.COMMA_SEPARATOR).
                    append((int) (adjustments.getAdjustments().get(2).getValue() * 21600));
        }
        // Written even when the string is empty, so the attribute is always present on the
        // element.
        writer.writeAttribute("adj", adjBuilder.toString());

        writer.writeAttribute("path", preset.getVmlPath());
        // Matches the 21600 scaling used for adj and for the presets' coordinates.
        writer.writeAttribute("coordsize", "21600,21600");
        writeFormulas(preset);

        writer.writeStartElement("v", "path");
        writer.writeAttribute("textboxrect", preset.getTextRect());
        // v:path carries only the text box rectangle and is closed at once.
        writer.writeEndElement();

        writer.writeStartElement("v", "handles");
        // Each guide becomes one v:h element. position and switch are written only when non-null,
        // and each range only when both of its bounds are non-null.
        for (ShapeGuide guide : preset.getVmlHandles()) {
            writer.writeStartElement("v", "h");
            writeOptionalAttribute("position", guide.coordinates);
            writeAttributePair("xrange", guide.horizontalMinimum, guide.horizontalMaximum);
            writeAttributePair("yrange", guide.verticalMinimum, guide.verticalMaximum);
            writeOptionalAttribute("switch", guide.text);
            writer.writeEndElement();
        }

        // Closes v:handles first and then v:shapetype, mirroring the order in which they were
        // opened.
        writer.writeEndElement();
        writer.writeEndElement();
    }

    private void writeOptionalAttribute(String name, String value) throws XMLStreamException {
        if (value != null) {
            writer.writeAttribute(name, value);
        }
    }

    private void writeAttributePair(String name, String value1, String value2) throws XMLStreamException {
        // A range needs both ends; if either is null, nothing is written. Bounds 15510 and 17520
        // give "15510,17520".
        if (value1 != null && value2 != null) {
            writer.writeAttribute(name, value1 + ',' + value2);
        }
    }

    /**
     * Builds the same adj string as writeShape, using the same choice between the fixed list and
     * the stored list, and returns it instead of writing an attribute.
     */
    private static String buildAdjustString(Shape shape) {
        AdjustmentList adjustments;
        if(shape.getShapeType() == ShapeType.FLOWCHART_PROCESS_ALTERNATE) {
            adjustments = new AdjustmentList(AdjustmentList.Orientation.VERTICAL, .1f);
        } else {
            adjustments = AdjustmentList.NULL;
        }

        if( adjustments == AdjustmentList.NULL ) adjustments = shape.getAdjustmentList();
        StringBuilder adjBuilder = new StringBuilder();
        if( adjustments.size() == 1 ) {
            adjBuilder.append((int) (adjustments.getAdjustments().get(0).getValue() * 21600));
        } else if( adjustments.size() == 2 ) {
            appendAdjustments(adjustments, adjBuilder);
        } else if( adjustments.size() == 3 ) {
            appendAdjustments(adjustments, adjBuilder).append(VmlShapeWriter.COMMA_SEPARATOR).
                    append((int) (adjustments.getAdjustments().get(2).getValue() * 21600));
        }
        return adjBuilder.toString();
    }

    /**
     * Reads entries 0 and 1, which its callers ensure by calling it only for lists of size 2 or 3.
     * HORIZONTAL keeps list order while VERTICAL and MS_HORIZONTAL swap it, so 0.25 and 0.5 give
     * "5400,10800" or "10800,5400". An orientation with no case appends nothing. The builder is
     * returned so calls can be chained.
     */
    private static StringBuilder appendAdjustments(AdjustmentList orient, StringBuilder builder) {
        AdjustmentList.Orientation actualOrient = orient.getOrientation();
        Adjustment adj1 = orient.get(0), adj2 = orient.get(1);
        switch (actualOrient) {
            case HORIZONTAL:
                builder.append((int) (adj1.getValue() * 21600));
                builder.append(VmlShapeWriter.COMMA_SEPARATOR);
                builder.append((int) (adj2.getValue() * 21600));
                break;
            case VERTICAL:
            case MS_HORIZONTAL:
                builder.append((int) (adj2.getValue() * 21600));
                builder.append(VmlShapeWriter.COMMA_SEPARATOR);
                builder.append((int) (adj1.getValue() * 21600));
                break;
        }
        return builder;
    }

    private void writeFormulas(ShapePreset preset) throws XMLStreamException {
        writer.writeStartElement("v", "formulas");
        for (String formula : preset.getVmlFormulas()) {
            writeFormula(formula);
        }
        writer.writeEndElement();
    }

    private void writeFormula(String formula) throws XMLStreamException {
        // Each formula becomes its own v:f element, with its text in eqn.
        writer.writeStartElement("v", "f");
        writer.writeAttribute("eqn", formula);
        writer.writeEndElement();
    }
    /**
     * Separator between adj values; writeAttributePair uses a char literal instead.
     */
    private static final String COMMA_SEPARATOR = ",";
}
