/*
 * Supplies the fixed geometry of a double-headed horizontal arrow over a 21600-unit square, as VML
 * strings and as enhanced-geometry strings. One handle drives both heads together: #0/$0 sets the
 * x where the heads end and #1/$1 sets the top of the shaft. The bottom and right sides are
 * mirrored by subtracting from 21600.
 */
package com.priredex.documents.obfuscated;

/**
 * Represents a left-right arrow shape.
 * 
 * @see Shape
 * @see LeftArrowPreset
 * @see RightArrowPreset
 * @see DownArrowPreset
 * @see UpArrowPreset
 * @see QuadArrowPreset
 * @see UpDownArrowPreset
 */
final class LeftRightArrowPreset implements ShapePreset {

	@Override
	public final String getPresetName() {

		return "left-right-arrow";

	}

	@Override
	public final String getVmlPath() {

		// The two literals join into a single string, so breaking the text inside "@0@1" changes
		// nothing. The outline runs from the left tip (0,10800) through the right tip
		// (21600,10800) and back to (@0,0).
		return "m,10800l@0,21600@0@3@2@3@2,21600,21600,10800@2,0@2@1@0@"
				+ "1@0,xe";

	}

	@Override
	public final String[] getVmlFormulas() {

		// @formatter:off
		return new String[] {
				"val #0",
				"val #1",			
				"sum 21600 0 #0",
				"sum 21600 0 #1",
				"prod #0 #1 10800",
				"sum #0 0 @4",
				"sum 21600 0 @5"
			};
		// @formatter:on

	}

	@Override
	public final String[] getGuideFormulas() {

		// With $0=4320 and $1=5400, this gives ?f2=17280, ?f3=16200, ?f4=5400, ?f5=2160 and
		// ?f6=19440. getPath uses only ?f0 to ?f3, so the heads end at x 4320 and 17280.
		return new String[] { "$0", "$1", "21600-$0", "21600-$1",
				"10800-$1", "$0 *?f4 /10800", "21600-?f5", "10800-$0",
				"$1 *?f7 /10800", "21600-?f8" };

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

		return "M 0 10800 L ?f0 0 ?f0 ?f1 ?f2 ?f1 ?f2 0 21600 10800 ?f2 21600 ?f2 ?f3 ?f0 ?f3 ?f0 21600 Z N";

	}

	@Override
	public final String getTextRect() {

		// @5 is #0 minus #0*#1/10800 and @6 mirrors it. With #0=4320 and #1=5400, the text spans x
		// 2160 to 19440 and y 5400 to 16200.
		return "@5,@1,@6,@3";

	}

	@Override
	public final String getViewBox() {

		return "0 0 21600 21600";

	}

}
