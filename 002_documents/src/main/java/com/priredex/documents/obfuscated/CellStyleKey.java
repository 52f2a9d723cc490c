package com.priredex.documents.obfuscated;

import com.priredex.documents.table.CellStyleId;

final class CellStyleKey
{
  final CellStyleId styleId;

  final int styleIndex;

  CellStyleKey(CellStyleId styleId, int styleIndex)
  {
    this.styleId = styleId;
    this.styleIndex = styleIndex;
  }

  final CellStyleId getStyleId()
  {
    return styleId;
  }

  final int getStyleIndex()
  {
    return styleIndex;
  }

  @Override
  public final int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + styleIndex;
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
    if (getClass() != obj.getClass())
    {
      return false;
    }
    CellStyleKey other = (CellStyleKey)obj;
    if (styleIndex != other.styleIndex)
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
