/*
 * Supplies the fixed geometry of a beveled square over a 21600-unit space, with a single adjust
 * value giving the bevel depth, once in VML and once in enhanced-geometry notation. The inner
 * rectangle runs from (depth, depth) to (right-depth, bottom-depth), and four trapezoid faces join
 * it to the outer edge.
 */
package com.priredex.documents.obfuscated;

/**
 * Represents a quad bevel shape.
 */
final class QuadBevelPreset implements ShapePreset {

	@Override
	public final String getVmlPath() {

		// @formatter:off
		return  "m,l,21600r21600,l21600,xem@0@0nfl@0@2@1@2@1@0xe"
				+ "m,nfl@0@0em,21600nfl@0@2em21600,21600nfl@1@2em21600,nfl@1@0e";
		// @formatter:on

	}

	@Override
	public final String getPath() {

		// @formatter:off
		return "M 0 0 L 21600 0 21600 21600 0 21600 Z N "
				+ "M 0 0 L 21600 0 ?f1 ?f0 ?f0 ?f0 Z N "
				+ "M 21600 0 L 21600 21600 ?f1 ?f2 ?f1 ?f0 Z N "
				+ "M 21600 21600 L 0 21600 ?f0 ?f2 ?f1 ?f2 Z N "
				+ "M 0 21600 L 0 0 ?f0 ?f0 ?f0 ?f2 Z N";
		// @formatter:on

	}

	@Override
	public final String[] getVmlFormulas() {

		// @formatter:off
		return new String[] {
				"val #0",
				"sum width 0 #0",
				"sum height 0 #0",
				"prod width 1 2",
				"prod height 1 2",
				"prod #0 1 2",
				"prod #0 3 2",
				"sum @1 @5 0",
				"sum @2 @5 0"
			};
		// @formatter:on

	}

	@Override
	public final String[] getGuideFormulas() {

		// ?f0 is scaled by 21599/21600, so $0=21600 gives ?f0=21599 rather than the full edge.
		return new String[] { "$0 *21599/21600", "right-?f0",
				"bottom-?f0" };

	}

	@Override
	public final ShapeGuide[] getVmlHandles() {

		final ShapeGuide handle = new ShapeGuide("#0,topLeft", "10800", null);
		handle.text = "";

		return new ShapeGuide[] { handle };

	}

	@Override
	public final ShapeGuide[] getHandles() {

		// This handle mirrors the VML one but uses $0 in place of #0. Its text field is set before
		// the array is built.
		final ShapeGuide handle = new ShapeGuide("$0 top", "10800", null);
		handle.text = "true";

		return new ShapeGuide[] { handle };

	}

	@Override
	public final String getPresetName() {

		return "quad-bevel";

	}

	@Override
	public final String getTextRect() {

		return "@0,@0,@1,@2";

	}

	@Override
	public final String getViewBox() {
		
		return "0 0 21600 21600";
		
	}

}
