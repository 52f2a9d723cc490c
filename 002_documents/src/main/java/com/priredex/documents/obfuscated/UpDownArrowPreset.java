/*
 * Supplies the fixed geometry of a double-headed vertical arrow over a 21600-unit square, in VML
 * and in enhanced-geometry notation. A single handle sets the shaft's left x and the y where the
 * top head ends, and the opposite sides are mirrored from 21600.
 */
package com.priredex.documents.obfuscated;

/**
 * Represents a up-down arrow shape.
 * 
 * @see Shape
 * @see LeftArrowPreset
 * @see RightArrowPreset
 * @see UpArrowPreset
 * @see DownArrowPreset
 * @see QuadArrowPreset
 * @see LeftRightArrowPreset
 */
final class UpDownArrowPreset implements ShapePreset {

	@Override
	public final String getPresetName() {

		return "up-down-arrow";

	}

	@Override
	public final String getVmlPath() {

		// The outline runs from the top tip (10800,0) through the right half, down to the bottom
		// tip (10800,21600), then back up the left side.
		return "m10800,l21600@0@3@0@3@2,21600@2,10800,21600,0@2@1@2@1@0,0@0xe";

	}

	@Override
	public final String[] getVmlFormulas() {

		// @formatter:off
		return new String[] {
				"val #1",
				"val #0",			
				"sum 21600 0 #1",
				"sum 21600 0 #0",
				"prod #1 #0 10800",
				"sum #1 0 @4",
				"sum 21600 0 @5"
			};
		// @formatter:on

	}

	@Override
	public final ShapeGuide[] getVmlHandles() {

		// @formatter:off
		return new ShapeGuide[] {
				new ShapeGuide(
						"#0,#1",
						"10800",
						"10800"
					)
			};
		// @formatter:on

	}

	@Override
	public final ShapeGuide[] getHandles() {

		// @formatter:off
		return new ShapeGuide[] {
				new ShapeGuide(
						"$0 $1",
						"10800",
						"10800"
					)
			};
		// @formatter:on

	}

	@Override
	public final String getPath() {

		// ?f0 and ?f2 are x values from $0, and ?f1 and ?f3 are y values from $1.
		return "M 0 ?f1 L 10800 0 21600 ?f1 ?f2 ?f1 ?f2 ?f3 21600 ?f3 10800 "
				+ "21600 0 ?f3 ?f0 ?f3 ?f0 ?f1 Z N";

	}

	@Override
	public final String[] getGuideFormulas() {

		// @formatter:off
		return new String[] {
				"$0", 
				"$1",
				"21600-$0",
				"21600-$1",
				"10800-$1",
				"$0 *?f4 /10800",
				"21600-?f5",
				"10800-$0",
				"$1 *?f7 /10800",
				"21600-?f8"
			};
		// @formatter:on

	}

	@Override
	public final String getTextRect() {

		// With the values from the formulas example, the text spans x 5400 to 16200 and y 2160 to
		// 19440.
		return "@1,@5,@3,@6";

	}

	@Override
	public final String getViewBox() {
		
		return "0 0 21600 21600";
		
	}

}
