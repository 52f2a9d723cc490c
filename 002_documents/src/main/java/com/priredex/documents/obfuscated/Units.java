/*
 * Converts lengths given in points (1/72 inch) into pixels, centimetres and EMUs, and pixels back
 * into points.
 */
package com.priredex.documents.obfuscated;

/**
 * Conversions from points (1/72 inch) to the units of the export formats.
 */
public final class Units
{
  private static final double POINTS_PER_INCH = 72.0D;
  private static final double CM_PER_INCH = 2.54D;
  private static final int EMU_PER_POINT = 12700;

  private Units()
  {
  }

  public static double pointsToPixels(double points, short resolution)
  {
    // At 96 dpi, 72 points give 72 * 96 / 72 = 96 pixels.
    return points * resolution / POINTS_PER_INCH;
  }

  public static double pixelsToPoints(double pixels, short resolution)
  {
    return pixels * POINTS_PER_INCH / resolution;
  }

  static double pointsToCm(double points)
  {
    return points * CM_PER_INCH / POINTS_PER_INCH;
  }

  static int pointsToEmu(double points)
  {
    // Rounds to the nearest whole EMU: 0.5 pt gives 6350.
    return (int) Math.round(points * EMU_PER_POINT);
  }
}
