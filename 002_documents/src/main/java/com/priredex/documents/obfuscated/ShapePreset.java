package com.priredex.documents.obfuscated;

/**
 * <p>
 * A generic representation of preset shapes.
 * </p>
 * 
 * <p>
 * This interface hides different drawing formats behind a common shared API.
 * </p>
 * 
 */
interface ShapePreset {

	/**
	 * <p>
	 * VML formulas.
	 * </p>
	 * 
	 * @return Array of VML formulas.
	 */
	public abstract String[] getVmlFormulas();

	/**
	 * <p>
	 * Path guide formulas.
	 * </p>
	 * 
	 * @return Array of path guide formulas.
	 */
	public abstract String[] getGuideFormulas();

	/**
	 * <p>
	 * Array of {@link ShapeGuide}s to use as VML handles.
	 * </p>
	 * 
	 * @return Array of VML handles to use.
	 */
	public abstract ShapeGuide[] getVmlHandles();

	/**
	 * <p>
	 * Array of {@link ShapeGuide}s to use as handles.
	 * </p>
	 * 
	 * @return Array of handles to use.
	 */
	public abstract ShapeGuide[] getHandles();

	/**
	 * <p>
	 * A <code>path</code> drawing instruction attribute to draw the preset
	 * data.
	 * </p>
	 * 
	 * @return A path.
	 */
	public abstract String getPath();

	/**
	 * <p>
	 * A VML <code>path</code> drawing instruction attribute to draw the preset
	 * data.
	 * </p>
	 * 
	 * @return A VML path.
	 */
	public abstract String getVmlPath();

	/**
	 * <p>
	 * The preset name of the shape.
	 * </p>
	 * 
	 * @return The name of the preset shape.
	 */
	public abstract String getPresetName();

	/**
	 * <p>
	 * (Text Body Rectangle).
	 * </p>
	 * 
	 * <p>
	 * The format is as follows:
	 * </p>
	 * 
	 * <p>
	 * [left],[top],[right],[bottom]
	 * </p>
	 * 
	 * @return The text rectangle string.
	 */
	public abstract String getTextRect();

	/**
	 * The view box of this preset shape.
	 * 
	 * @return The view box string.
	 */
	public abstract String getViewBox();

}
