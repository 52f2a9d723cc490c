package com.priredex.documents.obfuscated;

/**
 * Pen state of a {@link DirectedPoint}: a point reached with the pen down is joined by a line.
 */
enum Direction
{
  UP, DOWN
}
