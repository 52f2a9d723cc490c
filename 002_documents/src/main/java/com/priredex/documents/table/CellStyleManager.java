/*
 * Registers cell styles in a list whose positions equal their id values, plus a map from style to
 * position for reusing an equal style. createCellStyle always appends a new style, while
 * findCellStyle returns a stored style equal to the arguments or appends one. Both paths go
 * through addStyle, which keeps the list and the map in step.
 */
package com.priredex.documents.table;

import com.priredex.documents.FillFormat;
import com.priredex.documents.HorizontalAlignmentType;
import com.priredex.documents.TextRotationType;
import com.priredex.documents.VerticalAlignmentType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CellStyleManager
{
	public final static CellStyleManager createInternalInstance()
	{
		return new CellStyleManager();
	}
	
	/**
	 * Index i holds the style whose id value is i; getCellStyle relies on this.
	 */
	private List<CellStyle> cellStyles = new ArrayList<CellStyle>();
	/**
	 * An equal style added later by createCellStyle replaces the earlier entry, so findCellStyle
	 * then returns the newer one.
	 */
	private Map<CellStyle, Integer> styleIndices = new HashMap<CellStyle, Integer>();

	private CellStyleManager()
	{
		cellStyles.add(CellStyle.DEFAULT);

		styleIndices.put(CellStyle.DEFAULT, CellStyle.DEFAULT.getId().getValue());
	}
	
	public final CellStyle getCellStyle(CellStyleId styleId)
	{
		// Only the DEFAULT instance is refused, by reference; a value past the list end throws
		// IndexOutOfBoundsException.
		if (styleId == CellStyleId.DEFAULT)
			throw new IllegalArgumentException("Can't change default cell style.");

		return cellStyles.get(styleId.getValue());
	}

	public final CellStyle createCellStyle(FillFormat fillFormat, HorizontalAlignmentType horizontalAlignment,
			VerticalAlignmentType verticalAlignment)
	{
		final CellStyle cellStyle = new CellStyle();

		// setFillFormat rejects null, so these overloads throw IllegalArgumentException for a null
		// fill, unlike the six-argument one.
		cellStyle.setFillFormat(fillFormat);
		cellStyle.setHorizontalAlignment(horizontalAlignment);
		cellStyle.setVerticalAlignment(verticalAlignment);

		return addStyle(cellStyle);
	}

	public final CellStyle createCellStyle(FillFormat fillFormat)
	{
		final CellStyle cellStyle = new CellStyle();
		cellStyle.setFillFormat(fillFormat);

		return addStyle(cellStyle);
	}

	public final CellStyle createCellStyle(FillFormat fillFormat, HorizontalAlignmentType horizontalAlignment,
			VerticalAlignmentType verticalAlignment, boolean shrinkToFit, boolean wrapText, TextRotationType textRotationType)
	{
		return addStyle(new CellStyle(fillFormat, horizontalAlignment, verticalAlignment,
							shrinkToFit, wrapText, textRotationType));
	}

	public final CellStyle findCellStyle(FillFormat fillFormat, HorizontalAlignmentType horizontalAlignment,
			VerticalAlignmentType verticalAlignment, boolean shrinkToFit, boolean wrapText)
	{
		// Rotation is fixed to TextRotationType.DEFAULT.
		return addOrGetStyle(new CellStyle(fillFormat, horizontalAlignment, verticalAlignment,
						shrinkToFit, wrapText, TextRotationType.DEFAULT));
	}

	public final CellStyle findCellStyle(FillFormat fillFormat, HorizontalAlignmentType horizontalAlignment,
			VerticalAlignmentType verticalAlignment, boolean shrinkToFit, boolean wrapText, TextRotationType textRotationType)
	{
		return addOrGetStyle(new CellStyle(fillFormat, horizontalAlignment, verticalAlignment,
							shrinkToFit, wrapText, textRotationType));
	}
	
	private CellStyle addStyle(CellStyle cellStyle)
	{
		// The new id is the current size: after construction the list holds only the default, so
		// the first added style gets id 1.
		final int nextIndex = cellStyles.size();
		final CellStyleId id = new CellStyleId(nextIndex);
		
		cellStyle.setId(id);
		
		cellStyles.add(cellStyle);
		styleIndices.put(cellStyle, nextIndex);

		return cellStyle;
	}

	private CellStyle addOrGetStyle(CellStyle cellStyle)
	{
		Integer index = styleIndices.get(cellStyle);
		
		if (index == null)
		{
			return addStyle(cellStyle);
		}
		else
		{
			return cellStyles.get(index);
		}
	}

	public final CellStyle getDefaultCellStyle()
	{
		return CellStyle.DEFAULT;
	}

	public final List<CellStyle> getCellStyleList()
	{
		return Collections.unmodifiableList(cellStyles);
	}
}
