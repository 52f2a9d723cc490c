package com.priredex.documents;

import com.priredex.documents.obfuscated.QualifiedName;

/**
 * Enumerated values for shape types.  These values are used in the
 * {@link Shape} constructor or in a {@link ShapeFactory} method to
 * fully specify a particular shape.
 */
public enum ShapeType {

    /**
     * A line. Most callers will use {@link ShapeFactory#create(ShapeType)} to create a
     * shape instead of using this value directly.
     */
    LINE("line", "v:line", "draw:line"),

    /**
     * A rectangle. Most callers will use {@link ShapeFactory#create(ShapeType)} to create a
     * shape instead of using this value directly.
     */
    RECTANGLE("rect", "v:rect", "draw:rect"),

    /**
     * An ellipse. Most callers will use {@link ShapeFactory#create(ShapeType)} to create a
     * shape instead of using this value directly.
     */
    ELLIPSE("ellipse", "v:oval", "draw:ellipse"),

    /**
     * A picture. Most callers will use {@link ShapeFactory#create(ShapeType)} to create a
     * shape instead of using this value directly.
     */
    PICTURE("rect", "v:rect", "draw:frame"),

    /**
     * An empty custom shape. For example,
     * {@link ShapeFactory#createCustomShape()} will create a new, empty custom
     * shape.
     */
    CUSTOM("", "v:shape", "draw:path"),

    /**
     * The arrow-right shape. Most callers will use
     * {@link ShapeFactory#create(ShapeType)} to create a shape instead of using this
     * value directly.
     *  @see #ARROW_LEFT
     */
    ARROW_RIGHT("rightArrow", "v:shape", "draw:custom-shape"),

    /**
     * The arrow-left shape. It is the mirror of the {@link #ARROW_RIGHT} shape.
     * Most callers will use {@link ShapeFactory#create(ShapeType)} to create a shape
     * instead of using this value directly.
     */
    ARROW_LEFT("leftArrow", "v:shape", "draw:custom-shape"),

    /**
     * The arrow-up shape. It is a simple rotation of the
     * {@link #ARROW_RIGHT} shape. Most callers will use
     * {@link ShapeFactory#create(ShapeType)} to create a shape instead of using this
     * value directly.
     */
    ARROW_UP("upArrow", "v:shape", "draw:custom-shape"),

    /**
     * The arrow-down shape. It is the mirror of the {@link #ARROW_UP} shape.
     * Most callers will use {@link ShapeFactory#create(ShapeType)} to create a shape
     * instead of using this value directly.
     */
    ARROW_DOWN("downArrow", "v:shape", "draw:custom-shape"),

    /**
     * The arrow-left-right shape. Most callers will use
     * {@link ShapeFactory#create(ShapeType)} to create a shape instead of using this
     * value directly.
     */
    ARROW_LEFT_RIGHT("leftRightArrow", "v:shape", "draw:custom-shape"),

    /**
     * The arrow-up-down shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     * 
     * @see #ARROW_QUAD
     * @see #ARROW_LEFT_RIGHT
     */
    ARROW_UP_DOWN("upDownArrow", "v:shape", "draw:custom-shape"),

    /**
     * The arrow-quad shape.  Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    ARROW_QUAD("quadArrow", "v:shape", "draw:custom-shape"),

    /**
     * The triangle-isosceles shape. Most callers will use
     * {@link ShapeFactory#create(ShapeType)} to create a shape instead of using this
     * value directly.
     */
    TRIANGLE_ISOSCELES("triangle", "v:shape", "draw:custom-shape"),

    /**
     * The triangle-right shape. Most callers will use
     * {@link ShapeFactory#create(ShapeType)} to create a shape instead of using this
     * value directly.
     */
    TRIANGLE_RIGHT("rtTriangle", "v:shape", "draw:custom-shape"),

