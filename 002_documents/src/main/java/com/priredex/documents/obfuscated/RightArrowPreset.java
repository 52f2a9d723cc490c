/*
 * Supplies the fixed geometry of a rightward arrow over a 21600-unit square, as VML strings and as
 * enhanced-geometry strings. Index 0 holds the x where the head begins and index 1 holds the top
 * of the shaft, and the bottom of the shaft is mirrored from 21600.
 */
package com.priredex.documents.obfuscated;

/**
 * Represents a right arrow shape.
 */
final class RightArrowPreset implements ShapePreset {

	@Override
	public final String getPresetName() {

		return "right-arrow";

	}

	@Override
	public final String getVmlPath() {

		// The outline runs from (@0,0) through the shaft corners at x 0 and back to (@0,21600),
		// then ends at the tip (21600,10800).
		return "m@0,l@0@1,0@1,0@2@0@2@0,21600,21600,10800xe";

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
	 * Here ?f1 is $0 and serves as x, while ?f0 and ?f2 come from $1 and serve as y, because the
	 * guide list puts $1 first.
	 */
	@Override
	public final String getPath() {

		// @formatter:off
		return "M 0 ?f0 L ?f1 ?f0 ?f1 0 21600 10800 ?f1 21600 ?f1 ?f2 0 ?f2 Z N";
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
						"$0 $1",
						"21600",
						"10800"
					)
			};
		// @formatter:on

	}

	@Override
	public final String getTextRect() {

		// With the values from the formulas example, the text spans x 0 to 18900 and y 5400 to
		// 16200.
		return "0,@1,@6,@2";

	}

	@Override
	public final String getViewBox() {
		
		return "0 0 21600 21600";
		
	}

}
