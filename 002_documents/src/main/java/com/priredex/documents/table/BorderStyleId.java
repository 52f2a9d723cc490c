/*
 * Immutable integer key for a border style; two ids are equal when their values match, even when
 * they are separate objects.
 */
package com.priredex.documents.table;

public final class BorderStyleId implements Cloneable
{
	/**
	 * Value 0 marks the default style; BorderStyleManager numbers the ids it creates from 2
	 * upward.
	 */
	public final static BorderStyleId DEFAULT	= new BorderStyleId(0);

	private int value;
	
	BorderStyleId(int value)
	{
		this.value = value;
	}
	
	public final int getValue()
	{
		return value;
	}

	@Override
	public final int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + value;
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
		BorderStyleId other = (BorderStyleId) obj;
		if (value != other.value)
			return false;
		return true;
	}
	
	@Override
	protected final BorderStyleId clone() throws CloneNotSupportedException
	{
		try
		{
			BorderStyleId clone = (BorderStyleId)super.clone();
			
			return clone;
		}
		catch(Exception ex)
		{
			throw new CloneNotSupportedException(ex.getLocalizedMessage());
		}
	}
}
