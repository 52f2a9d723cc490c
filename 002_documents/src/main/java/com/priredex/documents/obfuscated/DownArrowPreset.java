/*
 * Supplies the fixed geometry of a downward arrow over the 21600-unit square from getViewBox, once
 * as VML strings (path points @n refer to the VML formulas, #n to adjust values) and once as
 * enhanced-geometry strings (?fN refers to guide formula N, $N to a modifier). No fields are held:
 * each method returns a constant string or a new array. Any index used in a path, text rectangle
 * or handle must keep matching the formula array of the same notation.
 */
package com.priredex.documents.obfuscated;

/**
 * Represents a down arrow shape.
 * 
 * @see Shape
 * @see LeftArrowPreset
 * @see RightArrowPreset
 * @see UpArrowPreset
 * @see QuadArrowPreset
 * @see LeftRightArrowPreset
 * @see UpDownArrowPreset
 */
final class DownArrowPreset implements ShapePreset {

	@Override
	public final String getPresetName() {

		return "down-arrow";

	}

	@Override
	public final String getVmlPath() {

		// The points run (0,@0), (@1,@0), (@1,0), (@2,0), (@2,@0), (21600,@0) and end at the tip
		// (10800,21600), so #0 sets where the head starts vertically and #1 sets the left edge of
		// the shaft.
		return "m0@0l@1@0@1,0@2,0@2@0,21600@0,10800,21600xe";

	}

	@Override
	public final String[] getVmlFormulas() {

		// @formatter:off
		return new String[] {
				"val #0",
				"val #1",			
				"sum height 0 #1",
				"sum 10800 0 #1",
				"sum width 0 #0",
				"prod @4 @3 10800",
				"sum width 0 @5"
			};
		// @formatter:on

	}

	/**
	 * The order of this array fixes the ?fN indexes in getPath. With $0=16200 and $1=5400,
	 * ?f0=5400, ?f1=16200 and ?f2=16200, so the shaft spans x 5400 to 16200 and the head runs from
	 * y 16200 to the tip.
	 */
	@Override
	public final String[] getGuideFormulas() {

		// @formatter:off
		return new String[] {
				"$1", 
				"$0",
				"21600-$1",
				"21600-?f1",
				"?f3 *?f0 /10800",
				"?f1 +?f4",
				"?f1 *?f0 /10800",
				"?f1 -?f6"
			};
		// @formatter:on

	}

	@Override
	public final ShapeGuide[] getVmlHandles() {

		// @formatter:off
		return new ShapeGuide[] {
				new ShapeGuide(
						"#1,#0",
						"10800",
						"21600"
					)		
			};
		// @formatter:on

	}

	@Override
	public final ShapeGuide[] getHandles() {

		// @formatter:off
		return new ShapeGuide[] {
				new ShapeGuide(
						"$1 $0",
						"10800",
						"21600"
					)
			};
		// @formatter:on

	}

	@Override
	public final String getPath() {

		// @formatter:off
		return "M ?f0 0 L ?f0 ?f1 0 ?f1 10800 21600 21600 ?f1 ?f2 ?f1 ?f2 0 Z N";
		// @formatter:on

	}

	@Override
	public final String getTextRect() {

		// @6 is width minus @5, and @5 scales with both the head depth and the shaft width, so the
		// text box ends higher as the head grows.
		return "@1,0,@2,@6";

	}

	@Override
	public final String getViewBox() {
		
		return "0 0 21600 21600";
		
	}

}
