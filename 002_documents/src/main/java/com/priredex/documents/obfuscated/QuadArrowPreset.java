/*
 * Supplies the fixed geometry of a four-headed arrow over a 21600-unit square, in VML and in
 * enhanced-geometry notation. Three adjust values are used, each mirrored as 21600 minus itself,
 * and two handles move them. Formula indexes differ between the two notations, so a change to one
 * list must be matched in the paths and handles of that same notation only.
 */
package com.priredex.documents.obfuscated;

/**
 * Represents a quad arrow shape.
 * 
 * @see Shape
 */
final class QuadArrowPreset implements ShapePreset {

	@Override
	public final String getVmlPath() {

		return "m10800,l@0@2@1@2@1@1@2@1@2@0,,10800@2@3@2@4@1@4@1@5@0@5,1"
				+ "0800,21600@3@5@4@5@4@4@5@4@5@3,21600,10800@5@0@5@1@4@1@4@2@3@2xe";

	}

	@Override
	public final String getPath() {

		// @formatter:off
		return "M 0 10800 L ?f0 ?f1 ?f0 ?f2 ?f2 ?f2 ?f2 ?f0 ?f1 ?f0 10800 "
				+ "0 ?f3 ?f0 ?f4 ?f0 ?f4 ?f2 ?f5 ?f2 ?f5 ?f1 21600 10800 "
				+ "?f5 ?f3 ?f5 ?f4 ?f4 ?f4 ?f4 ?f5 ?f3 ?f5 10800 21600 ?f1 "
				+ "?f5 ?f2 ?f5 ?f2 ?f4 ?f0 ?f4 ?f0 ?f3 Z N";
		// @formatter:on

	}

	@Override
	public final String[] getVmlFormulas() {

		// @formatter:off
		return new String[] {
				"val #0",
				"val #1",			
				"val #2",
				"sum 21600 0 #0",
				"sum 21600 0 #1",
				"sum 21600 0 #2",
				"sum #0 0 10800",
				"sum #1 0 10800",
				"prod @7 #2 @6",
				"sum 21600 0 @8"
			};
		// @formatter:on

	}

	@Override
	public final String[] getGuideFormulas() {

		// Index 0 holds $2 here, while VML index 0 holds #0, so ?f0 and @0 do not name the same
		// value.
		return new String[] { "$2", "$0", "$1", "21600-$0", "21600-$1",
				"21600-$2" };

	}

	/**
	 * The handle whose y is fixed at the top is first here, but second in getHandles. Each
	 * notation's handles refer only to their own indexes.
	 */
	@Override
	public final ShapeGuide[] getVmlHandles() {

		// @formatter:off
		return new ShapeGuide[] {
				new ShapeGuide(
						"#0,topLeft",
						"@2",
						"@1",
						null,
						null
					),
				new ShapeGuide(
						"#1,#2",
						"@0",
						"10800",
						"0",
						"@0"
					)
			};
		// @formatter:on

	}

	@Override
	public final ShapeGuide[] getHandles() {

		// @formatter:off
		return new ShapeGuide[] {
				new ShapeGuide(
						"$1 $2",
						"$0",
						"10800",
						"0",
						"$0"
					),
				new ShapeGuide(
						"$0 top",
						"$2",
						"$1",
						null,
						null
					)
			};
		// @formatter:on

	}

	@Override
	public final String getPresetName() {

		return "quad-arrow";

	}

	@Override
	public final String getTextRect() {

		// This gives two rectangles, one the transpose of the other. With the values from the
		// formulas example, they are x 2160..19440 by y 8640..12960, and the crossed one.
		return "@8,@1,@9,@4;@1,@8,@4,@9";

	}
	
	@Override
	public final String getViewBox() {
		
		return "0 0 21600 21600";
		
	}

}
