/*
 * Lists every picture and every texture fill of the document in the package manifest. writeBody
 * registers an ActionPart whose start condition never matches, so none of the template is dropped.
 * Its end condition matches manifest:manifest, so the file entries are written before that
 * element's end tag. process then streams the template through with the entries in place.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.FillFormatType;
import com.priredex.documents.Page;
import com.priredex.documents.Picture;
import com.priredex.documents.Shape;
import com.priredex.documents.ShapeType;
import com.priredex.documents.Texture;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

/**
 * Adds the pictures and textures of the document to the manifest of an OpenDocument package.
 */
final class ManifestPart extends AbstractDocumentWriter {

    private static final String PATH = "META-INF/manifest.xml";

    @Override
    public void writeBody(final Document document) throws XMLStreamException, IOException {
        Condition manifest = MatcherFactory.forContext(writerHelper).elementMatcher(new QualifiedName("manifest", "manifest"));
        addHandler(new ActionPart(new Action() {
            public void run() throws XMLStreamException {
                for (Page page : document.getPages()) {
                    for (Shape shape : page.getShapes()) {
                        // The two checks are independent: a picture whose fill is a texture gets
                        // two entries, one for the picture and one for the texture.
                        if (shape.getShapeType() == ShapeType.PICTURE) {
                            Picture picture = (Picture) shape;
                            writeFileEntry(UnitFormatter.pictureName(picture), picture.getFormatName());
                        }
                        if (shape.getFillFormat().getType() == FillFormatType.TEXTURE) {
                            Texture texture = shape.getFillFormat().getTexture();
                            writeFileEntry(UnitFormatter.textureName(texture), texture.getFormatName());
                        }
                    }
                }
            }
        }, Condition.FALSE, manifest));
        process();
    }

    private void writeFileEntry(String name, String format) throws XMLStreamException {
        writerHelper.writeStartElement("manifest", "file-entry");
        // Every image goes under Pictures/ with the name UnitFormatter gives it. The media type is
        // built from the format name, so "png" gives "image/png".
        writerHelper.writeAttribute("manifest", "full-path", "Pictures/" + name);
        writerHelper.writeAttribute("manifest", "media-type", "image/" + format);
        writerHelper.writeEndElement();
    }

    public String getPartName() {
        return PATH;
    }

    public String getPartPath() {
        return PATH;
    }
}
