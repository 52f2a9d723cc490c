/*
 * Immutable value key pairing a cell style id with a border index, with equality and hashing over
 * both fields so it can act as a map or set key; a null style id is allowed and equals only
 * another null style id.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.table.CellStyleId;

final class CellStyleKey
{
  final CellStyleId styleId;

  final int borderIndex;

  CellStyleKey(CellStyleId styleId, int borderIndex)
  {
    this.styleId = styleId;
    this.borderIndex = borderIndex;
  }

  final CellStyleId getStyleId()
  {
    return styleId;
  }

  final int getBorderIndex()
  {
    return borderIndex;
  }

  @Override
  public final int hashCode()
  {
    final int prime = 31;
    int result = 1;
    // Example: borderIndex 3 with a null styleId gives 31*1+3 = 34, then 31*34+0 = 1054.
    result = prime * result + borderIndex;
    result = prime * result + ((styleId == null) ? 0 : styleId.hashCode());
    return result;
  }

  @Override
  public final boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (obj == null)
    {
      return false;
    }
    // Exact class comparison, so only CellStyleKey instances can compare equal.
    if (getClass() != obj.getClass())
    {
      return false;
    }
    CellStyleKey other = (CellStyleKey)obj;
    if (borderIndex != other.borderIndex)
    {
      return false;
    }
    if (styleId == null)
    {
      if (other.styleId != null)
      {
        return false;
      }
    }
    else if (!styleId.equals(other.styleId))
    {
      return false;
    }
    return true;
  }
}
