/*
 * Standard paper sizes with width and height in inches and the orientation those numbers describe.
 * The ISO A sizes are millimetres divided by 25.4, so A4 is about 8.27 by 11.69 inches. LEDGER and
 * ANSI_B are stored wider than tall and marked LANDSCAPE, and CUSTOM has zero size. The size
 * getters are package-private, for use by PageSize.
 */
package com.priredex.documents;

public enum PageSizeType {
    A0(841.0D / 25.4D, 1189.0D / 25.4D, PageOrientationType.PORTRAIT),
    A1(594.0D / 25.4D, 841.0D / 25.4D, PageOrientationType.PORTRAIT),
    A2(420.0D / 25.4D, 594.0D / 25.4D, PageOrientationType.PORTRAIT),
    A3(297.0D / 25.4D, 420.0D / 25.4D, PageOrientationType.PORTRAIT),
    A4(210.0D / 25.4D, 297.0D / 25.4D, PageOrientationType.PORTRAIT),
    A5(148.0D / 25.4D, 210.0D / 25.4D, PageOrientationType.PORTRAIT),
    A6(105.0D / 25.4D, 148.0D / 25.4D, PageOrientationType.PORTRAIT),
    LETTER(8.5D, 11.0D, PageOrientationType.PORTRAIT),
    ANSI_A(8.5D, 11.0D, PageOrientationType.PORTRAIT),
    LEGAL(8.5D, 14.0D, PageOrientationType.PORTRAIT),
    LEDGER(17.0D, 11.0D, PageOrientationType.LANDSCAPE),
    ANSI_B(17.0D, 11.0D, PageOrientationType.LANDSCAPE),
    ANSI_C(17.0D, 22.0D, PageOrientationType.PORTRAIT),
    ANSI_D(22.0D, 34.0D, PageOrientationType.PORTRAIT),
    ANSI_E(34.0D, 44.0D, PageOrientationType.PORTRAIT),
    CUSTOM(0.0D, 0.0D, PageOrientationType.PORTRAIT);

    // Dimensions in inches
    private double width;
    private double height;
    private final PageOrientationType orientation;

    private PageSizeType(double width, double height, PageOrientationType orientation) {
        this.width = width;
        this.height = height;
        this.orientation = orientation;
    }

    /**
     * The width in inches, which PageSize multiplies by 72 to get points.
     */
    final double getWidth() {
        return this.width;
    }

    final double getHeight() {
        return this.height;
    }

    public final PageOrientationType getOrientation() {
        return this.orientation;
    }
}
