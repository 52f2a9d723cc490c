/*
 * Maps a shape's type to a new preset geometry object that supplies the paths, formulas and
 * handles VmlShapeWriter writes. The switch covers arrows, polygons, symbols, brackets, braces and
 * flowchart symbols. Each call builds a fresh instance, so no two callers share a preset. Types
 * with no case fall into the default branch and throw; LINE, RECTANGLE, ELLIPSE, PICTURE and
 * CUSTOM, which isPathShape reports as non-path shapes, are among them.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Shape;

final class ShapeGeometries {
    /**
     * Private constructor, since the class holds only the static factory.
     */
    private ShapeGeometries() {
    }

    /**
     * Only getShapeType is read from the shape, once for the switch and once more for the error
     * message.
     */
    public static ShapePreset createGeometry(Shape shape) {
        // Switching on a null enum value throws NullPointerException instead of reaching default.
        switch (shape.getShapeType()) {
        case ARROW_RIGHT:
            return new RightArrowPreset();
        case ARROW_LEFT:
            return new LeftArrowPreset();
        case ARROW_UP:
            return new UpArrowPreset();
        case ARROW_DOWN:
            return new DownArrowPreset();
        case ARROW_LEFT_RIGHT:
            return new LeftRightArrowPreset();
        case ARROW_UP_DOWN:
            return new UpDownArrowPreset();
        case ARROW_QUAD:
            return new QuadArrowPreset();
        case TRIANGLE_ISOSCELES:
            return new IsoscelesTriangleGeometry();
        case TRIANGLE_RIGHT:
            return new RightTriangleGeometry();
        case PARALLELOGRAM:
            return new ParallelogramShape();
        case DIAMOND:
            return new DiamondShape();
        case PENTAGON:
            return new PentagonShape();
        case HEXAGON:
            return new HexagonShape();
        case OCTAGON:
            return new OctagonShape();
        case SMILEY_FACE:
            return new SmileyFaceGeometry();
        case SUN:
            return new SunShape();
        case MOON:
            return new MoonShape();
        case CAN:
            return new CanShape();
        case CUBE:
            return new CubeShape();
        case BEVEL:
            return new QuadBevelPreset();
        case LIGHTNING_BOLT:
            // LIGHTNING_BOLT maps to NonPrimitiveShape rather than to a class named after it, so a
            // change to NonPrimitiveShape changes this type's output.
            return new NonPrimitiveShape();
        case HEART:
            return new HeartGeometry();
        case FOLDER_CORNER:
            // FOLDER_CORNER is served by PaperGeometry.
            return new PaperGeometry();
        case BRACKET_LEFT:
            return new LeftBracketShape();
        case BRACKET_RIGHT:
            return new RightBracketShape();
        case BRACKET_PAIR:
            return new BracketPairShape();
        case BRACE_LEFT:
            return new LeftBraceShape();
        case BRACE_RIGHT:
            return new RightBraceShape();
        case BRACE_PAIR:
            return new BracePairShape();
        case FLOWCHART_PROCESS:
            return new FlowchartProcessGeometry();
        case FLOWCHART_PROCESS_ALTERNATE:
            return new FlowchartAlternateProcessShape();
        case FLOWCHART_PROCESS_PREDEFINED:
            return new FlowchartPredefinedProcessGeometry();
        case FLOWCHART_DECISION:
            return new FlowchartDecisionGeometry();
        case FLOWCHART_DATA:
            return new FlowchartDataGeometry();
        case FLOWCHART_STORAGE_INTERNAL:
            return new FlowchartInternalStorageGeometry();
        case FLOWCHART_DOCUMENT:
            return new FlowchartDocumentGeometry();
        case FLOWCHART_MULTIDOCUMENT:
            return new FlowchartMultiDocumentGeometry();
        case FLOWCHART_TERMINATOR:
            return new FlowchartTerminatorGeometry();
        case FLOWCHART_PREPARATION:
            return new FlowchartPreparationGeometry();
        case FLOWCHART_MANUAL_INPUT:
            return new FlowchartManualInputGeometry();
        case FLOWCHART_MANUAL_OPERATION:
            return new FlowchartManualOperationShape();
        case FLOWCHART_CONNECTOR:
            return new FlowchartConnectorGeometry();
        case FLOWCHART_CONNECTOR_OFFPAGE:
            return new FlowchartOffPageConnectorGeometry();
        case FLOWCHART_PUNCHED_CARD:
            return new FlowchartCardShape();
        case FLOWCHART_PUNCHED_TAPE:
            return new FlowchartPunchedTapeGeometry();
        case FLOWCHART_SUMMING_JUNCTION:
            return new FlowchartSummingJunctionGeometry();
        case FLOWCHART_OR:
            return new FlowchartOrGeometry();
        case FLOWCHART_COLLATE:
            return new FlowchartCollateShape();
        case FLOWCHART_SORT:
            return new FlowchartSortGeometry();
        case FLOWCHART_EXTRACT:
            return new FlowchartExtractGeometry();
        case FLOWCHART_MERGE:
            return new FlowchartMergeGeometry();
        case FLOWCHART_DELAY:
            return new FlowchartDelayGeometry();
        // The storage-online, magnetic-tape and magnetic-drum types map to classes named for
        // stored data, sequential access and direct access storage, so a search by type name will
        // not find them.
        case FLOWCHART_STORAGE_ONLINE:
            return new FlowchartStoredDataGeometry();
        case FLOWCHART_MAGNETIC_TAPE:
            return new FlowchartSequentialAccessGeometry();
        case FLOWCHART_MAGNETIC_DISK:
            return new FlowchartMagneticDiskGeometry();
        case FLOWCHART_MAGNETIC_DRUM:
            return new FlowchartDirectAccessStorageGeometry();
        case FLOWCHART_DISPLAY:
            return new FlowchartDisplayGeometry();
        // Any type without a case here lands in this branch. Because VmlShapeWriter.writeShape
        // calls this factory before writing anything, the exception stops that shape before its
        // element is started.
        default:
            throw new IllegalStateException("Type " + shape.getShapeType() + " is not predefined.");
        }
    }
}
