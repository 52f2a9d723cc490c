package com.priredex.documents.obfuscated;

import com.priredex.documents.ExportType;

final class BorderAttributes {
    
    private BorderAttributes() {
        //private
    }
    /**
     * Maps a border style name to the border attribute name for the given export type.
     * @param borderStyleName
     * @param exportType - kind of exported file.
     * @return Returns AttributeName, describing border attribute.
     */
    static AttributeName borderAttribute(final String borderStyleName, final ExportType exportType) {
        if (exportType == ExportType.XLSX) {
            return new AttributeName(borderStyleName.toString().split("_")[0].toLowerCase());
        } else if (exportType == ExportType.ODS) {
            if (borderStyleName.equalsIgnoreCase("DIAGONAL_DOWN")) {
                return new AttributeName("style", "diagonal-tl-br");
            } else if (borderStyleName.equalsIgnoreCase("DIAGONAL_UP")) {
                return new AttributeName("style", "diagonal-bl-tr");
            } else if (borderStyleName.equalsIgnoreCase("DIAGONAL_CROSS")) {
                return new AttributeName("fo", "border-null");
            }
            return new AttributeName("fo", "border-" + borderStyleName.toString().toLowerCase());
        } else {
            throw new IllegalStateException("Wrong ExportType " + exportType + " for the exported border. Please report this exception to Examplecorp.");
        }
    }
}
