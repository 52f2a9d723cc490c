/*
 * Holds an optional MergedCell and offers static helpers that convert column widths from points to
 * character units.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.table.MergedCell;

class UnitConversion
{
  MergedCell mergedCell;

  UnitConversion(MergedCell mergedCell)
  {
    super();
    this.mergedCell = mergedCell;
  }

  final MergedCell getMergedCell()
  {
    return mergedCell;
  }

  UnitConversion()
  {
  }

  static double toCharacterWidth(double widthPoints)
  {
    double widthPixels;
    widthPixels = Units.pointsToPixels(widthPoints, (short) 96);

    double excelCharWidth = 7;

    // Pixels are divided by 7 per character, scaled by 100, raised by 0.5 and rounded up, then
    // scaled back; 70 pixels give 1000.5, ceiling 1001, so 10.01.
    widthPixels = widthPixels / excelCharWidth * 100;
    widthPixels += 0.5;

    widthPixels = Math.ceil(widthPixels);

    return widthPixels / 100;
  }

  static double widen(float inWidth)
  {
    return inWidth;
  }
}
