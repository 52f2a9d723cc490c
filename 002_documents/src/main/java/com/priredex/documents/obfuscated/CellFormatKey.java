package com.priredex.documents.obfuscated;

import com.priredex.documents.table.CellStyleId;

/**
 * A cell format of the XLSX styles part: a cell style with the indices of its fill and border.
 */
final class CellFormatKey
{
  final CellStyleId styleId;
  final int fillId;
  final int borderId;

  CellFormatKey(CellStyleId styleId, int fillId, int borderId)
  {
    this.styleId = styleId;
    this.fillId = fillId;
    this.borderId = borderId;
  }

  @Override
  public final int hashCode()
  {
    return (31 * styleId.hashCode() + fillId) * 31 + borderId;
  }

  @Override
  public final boolean equals(Object obj)
  {
    if (!(obj instanceof CellFormatKey))
    {
      return false;
    }
    CellFormatKey other = (CellFormatKey) obj;
    return styleId.equals(other.styleId) && fillId == other.fillId && borderId == other.borderId;
  }
}
