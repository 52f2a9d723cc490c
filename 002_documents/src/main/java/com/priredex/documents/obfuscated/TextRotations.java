/*
 * Maps a text rotation type to degrees and finds where a shape's text origin ends up after that
 * rotation. It picks a corner of the shape's bounds for the rotation type and turns it about the
 * bounds' center by the negative angle with UnitFormatter.rotatePoint.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Shape;
import com.priredex.documents.TextRotationType;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

final class TextRotations
{
  private TextRotations()
  {
  }

  /**
   * VERTICAL gives 90, VERTICAL_270 gives 270, and every other type gives 0.
   */
  static int rotationAngle(TextRotationType rotationType)
  {
    switch (rotationType) {
      case VERTICAL: return 90;
      case VERTICAL_270: return 270;
    }
    return 0;
  }

  /**
   * For bounds (0, 0, 100, 50) and VERTICAL, the corner (100, 0) turned −90° about (50, 25) lands
   * at (25, −25), the top-left corner of the turned box.
   */
  private static Point2D rotatedOrigin(Shape shape, TextRotationType rotationType)
  {
    Rectangle2D bounds = shape.getBounds();
    Rectangle2D.Double orig = new Rectangle2D.Double(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());

    double angle = rotationAngle(rotationType);

    Point2D.Double corner = cornerForRotation(orig,rotationType);

    return UnitFormatter.rotatePoint(orig, -((int)angle), corner);
  }

  /**
   * Top-right for VERTICAL, bottom-left for VERTICAL_270, and (0, 0) otherwise.
   */
  private static Point2D.Double cornerForRotation(Rectangle2D.Double orig, TextRotationType rotationType) {
    switch (rotationType) {
      case VERTICAL:
        return new Point2D.Double(orig.getX() + orig.getWidth(), orig.getY());
      case VERTICAL_270:
        return new Point2D.Double(orig.getX(), orig.getY() + orig.getHeight());
    }
    return new Point2D.Double();
  }
}
