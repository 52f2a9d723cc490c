/*
 * Supplies the fixed geometry of a leftward arrow over a 21600-unit square, once as VML strings
 * and once as enhanced-geometry strings. No fields are held: each method returns a constant or a
 * new array. Every @n, ?fN, #n and $N index must stay in step with the formula list of the same
 * notation.
 */
package com.priredex.documents.obfuscated;

/**
 * Represents a left arrow shape.
 * 
 * @see Shape
 * @see RightArrowPreset
 * @see UpArrowPreset
 * @see DownArrowPreset
 * @see QuadArrowPreset
 * @see LeftRightArrowPreset
 * @see UpDownArrowPreset
 */
final class LeftArrowPreset implements ShapePreset {

	@Override
	public final String getPresetName() {

		return "left-arrow";

	}

	@Override
	public final String getVmlPath() {

		// Starting at (@0,0), the outline drops to (@0,@1), runs to the right edge, comes back
		// through (@0,@2) to (@0,21600) and ends at the tip (0,10800). An empty VML coordinate
		// reads as 0.
		return "m@0,l@0@1,21600@1,21600@2@0@2@0,21600,,10800xe";

	}

	@Override
	public final String[] getVmlFormulas() {

		// @formatter:off
		return new String[] {
				"val #0",
				"val #1",			
				"sum 21600 0 #1",
				"prod #0 #1 10800",
				"sum #0 0 @3"
			};
		// @formatter:on

	}

	@Override
	public final ShapeGuide[] getVmlHandles() {

		// @formatter:off
		return new ShapeGuide[] {
				new ShapeGuide(
						"#0,#1",
						"21600",
						"10800"
					)
			};
		// @formatter:on

	}

	/**
	 * ?f1 comes from $0 and is the x where the head meets the shaft. ?f0 and ?f2 come from $1 and
	 * are the top and bottom of the shaft. With $0=5400 and $1=5400, the shaft spans y 5400 to
	 * 16200.
	 */
	@Override
	public final String getPath() {

		// @formatter:off
		return "M 21600 ?f0 L ?f1 ?f0 ?f1 0 0 10800 ?f1 21600 ?f1 ?f2 21600 ?f2 Z N";
		// @formatter:on

	}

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
	public final ShapeGuide[] getHandles() {

		// @formatter:off
		return new ShapeGuide[] {
				new ShapeGuide(
						"$1 $0",
						"21600",
						"10800"
					)
			};
		// @formatter:on

	}

	@Override
	public final String getTextRect() {

		// @4 is #0 minus #0*#1/10800. With #0=5400 and #1=5400, the text starts at x 2700 and
		// covers the shaft height from @1=5400 to @2=16200.
		return "@4,@1,21600,@2";

	}

	@Override
	public final String getViewBox() {
		
		return "0 0 21600 21600";
		
	}

}
