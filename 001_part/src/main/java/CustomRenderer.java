import java.awt.Color;
import java.awt.Paint;

import org.jfree.chart.renderer.category.BarRenderer;

/** Bar renderer of the sales chart: every product's bar gets a colour of its own.
 */
public class CustomRenderer extends BarRenderer {
	private static final Paint[] COLORS = new Paint[] {
		new Color(231,185,181), new Color(107,174,255), new Color(79,189,129),
		new Color(255,204,102), new Color(174,211,255), new Color(204,153,204)
	};

	public Paint getItemPaint(int row, int column) {
		return COLORS[column % COLORS.length];
	}
}
