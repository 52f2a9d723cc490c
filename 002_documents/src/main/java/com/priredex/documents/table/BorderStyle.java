/*
 * Pairs a stroke format with an id so table borders can refer to a shared line style. Equality and
 * hashing look only at the format, so BorderStyleManager can find a stored style for an equal
 * format; the manager sets the id afterwards.
 */
package com.priredex.documents.table;

import com.priredex.documents.StrokeFormat;
import com.priredex.documents.StrokeFormatType;

public final class BorderStyle implements Cloneable
{
	/**
	 * Shared default whose format type is NO_LINE and whose id is BorderStyleId.DEFAULT.
	 */
	public final static BorderStyle DEFAULT = new BorderStyle(BorderStyleId.DEFAULT);
	private StrokeFormat format = new StrokeFormat();
	
	private BorderStyleId id;

	/**
	 * Leaves id null; BorderStyleManager assigns one with setId before storing the style.
	 */
	BorderStyle(StrokeFormat format)
	{
		this.format  = format;
	}
	
	private BorderStyle(BorderStyleId defaultId)
	{
		this.id = defaultId;
		this.format.setType(StrokeFormatType.NO_LINE);
	}

	public final StrokeFormat getFormat()
	{
		return format;
	}
	
	public final void setFormat(StrokeFormat format)
	{
		this.format = format;
	}
	
	@Override
	public final int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((format == null) ? 0 : format.hashCode());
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
		BorderStyle other = (BorderStyle) obj;
		if (format == null)
		{
			if (other.format != null)
				return false;
		}
		else if (!format.equals(other.format))
			return false;
		return true;
	}

	@Override
	protected final BorderStyle clone() throws CloneNotSupportedException
	{
		try
		{
			// The copy gets its own format through StrokeFormat.clone but shares the id object;
			// any failure, including a null format, is rethrown as CloneNotSupportedException.
			BorderStyle clone = (BorderStyle) super.clone();

			clone.format = this.format.clone();

			return clone;
		}
		catch (Exception ex)
		{
			throw new CloneNotSupportedException(ex.getLocalizedMessage());
		}
	}
	
	final void setId(BorderStyleId id)
	{
		this.id = id;
	}
	
	public final BorderStyleId getId()
	{
		return id;
	}
}
