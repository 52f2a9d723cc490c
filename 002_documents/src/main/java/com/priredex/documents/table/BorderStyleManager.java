/*
 * Keeps a list of border styles, seeded with the default, and returns the stored style for a
 * stroke format, appending one with a new id when no equal format is present.
 */
package com.priredex.documents.table;

import com.priredex.documents.StrokeFormat;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class BorderStyleManager
{
	public final static BorderStyleManager createInternalInstance()
	{
		return new BorderStyleManager();
	}

	private List<BorderStyle> borderStyles = new LinkedList<BorderStyle>();

	private BorderStyleManager()
	{
		borderStyles.add(BorderStyle.DEFAULT);
	}

	public final BorderStyle getBorderStyle(BorderStyleId styleId)
	{
		// Only the shared DEFAULT instance is refused, compared by reference; other ids are
		// matched by value in a linear search, and null is returned when none matches.
		if (styleId == BorderStyleId.DEFAULT)
		{
			throw new IllegalArgumentException("Can't change default border style.");
		}

		for (BorderStyle borderStyle : borderStyles)
		{
			if (borderStyle.getId().equals(styleId))
			{
				return borderStyle;
			}
		}

		return null;
	}

	public final BorderStyle getDefaultBorderStyle()
	{
		return BorderStyle.DEFAULT;
	}

	public final BorderStyle findBorderStyle(StrokeFormat format)
	{
		final BorderStyle borderStyle = new BorderStyle(format);

		// indexOf compares formats only, so a format equal to the default's returns the default
		// instance.
		int index = borderStyles.indexOf(borderStyle);
		if (index < 0)
		{
			// With only the default stored, the list size is 1, so the first new style gets id 2.
			BorderStyleId id = new BorderStyleId(borderStyles.size()+1);
			borderStyle.setId(id);
	
			borderStyles.add(borderStyle);
			
			return borderStyle;
		}

		return borderStyles.get(index);
	}
	
	public final List<BorderStyle> getBorderStyleList()
	{
		return Collections.unmodifiableList(borderStyles);
	}

}
