/*
 * Gathers the distinct image format names a document uses by walking every shape on every page. A
 * picture shape adds its own format name, and any other shape adds its texture's format name only
 * when its fill is a texture fill. The result is a set with no duplicates and no defined order.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.FillFormat;
import com.priredex.documents.FillFormatType;
import com.priredex.documents.Page;
import com.priredex.documents.Picture;
import com.priredex.documents.Shape;
import com.priredex.documents.ShapeType;

import java.util.HashSet;
import java.util.Set;

final class ImageFormatCollector
{
    private ImageFormatCollector ()
    {
        super ();
    }
    

    static final Set<String> collectPictureFormats (Document document)
    {
        Set<String> formats = new HashSet<String> ();

        for (Page page : document.getPages ())
            for (Shape shape : page.getShapes ())
            {
                // The shape type tag decides the cast, so a shape reporting PICTURE must really be
                // a Picture instance.
                if (shape.getShapeType () == ShapeType.PICTURE)
                    formats.add (((Picture) shape).getFormatName ());

                else
                {
                    FillFormat fillFormat = shape.getFillFormat ();
                    if (fillFormat.getType () == FillFormatType.TEXTURE)
                        formats.add (fillFormat.getTexture ().getFormatName ());
                }
            }

        return formats;
    }

}
