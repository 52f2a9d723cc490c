package com.priredex.documents;

import com.priredex.documents.obfuscated.CustomShape;

/**
 * A static factory class to create {@link Shape} objects. The factory also
 * creates the default {@link AdjustmentList} for the shape.
 */
public final class ShapeFactory {

    // no instances or subclasses
    private ShapeFactory() {
        // no instances
    }

    /**
     * Create a shape of a given type
     * 
     * @param shapeType
     *            the type of shape to create. This must be a valid
     *            {@link ShapeType} value; it may not be {@code null}
     * @return the empty constructed shape
     */
    public static final Shape create(ShapeType shapeType) {
        final Shape shape;

        switch (shapeType) {
        case CUSTOM:
            shape = new CustomShape();
            break;
        case PICTURE:
            shape = new Picture();
            break;

        case ARROW_LEFT:
        case ARROW_RIGHT:
            shape = new Shape(shapeType, new AdjustmentList(AdjustmentList.Orientation.HORIZONTAL, 0.5f, 0.25f));
            break;
        case ARROW_LEFT_RIGHT:
            shape = new Shape(shapeType, new AdjustmentList(AdjustmentList.Orientation.HORIZONTAL, 0.25f, 0.25f));
            break;

        case ARROW_DOWN:
        case ARROW_UP:
            shape = new Shape(shapeType, new AdjustmentList(AdjustmentList.Orientation.VERTICAL, 0.25f, 0.5f));
            break;
        case ARROW_UP_DOWN:
            shape = new Shape(shapeType, new AdjustmentList(AdjustmentList.Orientation.VERTICAL, 0.25f, 0.25f));
            break;

        case BRACE_LEFT:
        case BRACE_RIGHT:
            shape = new Shape(shapeType, new AdjustmentList(AdjustmentList.Orientation.MS_HORIZONTAL, 0.5f, 0.15f));
            break;
        case ARROW_QUAD:
            shape = new Shape(shapeType, new AdjustmentList(AdjustmentList.Orientation.VERTICAL, 0.45f, 0.35f, 0.2f));
            break;

        case MOON:
        case TRIANGLE_ISOSCELES:
            shape = new Shape(shapeType, new AdjustmentList(AdjustmentList.Orientation.VERTICAL, 0.5f));
            break;
        case FOLDER_CORNER:
            shape = new Shape(shapeType, new AdjustmentList(AdjustmentList.Orientation.VERTICAL, 0.75f));
            break;
        case SMILEY_FACE:
            shape = new Shape(shapeType, new AdjustmentList(AdjustmentList.Orientation.VERTICAL, 0.85f));
            break;

        case BRACKET_PAIR:
        case BRACKET_LEFT:
        case BRACKET_RIGHT:
        case CUBE:
        case CAN:
        case OCTAGON:
        case HEXAGON:
        case PARALLELOGRAM:
        case SUN:
            shape = new Shape(shapeType, new AdjustmentList(AdjustmentList.Orientation.VERTICAL, 0.25f));
            break;

        case BRACE_PAIR:
            shape = new Shape(shapeType, new AdjustmentList(AdjustmentList.Orientation.VERTICAL, 0.15f));
            break;

        case BEVEL:
            shape = new Shape(shapeType, new AdjustmentList(AdjustmentList.Orientation.VERTICAL, 0.05f));
            break;

        // all other shapes have no adjustment values
        default:
            shape = new Shape(shapeType);
            break;
        }

        return shape;
    }

    /**
     * Convenience method to create a picture. It is equivalent to
     * <pre><code>
     * ShapeFactory.create(ShapeType.PICTURE);
     * </code></pre>
     * @return the empty picture
     */
    public static final Picture createPicture() {
        return new Picture();
    }

    /**
     * Convenience method to create a custom shape. It is equivalent to
     * <pre><code>
     * ShapeFactory.create(ShapeType.CUSTOM);
     * </code></pre>
     * @return the new custom shape
     */  
    public static CustomShape createCustomShape() {
        return new CustomShape();
    }

}
