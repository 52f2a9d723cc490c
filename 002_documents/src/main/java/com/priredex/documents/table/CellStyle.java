/*
 * Describes how a cell is filled and laid out: fill, horizontal and vertical alignment, text
 * rotation, shrink-to-fit and wrapping. CellStyleManager gives each registered style an id equal
 * to its position in the manager's list and uses the style itself as a hash key, so equality
 * covers the visual fields but not the id. A registered style should not be changed afterwards,
 * since its hash or equality would shift and lookups for it would miss.
 */
package com.priredex.documents.table;

import com.priredex.documents.FillFormat;
import com.priredex.documents.HorizontalAlignmentType;
import com.priredex.documents.TextRotationType;
import com.priredex.documents.VerticalAlignmentType;

public final class CellStyle implements Cloneable
{	
	/**
	 * Shared default with left and top alignment, default rotation, a fresh fill and id
	 * CellStyleId.DEFAULT; every manager stores it at index 0.
	 */
	final static CellStyle DEFAULT				= new CellStyle(CellStyleId.DEFAULT);

	private FillFormat  fillFormat  = new FillFormat();
	
	private HorizontalAlignmentType horizontalAlignment = HorizontalAlignmentType.LEFT;
	private VerticalAlignmentType verticalAlignment = VerticalAlignmentType.TOP;

	private TextRotationType textRotationType = TextRotationType.DEFAULT;

	private CellStyleId id = CellStyleId.DEFAULT;
	
	private boolean shrinkToFit = false;
	private boolean wrapText = false;

	/**
	 * Starts with the same values as DEFAULT, including its id, until the manager calls setId.
	 */
	CellStyle()
	{
	}

	private CellStyle(CellStyleId defaultId)
	{
		this.id = defaultId;
	}
	
	/**
	 * A null fill is replaced by a new FillFormat instead of being rejected as in setFillFormat;
	 * alignments and rotation are taken as given, null included.
	 */
	CellStyle(FillFormat fillFormat, HorizontalAlignmentType horizontalAlignment,
			VerticalAlignmentType verticalAlignment, boolean shrinkToFit, boolean wrapText, TextRotationType textRotationType)
	{
		this.fillFormat = (fillFormat != null ? fillFormat : new FillFormat());
		this.horizontalAlignment = horizontalAlignment;
		this.verticalAlignment = verticalAlignment;
		this.shrinkToFit = shrinkToFit;
		this.wrapText = wrapText;
		this.textRotationType = textRotationType;
	}

	public final HorizontalAlignmentType getHorizontalAlignment()
	{
		return this.horizontalAlignment;
	}

	public final void setHorizontalAlignment(HorizontalAlignmentType horizontalAlignment)
	{
		this.horizontalAlignment = horizontalAlignment;
	}

	public final VerticalAlignmentType getVerticalAlignment()
	{
		return this.verticalAlignment;
	}

	public final void setVerticalAlignment(VerticalAlignmentType verticalAlignment)
	{
		this.verticalAlignment = verticalAlignment;
	}

	public final FillFormat getFillFormat()
	{
		return this.fillFormat;
	}

	public final void setFillFormat(FillFormat fillFormat)
	{
		if (fillFormat == null)
		{
			throw new IllegalArgumentException("fillFormat parameter can't be null.");
		}
		
		this.fillFormat = fillFormat;
	}

	public final TextRotationType getTextRotationType()
	{
		return this.textRotationType;
	}

	public final void setTextRotationType(TextRotationType textRotationType)
	{
		this.textRotationType = textRotationType;
	}

	@Override
	public final int hashCode()
	{
		// Covers only fill and alignments; styles that differ only in shrink, wrap or rotation
		// share a hash, but equals still tells them apart.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.fillFormat == null) ? 0 : this.fillFormat.hashCode());
		result = prime * result + ((this.horizontalAlignment == null) ? 0 : this.horizontalAlignment.hashCode());
		result = prime * result + ((this.verticalAlignment == null) ? 0 : this.verticalAlignment.hashCode());
		return result;
	}

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CellStyle other = (CellStyle) obj;
		if (this.fillFormat == null)
		{
			if (other.fillFormat != null)
				return false;
		}
		else if (!this.fillFormat.equals(other.fillFormat))
			return false;
		if (this.horizontalAlignment == null)
		{
			if (other.horizontalAlignment != null)
				return false;
		}
		else if (!this.horizontalAlignment.equals(other.horizontalAlignment))
			return false;
		if (this.verticalAlignment == null)
		{
			if (other.verticalAlignment != null)
				return false;
		}
		else if (!this.verticalAlignment.equals(other.verticalAlignment))
			return false;

		// Rotation types compare by reference; the flags and the rotation must all match for the
		// styles to be equal.
		if (isShrinkToFit() == other.isShrinkToFit()
			&& isWrapText() == other.isWrapText()
			&& getTextRotationType() == other.getTextRotationType()) {
			return true;
		}
		
		return false;
	}

	public final boolean isShrinkToFit()
	{
		return shrinkToFit;
	}

	public final void setShrinkToFit(boolean shrinkToFit)
	{
		this.shrinkToFit = shrinkToFit;
	}

	public final boolean isWrapText()
	{
		return wrapText;
	}

	public final void setWrapText(boolean wrapText)
	{
		this.wrapText = wrapText;
	}
	
	final void setId(CellStyleId id)
	{
		this.id = id;
	}
	
	public final CellStyleId getId()
	{
		return id;
	}
	
	@Override
	public final CellStyle clone() throws CloneNotSupportedException
	{
		try
		{
			// The copy gets its own fill through FillFormat.clone but shares the id; any failure
			// is rethrown as CloneNotSupportedException.
			CellStyle clone = (CellStyle) super.clone();

			clone.fillFormat = this.fillFormat.clone();

			return clone;
		}
		catch (Exception ex)
		{
			throw new CloneNotSupportedException(ex.getLocalizedMessage());
		}
	}
}