    /**
     * The parallelogram shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    PARALLELOGRAM("parallelogram", "v:shape", "draw:custom-shape"),

    /**
     * The diamond shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    DIAMOND("diamond", "v:shape", "draw:custom-shape"),

    /**
     * The pentagon shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    PENTAGON("pentagon", "v:shape", "draw:custom-shape"),

    /**
     * The hexagon shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    HEXAGON("hexagon", "v:shape", "draw:custom-shape"),

    /**
     * The octagon shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    OCTAGON("octagon", "v:shape", "draw:custom-shape"),

    /**
     * The can shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    CAN("can", "v:shape", "draw:custom-shape"),

    /**
     * The cube shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    CUBE("cube", "v:shape", "draw:custom-shape"),

    /**
     * The folded-corner shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    FOLDER_CORNER("foldedCorner", "v:shape", "draw:custom-shape"),

    /**
     * The bevel shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    BEVEL("bevel", "v:shape", "draw:custom-shape"),

    /**
     * The smiley-face shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    SMILEY_FACE("smileyFace", "v:shape", "draw:custom-shape"),

    /**
     * The sun shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    SUN("sun", "v:shape", "draw:custom-shape"),

    /**
     * The moon shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    MOON("moon", "v:shape", "draw:custom-shape"),

    /**
     * The lightning bolt shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    LIGHTNING_BOLT("lightningBolt", "v:shape", "draw:custom-shape"),

    /**
     * The heart shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    HEART("heart", "v:shape", "draw:custom-shape"),

    /**
     * The left-bracket shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    BRACKET_LEFT("leftBracket", "v:shape", "draw:custom-shape"),

    /**
     * The right-bracket shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    BRACKET_RIGHT("rightBracket", "v:shape", "draw:custom-shape"),

    /**
     * The double-bracket shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    BRACKET_PAIR("bracketPair", "v:shape", "draw:custom-shape"),

    /**
     * The left-brace shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    BRACE_LEFT("leftBrace", "v:shape", "draw:custom-shape"),

    /**
     * The right-brace shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    BRACE_RIGHT("rightBrace", "v:shape", "draw:custom-shape"),

    /**
     * The double-brace shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    BRACE_PAIR("bracePair", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-process shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    FLOWCHART_PROCESS("flowChartProcess", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-alternate-process shape. Most callers will use
     * {@link ShapeFactory#create(ShapeType)} to create a shape instead of using this
     * value directly.
     */
    FLOWCHART_PROCESS_ALTERNATE("flowChartAlternateProcess", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-predefined-process shape. Most callers will use
     * {@link ShapeFactory#create(ShapeType)} to create a shape instead of using this
     * value directly.
     */
    FLOWCHART_PROCESS_PREDEFINED("flowChartPredefinedProcess", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-decision shape. Most callers will use
     * {@link ShapeFactory#create(ShapeType)} to create a shape instead of using this
     * value directly.
     */
    FLOWCHART_DECISION("flowChartDecision", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-data shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    FLOWCHART_DATA("flowChartInputOutput", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-internal-storage shape. Most callers will use
     * {@link ShapeFactory#create(ShapeType)} to create a shape instead of using this
     * value directly.
     */
    FLOWCHART_STORAGE_INTERNAL("flowChartInternalStorage", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-document shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    FLOWCHART_DOCUMENT("flowChartDocument", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-multi-document shape. Most callers will use
     * {@link ShapeFactory#create(ShapeType)} to create a shape instead of using this
     * value directly.
     */
    FLOWCHART_MULTIDOCUMENT("flowChartMultidocument", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-terminator shape. Most callers will use
     * {@link ShapeFactory#create(ShapeType)} to create a shape instead of using this
     * value directly.
     */
    FLOWCHART_TERMINATOR("flowChartTerminator", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-preparation shape. Most callers will use
     * {@link ShapeFactory#create(ShapeType)} to create a shape instead of using this
     * value directly.
     */
    FLOWCHART_PREPARATION("flowChartPreparation", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-manual-input shape. Most callers will use
     * {@link ShapeFactory#create(ShapeType)} to create a shape instead of using this
     * value directly.
     */
    FLOWCHART_MANUAL_INPUT("flowChartManualInput", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-manual-operation shape. Most callers will use
     * {@link ShapeFactory#create(ShapeType)} to create a shape instead of using this
     * value directly.
     */
    FLOWCHART_MANUAL_OPERATION("flowChartManualOperation", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-connector shape. Most callers will use
     * {@link ShapeFactory#create(ShapeType)} to create a shape instead of using this
     * value directly.
     */
    FLOWCHART_CONNECTOR("flowChartConnector", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-connector-offpage shape. Most callers will use
     * {@link ShapeFactory#create(ShapeType)} to create a shape instead of using this
     * value directly.
     */
    FLOWCHART_CONNECTOR_OFFPAGE("flowChartOffpageConnector", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-punched-card shape. Most callers will use
     * {@link ShapeFactory#create(ShapeType)} to create a shape instead of using this
     * value directly.
     */
    FLOWCHART_PUNCHED_CARD("flowChartPunchedCard", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-punched-tape shape. Most callers will use
     * {@link ShapeFactory#create(ShapeType)} to create a shape instead of using this
     * value directly.
     */
    FLOWCHART_PUNCHED_TAPE("flowChartPunchedTape", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-summing-junction shape. Most callers will use
     * {@link ShapeFactory#create(ShapeType)} to create a shape instead of using this
     * value directly.
     */
    FLOWCHART_SUMMING_JUNCTION("flowChartSummingJunction", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-or shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    FLOWCHART_OR("flowChartOr", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-collate shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    FLOWCHART_COLLATE("flowChartCollate", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-sort shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    FLOWCHART_SORT("flowChartSort", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-extract shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    FLOWCHART_EXTRACT("flowChartExtract", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-merge shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    FLOWCHART_MERGE("flowChartMerge", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-storage-online shape. Most callers will use
     * {@link ShapeFactory#create(ShapeType)} to create a shape instead of using this
     * value directly.
     */
    FLOWCHART_STORAGE_ONLINE("flowChartOnlineStorage", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-delay shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    FLOWCHART_DELAY("flowChartDelay", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-magnetic-tape shape. Most callers will use
     * {@link ShapeFactory#create(ShapeType)} to create a shape instead of using this
     * value directly.
     */
    FLOWCHART_MAGNETIC_TAPE("flowChartMagneticTape", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-magnetic-disk shape. Most callers will use
     * {@link ShapeFactory#create(ShapeType)} to create a shape instead of using this
     * value directly.
     */
    FLOWCHART_MAGNETIC_DISK("flowChartMagneticDisk", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-magnetic-drum shape. Most callers will use
     * {@link ShapeFactory#create(ShapeType)} to create a shape instead of using this
     * value directly.
     */
    FLOWCHART_MAGNETIC_DRUM("flowChartMagneticDrum", "v:shape", "draw:custom-shape"),

    /**
     * The flowchart-display shape. Most callers will use {@link ShapeFactory#create(ShapeType)}
     * to create a shape instead of using this value directly.
     */
    FLOWCHART_DISPLAY("flowChartDisplay", "v:shape", "draw:custom-shape");

    private final QualifiedName ooxmlTag;
    private final QualifiedName odfTag;
    private final QualifiedName vmlTag;

    private ShapeType(String ooxmlName, String vmlName, String odfName) {
        this.ooxmlTag = parseTag(ooxmlName);
        this.vmlTag = parseTag(vmlName);
        this.odfTag = parseTag(odfName);
    }

    private static QualifiedName parseTag(String name) {
        String[] components = name.split(":");
        if (components.length > 1) {
            return new QualifiedName(components[0], components[1]);
        } else {
            return new QualifiedName(name);
        }
    }

    public final QualifiedName tagFor(ExportType exportType) {
        if (ExportType.isOpenDocument(exportType)) {
            return this.odfTag;
        } else
            switch (exportType) {
            case XLSX:
            case PPTX:
                return this.ooxmlTag;
            case DOCX:
                return this.vmlTag;
            default:
                throw new IllegalStateException("Type = " + exportType + " is not supported here.");
            }
    }

}
