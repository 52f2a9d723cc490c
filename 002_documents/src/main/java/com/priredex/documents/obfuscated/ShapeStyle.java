/*
 * Builds the inline style string for a shape in the form DOCX output uses. The string holds
 * absolute page-relative positioning, a z-index of 300000000 plus the shape's serial number,
 * optional rotation and vertical flip, the bounding box in points, and a text anchor from the text
 * box's DOCX vertical alignment.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.ExportType;
import com.priredex.documents.Shape;
import com.priredex.documents.ShapeType;
import com.priredex.documents.TextBox;

import java.awt.geom.Rectangle2D;

final class ShapeStyle {
	
	private static long zIndexBase = 300000000L;
	
	private ShapeStyle() {
	}
	
	static final String toStyleString(Shape shape) {
		Rectangle2D b = shape.getBounds();
		
		long zIndex = zIndexBase + shape.getSerialNumber();
		int rotation = shape.getRotation();

		StringBuilder builder = new StringBuilder("position:absolute;");
		builder.append("z-index:" + zIndex + ";");
		if(rotation != 0)
			builder.append("rotation:" + rotation + ";");
		
		if(shape.isReflectVertically())
			builder.append("flip:y;");
		
		builder.append("mso-position-vertical-relative:page;");
		
		if(shape.getShapeType() != ShapeType.LINE) {
			// Lines get no box here; the casts cut coordinates to whole points, so an x of 12.7
			// becomes 12.
			builder.append("margin-left:" + (int)b.getX() + "pt;");
			builder.append("margin-top:" + (int)b.getY() + "pt;");
			builder.append("width:" + (int)b.getWidth() + "pt;");
			builder.append("height:" + (int)b.getHeight() + "pt;");
		}
		
		if(shape.hasTextContent()) {
			TextBox textBox = shape.getTextBox();
			String s = textBox.getVerticalAlignment().getValueFor(ExportType.DOCX);
			builder.append("v-text-anchor:" + s + ";");
		}
		
		return builder.toString();
	}
}
