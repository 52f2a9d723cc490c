/*
 * Pairs a 2D point with a Direction, which defaults to DOWN when none is given. The coordinate
 * getters read through to the wrapped Point2D.
 */
package com.priredex.documents.obfuscated;

import java.awt.geom.Point2D;

class DirectedPoint {
   private static String CHARSET_US_ASCII = "US-ASCII";
   private static String CHARSET_UTF_16LE = "UTF-16LE";
   private static String CHARSET_UTF_16BE = "UTF-16BE";
   private static String CHARSET_UTF_16 = "UTF-16";
   private static String CHARSET_ISO_8859_1 = "ISO-8859-1";
   private static String CHARSET_UTF_8 = "UTF-8";
   Point2D point;
   Direction direction;

   public DirectedPoint(Point2D point) {
      this(point, Direction.DOWN);
   }

   private DirectedPoint(double x, double y) {
      this(new Point2D.Double(x, y));
   }

   private DirectedPoint(float x, float y) {
      this(new Point2D.Float(x, y));
   }

   /**
    * The DOWN assignment is replaced at once by the argument, so passing null leaves the direction
    * null and makes isDown return false.
    */
   public DirectedPoint(Point2D point, Direction direction) {
      this.direction = Direction.DOWN;
      this.point = point;
      this.direction = direction;
   }

   public Point2D getPoint() {
      return this.point;
   }

   public void setPoint(Point2D point) {
      this.point = point;
   }

   public boolean isDown() {
      return this.direction == Direction.DOWN;
   }

   public void setDirection(Direction direction) {
      this.direction = direction;
   }

   /**
    * A point must be set first. With a null point, as the no-argument constructor leaves it, this
    * call throws NullPointerException.
    */
   public double getX() {
      return this.getPoint().getX();
   }

   public double getY() {
      return this.getPoint().getY();
   }

   /**
    * Leaves both point and direction null, unlike the other constructors, which set the direction
    * to DOWN.
    */
   DirectedPoint() {
   }
}
