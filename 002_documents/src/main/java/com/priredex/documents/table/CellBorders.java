/*
 * Records which border style id applies to each side of a cell and to its diagonal, with null
 * meaning no border there. Each setter has an overload taking a BorderStyle whose id is read and
 * stored, so only ids, never styles, are held. Equality and hashing cover all six fields, while
 * isEmpty ignores the diagonal type.
 */
package com.priredex.documents.table;

public final class CellBorders implements Cloneable
{
	/**
	 * Shared instance with every field null.
	 */
	public final static CellBorders DEFAULT		= new CellBorders();

	private BorderStyleId leftBorder;
	private BorderStyleId rightBorder;
	private BorderStyleId topBorder;
	private BorderStyleId bottomBorder;

	private BorderStyleId diagonalBorder;
	/**
	 * Set together with diagonalBorder or alone through setDiagonalBorderType, and reset by
	 * clear().
	 */
	private DiagonalBorderType diagonalBorderType;

	CellBorders()
	{ }

	public final BorderStyleId getLeftBorder()
	{
		return leftBorder;
	}

	public final void setLeftBorder(BorderStyleId borderStyleId)
	{
		this.leftBorder = borderStyleId;
	}
	
	/**
	 * Only the style's id is stored; a null style throws NullPointerException.
	 */
	public final void setLeftBorder(BorderStyle borderStyle)
	{
		this.setLeftBorder(borderStyle.getId());
	}

	public final BorderStyleId getRightBorder()
	{
		return rightBorder;
	}

	public final void setRightBorder(BorderStyleId borderStyleId)
	{
		this.rightBorder = borderStyleId;
	}

	public final void setRightBorder(BorderStyle borderStyle)
	{
		this.setRightBorder(borderStyle.getId());
	}

	public final BorderStyleId getTopBorder()
	{
		return topBorder;
	}

	public final void setTopBorder(BorderStyleId borderStyleId)
	{
		this.topBorder = borderStyleId;
	}

	public final void setTopBorder(BorderStyle borderStyle)
	{
		this.setTopBorder(borderStyle.getId());
	}

	public final BorderStyleId getBottomBorder()
	{
		return bottomBorder;
	}

	public final void setBottomBorder(BorderStyleId borderStyleId)
	{
		this.bottomBorder = borderStyleId;
	}

	public final void setBottomBorder(BorderStyle borderStyle)
	{
		this.setBottomBorder(borderStyle.getId());
	}
	
	public final BorderStyleId getDiagonalBorder()
	{
		return  diagonalBorder;
	}

	/**
	 * Sets direction and style together; passing null for both removes the diagonal.
	 */
	public final void setDiagonalBorder(DiagonalBorderType borderType, BorderStyleId borderStyleId)
	{
		this.diagonalBorderType = borderType;
		this.diagonalBorder = borderStyleId;
	}
	
	public final void setDiagonalBorder(DiagonalBorderType borderType, BorderStyle borderStyle)
	{
		this.setDiagonalBorder(borderType, borderStyle.getId());
	}
	
	public final DiagonalBorderType getDiagonalBorderType()
	{
		return diagonalBorderType;
	}
	
	public final void setDiagonalBorderType(DiagonalBorderType diagonalBorderType)
	{
		this.diagonalBorderType = diagonalBorderType;
	}
	
	/**
	 * Resets all sides and the diagonal type, after which isEmpty returns true.
	 */
	public final void clear()
	{
		leftBorder = null;
		rightBorder = null;
		topBorder = null;
		bottomBorder = null;
		diagonalBorder = null;
		diagonalBorderType = null;
	}

	/**
	 * Shallow copy: the copy shares the id objects, whose value has no setter.
	 */
	@Override
	protected final CellBorders clone() throws CloneNotSupportedException
	{
		return (CellBorders) super.clone();
	}

	@Override
	public final int hashCode()
	{
		final int PRIME = 31;
		int result = 1;
		// Each field folds in as 31 times the running result plus its hash, with 0 for null, so an
		// instance with all fields null hashes to 31 to the sixth power, 887503681.
		result = PRIME * result + ((bottomBorder == null) ? 0 : bottomBorder.hashCode());
		result = PRIME * result + ((diagonalBorder == null) ? 0 : diagonalBorder.hashCode());
		result = PRIME * result + ((diagonalBorderType == null) ? 0 : diagonalBorderType.hashCode());
		result = PRIME * result + ((leftBorder == null) ? 0 : leftBorder.hashCode());
		result = PRIME * result + ((rightBorder == null) ? 0 : rightBorder.hashCode());
		result = PRIME * result + ((topBorder == null) ? 0 : topBorder.hashCode());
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
		CellBorders other = (CellBorders) obj;
		if (bottomBorder == null)
		{
			if (other.bottomBorder != null)
				return false;
		}
		else if (!bottomBorder.equals(other.bottomBorder))
			return false;
		if (diagonalBorder == null)
		{
			if (other.diagonalBorder != null)
				return false;
		}
		else if (!diagonalBorder.equals(other.diagonalBorder))
			return false;
		// Enum constants are single instances, so comparing by reference is enough.
		if (diagonalBorderType != other.diagonalBorderType)
			return false;
		if (leftBorder == null)
		{
			if (other.leftBorder != null)
				return false;
		}
		else if (!leftBorder.equals(other.leftBorder))
			return false;
		if (rightBorder == null)
		{
			if (other.rightBorder != null)
				return false;
		}
		else if (!rightBorder.equals(other.rightBorder))
			return false;
		if (topBorder == null)
		{
			if (other.topBorder != null)
				return false;
		}
		else if (!topBorder.equals(other.topBorder))
			return false;
		return true;
	}
	
	/**
	 * True when no side and no diagonal style is set, even if a diagonal type remains.
	 */
	public final boolean isEmpty()
	{
		if (leftBorder == null && rightBorder == null && 
			topBorder == null && bottomBorder == null &&
			diagonalBorder == null)
		{
			return true;
		}

		return false;
	}
}
