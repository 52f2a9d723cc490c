/*
 * A picture shape that holds raw image bytes and the format name detected from them, with an
 * optional crop and brightness and contrast adjustments. A new picture carries a small PNG
 * placeholder read once from the class's resources, has no outline, and is named from the shape's
 * serial number. setData replaces the bytes and the format together, and decodeImage decodes
 * whatever bytes are current.
 */
package com.priredex.documents;

import com.priredex.documents.obfuscated.ImageDecoder;
import com.priredex.documents.obfuscated.ImageFormats;
import com.priredex.documents.obfuscated.ResourceLoader;
import com.priredex.documents.obfuscated.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Picture extends Shape {
    private CropFormat cropFormat = null;
    private float brightness = 0.0F;
    private float contrast = 0.0F;
    private byte[] data = null;
    private String formatName;
    /**
     * Loaded once in the static block; every new picture points at this same array until setData
     * is called.
     */
    private static final byte[] placeholderPng;

    static {
        try {
            ResourceLoader.getInstance();
            InputStream stream = ResourceLoader.openResource("images/white16.png");
            placeholderPng = StreamUtils.readAll(stream);
        } catch (IOException e) {
            // Wrapping as an unchecked exception makes class initialisation fail, so Picture
            // cannot be used when the resource cannot be read.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    Picture() {
        super(ShapeType.PICTURE);
        // name and serialNumber come from Shape.
        this.name = "Picture " + serialNumber;
        this.getStrokeFormat().setType(StrokeFormatType.NO_LINE);
        this.data = placeholderPng;
        this.formatName = "png";
    }

    public final void setData(InputStream stream) throws IOException, DocumentException {
        byte[] imageData = StreamUtils.readAll(stream);
        // Both values are worked out before either field is assigned, so if reading or detection
        // throws, the picture keeps its previous bytes and format.
        this.formatName = ImageFormats.detectFormat(imageData);
        this.data = imageData;
    }

    private ByteArrayOutputStream writeDataToStream() throws IOException {
        // Copies the bytes into a new in-memory stream; closing a ByteArrayOutputStream leaves its
        // contents readable.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(this.data);
        stream.flush();
        stream.close();
        return stream;
    }

    public final byte[] getData() {
        return this.data;
    }

    public final String getFormatName() {
        return this.formatName;
    }

    public final ImageDecoder decodeImage() {
        // Each call builds a fresh decoder over the current bytes, and nothing is cached between
        // calls.
        ImageDecoder decoder = new ImageDecoder();
        decoder.load(new ByteArrayInputStream(this.data));
        decoder.decode();
        return decoder;
    }

    public final CropFormat getCropFormat() {
        if (this.cropFormat == null) {
            this.cropFormat = new CropFormat();
        }

        return this.cropFormat;
    }

    /**
     * Lets callers check for cropping without getCropFormat creating an empty crop.
     */
    public final boolean hasCropFormat() {
        return this.cropFormat != null;
    }

    public final void setCropFormat(CropFormat cropFormat) {
        this.cropFormat = cropFormat;
    }

    public final float getBrightness() {
        return this.brightness;
    }

    public final void setBrightness(float brightness) {
        // Both bounds are inclusive, and NaN is rejected because it fails both comparisons;
        // contrast follows the same rule.
        if (brightness >= -1.0F && brightness <= 1.0F) {
            this.brightness = brightness;
        } else {
            throw new IllegalArgumentException("Brightness must be in the range [-1..1]");
        }
    }

    public final float getContrast() {
        return this.contrast;
    }

    public final void setContrast(float contrast) {
        if (contrast >= -1.0F && contrast <= 1.0F) {
            this.contrast = contrast;
        } else {
            throw new IllegalArgumentException("Contrast must be in the range [-1..1]");
        }
    }
}
