/*
 * Static helpers that turn colors, angles, lengths, points and image data into the strings and
 * numbers the document writers emit. They use fixed scale factors and truncate by int casts.
 * Formatting with decimals uses Locale.US so the decimal separator is always a point.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.BaselineType;
import com.priredex.documents.Picture;
import com.priredex.documents.Texture;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Locale;

final class UnitFormatter
{
  private static final double MILLI_SCALE = 1000.0D;
  private static final double ANGLE_UNIT_SCALE = 60000.0D;
  private static final int DECIMAL_PLACES = 2;

  private UnitFormatter()
  {
  }

  private static char[] HEX_UPPER = "0123456789ABCDEF".toCharArray();
  private static char[] HEX_LOWER = "0123456789abcdef".toCharArray();

  /**
   * Fills digits from the right and leaves leading zeros, so 0x1F gives "00001F". A value above
   * 0xFFFFFF would need more than six slots, which is why callers mask it first.
   */
  private static String toUpperHex6(int value) {
    char[] buf = {'0', '0', '0', '0', '0', '0'};
    int i = 6;
    do {
      buf[--i] = HEX_UPPER[(value & 0xF)];
    } while ((value >>>= 4) != 0);
    return new String(buf);
  }

  /**
   * Works like toUpperHex6 but with lower case and a '#' in slot 0, so 0xFF8000 gives "#ff8000".
   */
  private static String toHashLowerHex(int value) {
    char[] buf = {'#', '0', '0', '0', '0', '0', '0'};
    int i = 7;
    do {
      buf[--i] = HEX_LOWER[(value & 0xF)];
    } while ((value >>>= 4) != 0);
    return new String(buf);
  }

  /**
   * 2.5 gives "2.500cm".
   */
  static String formatCentimeters(double centimetres) {
    return String.format(Locale.US, "%.3f", centimetres) + "cm";
  }

  /**
   * getRGB puts alpha in the top byte, and the mask removes it so only six digits are needed.
   */
  static final String toHexColor(Color color) {
    return toHashLowerHex(color.getRGB() & 0xFFFFFF);
  }

  static final String toHex6Color(Color color) {
    return toUpperHex6(color.getRGB() & 0xFFFFFF);
  }

  /**
   * The shift doubles the int before widening, so 10 gives 20.0. It wraps for values past half the
   * int range.
   */
  static final double doubleValue(int pt) {
    return (pt << 1);
  }

  static final String baselineString(BaselineType baseline) {
    return String.valueOf((int) (baseline.getOffset() * 1000.0D));
  }

  /**
   * 90 degrees gives 5400000.0.
   */
  static final double toAngleUnits(int degrees) {
    return (degrees * 60000.0D);
  }

  /**
   * The angle is reversed as 360 − degrees, so 90 gives 270° and "4.7123889803847".
   */
  static final String toRadiansString(int degrees) {
    double radianAngle = Math.toRadians(360 - degrees);
    return String.format(Locale.US, "%.13f", radianAngle);
  }

  /**
   * Translate, rotate, translate back turns the point about the rectangle's center. In y-down
   * coordinates a positive angle turns clockwise on screen.
   */
  static final Point2D rotatePoint(Rectangle2D rectangle, int angleDegrees, Point2D corner)
  {
    double centerX = rectangle.getCenterX();
    double centerY = rectangle.getCenterY();

    AffineTransform transform = new AffineTransform();
    transform.translate(centerX, centerY);
    transform.rotate(Math.toRadians(angleDegrees));
    transform.translate(-centerX, -centerY);

    return transform.transform(corner, new Point2D.Double());
  }

  static final String pictureName(Picture picture) {
    return "image" + picture.getSerialNumber() + "." + picture.getFormatName();
  }

  static final String pointInPoints(Point2D point) {
    return (int)point.getX() + "pt, " + (int)point.getY() + "pt";
  }

  /**
   * The value is scaled by 100000 and truncated, so 0.5 gives "50000".
   */
  static String toThousandths(double value)
  {
    return 
      String.valueOf((int)(value * 100.0D * 1000.0D));
  }

  /**
   * Truncates, so 0.255f gives "25%".
   */
  static String toPercent(float value)
  {
    return (int)(value * 100.0F) + "%";
  }

  static String textureName(Texture texture)
  {
    return "image" + texture.getUid() + "." + texture.getFormatName();
  }

  /**
   * 0 gives "65000f", since (0 + 1) / 2 × 100 × 1300 = 65000.
   */
  private static String contrastValue(Picture picture) {
    return (int)((picture.getContrast() + 1.0F) / 2.0F * 100.0F * 1300.0F) + "f";
  }

  /**
   * 0.5 gives "16250f".
   */
  private static String brightnessValue(Picture picture) {
    return (int)(picture.getBrightness() * 100.0F * 325.0F) + "f";
  }

  /**
   * Scales by 100 and truncates, so (1.5, 2.25) gives "150,225".
   */
  static String pointCoordinates(Point2D point) {
    return (
      (int)(point.getX() * 100.0D) + "," + (int)(point.getY() * 100.0D)
      );
  }
}
