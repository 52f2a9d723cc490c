/*
 * Keeps a page's size in points (72 per inch), together with a paper size type, an orientation and
 * a resolution used only for pixel conversions. Each setter converts its unit to points: inches
 * are multiplied by 72, millimetres are first divided by 25.4, and pixels go through Units at the
 * current resolution. Choosing a size type resets the orientation to that type's own and
 * overwrites the stored size from the type's inches. Setting a size directly leaves the size type
 * and orientation as they were.
 */
package com.priredex.documents;

import com.priredex.documents.obfuscated.DimensionFactory;
import com.priredex.documents.obfuscated.Units;

import java.awt.Dimension;

public final class PageSize {
    // Stored in points (72 per inch)
    private Dimension sizePt = new Dimension();
    /**
     * Pixels per inch for the pixel getters and setters; changing it does not rescale the stored
     * size, only how later pixel values map to points.
     */
    private short resolution = 96;
    private PageSizeType sizeType;
    private PageOrientationType orientation;

    PageSize(PageSizeType sizeType) {
        this.orientation = PageOrientationType.PORTRAIT;
        this.sizeType = sizeType;
        // Orientation must be set before applyOrientation, which compares it with the type's own.
        this.orientation = sizeType.getOrientation();
        this.applyOrientation();
    }

    private PageSize(PageSizeType sizeType, PageOrientationType orientation) {
        this.orientation = PageOrientationType.PORTRAIT;
        this.sizeType = sizeType;
        this.orientation = orientation;
        // With a differing orientation the sides swap: A4 with LANDSCAPE becomes about 11.69 by
        // 8.27 inches, about 842 by 595 points.
        this.applyOrientation();
    }

    public final PageSizeType getSizeType() {
        return this.sizeType;
    }

    public final void setSizeType(PageSizeType sizeType) {
        this.sizeType = sizeType;
        // Any size or orientation set earlier is discarded, and CUSTOM gives 0 by 0.
        this.orientation = sizeType.getOrientation();
        this.applyOrientation();
    }

    public final short getResolution() {
        return this.resolution;
    }

    public final void setResolution(short resolution) {
        this.resolution = resolution;
    }

    public final Dimension getSizePx() {
        double width = this.sizePt.getWidth();
        double height = this.sizePt.getHeight();
        // Uses the resolution at the time of the call, so the same page can give different pixel
        // sizes after setResolution.
        width = Units.pointsToPixels(width, this.resolution);
        height = Units.pointsToPixels(height, this.resolution);
        return DimensionFactory.createDimension(width, height);
    }

    public final void setSizePx(Dimension size) {
        double width = size.getWidth();
        double height = size.getHeight();
        width = Units.pixelsToPoints(width, this.resolution);
        height = Units.pixelsToPoints(height, this.resolution);
        this.sizePt = DimensionFactory.createDimension(width, height);
    }

    public final void setSizePx(double width, double height) {
        width = Units.pixelsToPoints(width, this.resolution);
        height = Units.pixelsToPoints(height, this.resolution);
        this.sizePt = DimensionFactory.createDimension(width, height);
    }

    public final Dimension getSizeMm() {
        // Points to millimetres via inches: 595.28 pt / 72 * 25.4 gives 210 mm.
        return DimensionFactory.createDimension(this.sizePt.getWidth() / 72.0D * 25.4D,
                this.sizePt.getHeight() / 72.0D * 25.4D);
    }

    public final void setSizeMm(Dimension size) {
        // Millimetres pass through inches so the single points conversion in setSizeInch is
        // reused: 210 mm becomes about 8.27 in, then about 595 pt.
        double width = size.getWidth() / 25.4D;
        double height = size.getHeight() / 25.4D;
        this.setSizeInch(DimensionFactory.createDimension(width, height));
    }

    public final void setSizeMm(double widthInMm, double heightInMm) {
        this.setSizeInch(DimensionFactory.createDimension(widthInMm / 25.4D, heightInMm / 25.4D));
    }

    public final Dimension getSizeInch() {
        double width = this.sizePt.getWidth();
        double height = this.sizePt.getHeight();
        width /= 72.0D;
        height /= 72.0D;
        return DimensionFactory.createDimension(width, height);
    }

    public final void setSizeInch(Dimension size) {
        double width = size.getWidth() * 72.0D;
        double height = size.getHeight() * 72.0D;
        this.sizePt = DimensionFactory.createDimension(width, height);
    }

    public final void setSizeInch(double widthInch, double heightInch) {
        this.sizePt = DimensionFactory.createDimension(widthInch * 72.0D, heightInch * 72.0D);
    }

    public final Dimension getSizePt() {
        return this.sizePt;
    }

    public final void setSizePt(Dimension size) {
        // Stores the caller's Dimension object itself, so later changes to it change this size;
        // getSizePt also hands out the stored object.
        this.sizePt = size;
    }

    public final void setSizePt(double widthPt, double heightPt) {
        this.sizePt = DimensionFactory.createDimension(widthPt, heightPt);
    }

    // Swaps width and height when the orientation differs from the size type's own
    private void applyOrientation() {
        // For example, LEDGER is 17 by 11 inches and LANDSCAPE; with PORTRAIT the else branch
        // gives 11 by 17.
        if (this.orientation == this.sizeType.getOrientation()) {
            this.setSizeInch(this.sizeType.getWidth(), this.sizeType.getHeight());
        } else {
            this.setSizeInch(this.sizeType.getHeight(), this.sizeType.getWidth());
        }

    }
}
