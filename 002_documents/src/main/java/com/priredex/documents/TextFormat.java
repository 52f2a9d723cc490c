package com.priredex.documents;

import java.awt.Color;

/**
 * <p>
 * A text style with support for color, baseline type and several font
 * properties such as the font name and the font size.
 * </p>
 */
public final class TextFormat {

	/**
	 * The default font name to be used in a text style.
	 */
	private static String DEFAULT_FONT_NAME;

	static {
		DEFAULT_FONT_NAME = "Arial";
	}

	/**
	 * The text style that is used by default if no other style is given.
	 */
	public final static TextFormat DEFAULT;

	static {
		DEFAULT = new TextFormat(DEFAULT_FONT_NAME);
	}

	/**
	 * The plain font style, which has no style flags set.
	 */
	private final static int PLAIN_STYLE = 0;

	/**
	 * The normal font style, which has no style flags set just like the
	 * {@link #PLAIN_STYLE}.
	 */
	private final static int NORMAL_STYLE = 0;

	/**
	 * The default size of the font.
	 */
	private final static short DEFAULT_SIZE = 14;

	private String fontName;

	public TextFormat(final String fontName, final short size) {

		this.fontName = fontName;
		this.size = size;

	}

	public TextFormat(final String fontName) {

		this(fontName, DEFAULT_SIZE);

	}

	/**
	 * <p>
	 * The default color of a text style is black.
	 * </p>
	 * 
	 * <p>
	 * This color includes an alpha channel.
	 * </p>
	 * 
	 * @see Color#BLACK
	 */
	private int colorArgb = Color.BLACK.getRGB();

	/**
	 * <p>
	 * By default the position of text characters in a style is set to
	 * {@link BaselineType#NORMAL normal}.
	 * </p>
	 * 
	 * @see BaselineType
	 */
	private BaselineType baseline = BaselineType.NORMAL;

	/**
	 * Returns the color of this text style.
	 * 
	 * @return The color that is used by this text style for text characters.
	 */
	public final Color getColor() {

		return new Color(this.colorArgb, true);

	}

	/**
	 * Sets the color of this text style.
	 * 
	 * @param color
	 *            The color to be used by this text style for text characters.
	 */
	public final void setColor(Color color) {
		this.colorArgb = color.getRGB();
	}

	/**
	 * Returns the {@link BaselineType} of this text style.
	 * 
	 * @return The baseline type of this text style.
	 * 
	 * @see BaselineType
	 */
	public final BaselineType getBaseline() {

		return this.baseline;

	}

	/**
	 * Sets the {@link BaselineType} of this text style.
	 * 
	 * @param baseline
	 *            The baseline type to set.
	 * 
	 * @see BaselineType
	 */
	public final void setBaseline(BaselineType baseline) {
		this.baseline = baseline;
	}

	public final String getFontName() {

		return this.fontName;

	}

	public final void setFontName(final String fontName) {

		this.fontName = fontName;

	}

	/**
	 * Returns the plain font style exposed in this class as final integer
	 * value.
	 * 
	 * @return The plain font style.
	 * 
	 * @see #PLAIN_STYLE
	 */
	public final static int getPlainStyle() {

		return PLAIN_STYLE;

	}

	/**
	 * Returns the normal font style exposed in this class as final integer
	 * value.
	 * 
	 * @return The normal font style.
	 * 
	 * @see #NORMAL_STYLE
	 */
	public final static int getNormalStyle() {

		return NORMAL_STYLE;

	}

	/**
	 * <p>
	 * The font size of this text style.
	 * </p>
	 */
	private short size;

	public final short getSize() {

		return this.size;

	}

	public final void setSize(final short size) {

		this.size = size;

	}

	/**
	 * <p>
	 * Style flags: bold (1), italic (2) and underline (4).
	 * </p>
	 * 
	 * <p>
	 * By default no flag is set to keep the text style in plain font style.
	 * </p>
	 */
	private byte styleFlags = 0;

	public final boolean isBold() {

		if ((this.styleFlags & (byte) 1) > 0) {

			return true;

		}

		return false;

	}

	public final void setBold(final boolean on) {

		if (on) {

			this.styleFlags = (byte) (this.styleFlags | (byte) 1);

		} else {

			this.styleFlags = (byte) (this.styleFlags & ~(byte) 1);

		}

	}

	/**
	 * <p>
	 * Indicates if this text style comes in italic font style.
	 * </p>
	 * 
	 * <p>
	 * By default this is turned off to keep the text style in plain font style.
	 * </p>
	 */
	public final boolean isItalic() {

		if ((this.styleFlags & (byte) 2) > 0) {

			return true;

		}

		return false;

	}

	public final void setItalic(final boolean on) {

		if (on) {

			this.styleFlags = (byte) (this.styleFlags | (byte) 2);

		} else {

			this.styleFlags = (byte) (this.styleFlags & ~(byte) 2);

		}

	}

	/**
	 * <p>
	 * Indicates if this text style comes in underline font style.
	 * </p>
	 * 
	 * <p>
	 * By default this is turned off to keep the text style in plain font style.
	 * </p>
	 */
	public final boolean isUnderline() {

		if ((this.styleFlags & (byte) 4) > 0) {

			return true;

		}

		return false;

	}

	public final void setUnderline(final boolean on) {

		if (on) {

			this.styleFlags = (byte) (this.styleFlags | (byte) 4);

		} else {

			this.styleFlags = (byte) (this.styleFlags & ~(byte) 4);

		}

	}

	/**
	 * <p>
	 * {@inheritDoc}
	 * </p>
	 * 
	 * <p>
	 * This formula includes all fields of this object in proportion to their
	 * generated hash codes.
	 * </p>
	 */
	@Override
	public final int hashCode() {

		int hash;

		// @formatter:off
		hash = 31 + (this.baseline == null ? 0 : this.baseline.hashCode());
		hash = 31 * hash +this.colorArgb;
		hash = 31 * hash + (this.fontName == null ? 0 : this.fontName.hashCode());
		hash = 31 * hash + this.size;
		hash = 31 * hash + this.styleFlags;
		// @formatter:on

		return hash;

	}

	/**
	 * <p>
	 * {@inheritDoc}
	 * </p>
	 * 
	 * <p>
	 * This method compares all fields of this object and another object for
	 * equality.
	 * </p>
	 */
	@Override
	public final boolean equals(Object obj) {

		// SELF-CHECK AND NULL-CHECK
		if (this == obj) {

			return true;

		}

		if (obj == null) {

			return false;

		}

		// CLASS CHECK
		if (getClass() != obj.getClass()) {

			return false;

		}

		// EQUALITY CHECK OF ALL FIELDS
		final TextFormat rhs;

		rhs = (TextFormat) obj;

		if (this.baseline != rhs.baseline) {

			return false;

		}

		if (this.styleFlags != rhs.styleFlags) {

			return false;

		}

		if (colorArgb != rhs.colorArgb) {

			return false;

		}

		if (this.fontName == null) {

			if (rhs.fontName != null) {

				return false;

			}

		} else if (!this.fontName.equals(rhs.fontName)) {

			return false;

		}

		if (this.size != rhs.size) {

			return false;

		}

		return true;

	}

}
