package com.priredex.documents;

import com.priredex.documents.obfuscated.CustomShape;
import com.priredex.documents.obfuscated.RelationIdGenerator;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * The general shape class.
 */
public class Shape {

    private Hyperlink hyperlink = Hyperlink.NULL;
    private final ShapeType shapeType;
    int serialNumber = RelationIdGenerator.getInstance().nextId();
    String name;
    private boolean reflectVertically = false;
    private boolean protectedFlag = false;

    private Rectangle2D bounds;
    private int rotation;
    private StrokeFormat strokeFormat;
    private FillFormat fillFormat;
    private TextBox textBox;
    private final AdjustmentList adjustmentList;

    /**
     * Creates a shape of the given type with no adjustment values.
     * 
     * @param shapeType the shape type
     */
    public Shape(ShapeType shapeType) {
        this(shapeType, AdjustmentList.NULL);
    }

    Shape(ShapeType shapeType, AdjustmentList adjustmentList) {
        this.bounds = new Rectangle2D.Float();
        this.rotation = 0;
        this.strokeFormat = new StrokeFormat();
        this.fillFormat = new FillFormat();
        this.shapeType = shapeType;
        this.name = shapeType.toString() + this.serialNumber;
        this.adjustmentList = adjustmentList;
    }

    /**
     * <p>
     * Returns the text box attached to the shape, creating it on the first
     * call.
     * </p>
     * <p>
     * A newly created text box has no text, so {@link #hasTextContent()}
     * will return false.
     * </p>
     * 
     * @return a valid, but possibly empty text box
     */
    public TextBox getTextBox() {
        if (this.textBox == null) {
            this.textBox = new TextBox();
        }
        return this.textBox;
    }

    /**
     * Tests whether this shape has text content.
     * 
     * @return 'true' if this shape has text content, 'false' otherwise.
     */
    public final boolean hasTextContent() {
        if (this.textBox != null && this.textBox.hasText()) {
            return true;
        } else {
            return false;
        }
    }

    public ShapeType getShapeType() {
        return this.shapeType;
    }

    public final String getName() {
        return this.name;
    }

    final void setName(String name) {
        this.name = name;
    }

    public int getRotation() {
        return this.rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public StrokeFormat getStrokeFormat() {
        return this.strokeFormat;
    }

    public void setStrokeFormat(StrokeFormat strokeFormat) {
        if (strokeFormat != null) {
            this.strokeFormat = strokeFormat;
        }
    }

    public FillFormat getFillFormat() {
        return this.fillFormat;
    }

    public void setFillFormat(FillFormat fillFormat) {
        if (fillFormat != null) {
            this.fillFormat = fillFormat;
        }
    }

    public final int getSerialNumber() {
        return this.serialNumber;
    }

    public boolean hasHyperlink() {
        if (this.hyperlink != Hyperlink.NULL) {
            return true;
        } else {
            return false;
        }
    }

    public Hyperlink getHyperlink() {
        return this.hyperlink;
    }

    public void setHyperlink(Hyperlink hyperlink) {
        if (hyperlink != null) {
            this.hyperlink = hyperlink;
        }
    }

    public boolean isReflectVertically() {
        return this.reflectVertically;
    }

    public void setReflectVertically(boolean reflectVertically) {
        this.reflectVertically = reflectVertically;
    }

    public Rectangle2D getBounds() {
        return this.bounds;
    }

    public void setBounds(Rectangle2D bounds) {
        if (bounds != null) {
            this.bounds = bounds;
        }
    }

    /**
     * Create a rectangle
     * 
     * @return the default constructed rectangle
     */
    public static Shape createRectangle() {
        return new Shape(ShapeType.RECTANGLE);
    }

    /**
     * Create an ellipse
     * 
     * @return the default constructed ellipse
     */
    public static Shape createEllipse() {
        return new Shape(ShapeType.ELLIPSE);
    }

    /**
     * Create a line
     * 
     * @return the default constructed line
     */
    public static Shape createLine() {
        return new Shape(ShapeType.LINE);
    }

    /**
     * Create a custom shape
     * 
     * @return the default constructed custom shape
     */
    public static CustomShape createCustomShape() {
        return new CustomShape();
    }

    /**
     * Create a picture
     * 
     * @return the default constructed picture
     */
    public static Picture createPicture() {
        return new Picture();
    }

    public boolean isProtected() {
        return this.protectedFlag;
    }

    public void setProtected(boolean protectedFlag) {
        this.protectedFlag = protectedFlag;
    }

    public Point2D getUpperLeftPoint() {
        Rectangle2D bounds = getBounds();
        if (isReflectVertically() == true) {
            return new Point2D.Double(bounds.getX(), bounds.getY() + bounds.getHeight());
        } else {
            return new Point2D.Double(bounds.getX(), bounds.getY());
        }
    }

    public Point2D getLowerRightPoint() {
        Rectangle2D bounds = getBounds();
        if (isReflectVertically() == true) {
            return new Point2D.Double(bounds.getX() + bounds.getWidth(), bounds.getY());
        } else {
            return new Point2D.Double(bounds.getX() + bounds.getWidth(), bounds.getY() + bounds.getHeight());
        }
    }

    public AdjustmentList getAdjustmentList() {
        return adjustmentList;
    }

}
