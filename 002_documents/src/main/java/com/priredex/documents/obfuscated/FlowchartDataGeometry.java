/*
 * Provides fixed paths for a parallelogram whose top edge starts right of the left corner and
 * whose bottom edge ends left of the right corner.
 */
package com.priredex.documents.obfuscated;

final class FlowchartDataGeometry extends PresetShape {

    public final String getVmlPath() {
        return "m4321,l21600,,17204,21600,,21600xe";
    }

    public final String getPath() {
        return "M 4230 0 L 21600 0 17370 21600 0 21600 4230 0 Z N";
    }

    public final String getPresetName() {
        return "flowchart-data";
    }

    /**
     * Text fills the full height between the slanted sides' inner x values, 4321 and 17204.
     */
    public final String getTextRect() {
        return "4321,0,17204,21600";
    }
}
