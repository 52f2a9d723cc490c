package com.priredex.documents.obfuscated;

import com.priredex.documents.DocumentException;

import java.awt.Color;

/**
 * <p>
 * <span style="color:red;font-size:1.5em">ATTENTION!</span> This is internal
 * class! The user should not use it!
 * </p>
 * <p>
 * This class finds out necessary image format(JPEG, BMP, PNG, etc.)
 * </p>
 * 
 */
public final class ImageFormats
{

    private static String jpegFormat        = "jpeg";

    private static String gifFormat         = "gif";

    private static String pngFormat         = "png";

    private static String bmpFormat         = "bmp";

    private static String dibFormat         = "dib";

    private static String emfFormat         = "emf";

    private static String pictFormat        = "pict";

    private static String wmfFormat         = "wmf";

    private static String unknownFormat     = "xxx";


    /**
     * Package-private constructor.
     */
    ImageFormats ()
    {
        super ();
    }
    
    
    /**
     * <p>
     * <span style="color:red;font-size:1.5em">ATTENTION!</span> This method is
     * for program engine! The user should not use it!
     * </p>
     * <p>
     * Detect picture format.
     * </p>
     * 
     * @param image
     *            Image to process.
     * @return Picture format name.
     * @throws DocumentException
     *             If the image has no data or its type is not supported.
     */
    public static String detectFormat (byte[] image)
            throws DocumentException
    {
        String pictureFormat = null;

        if ((image == null) || (image.length == 0))
            throw new DocumentException ("The image doesn't contain data.");

        if (isJpeg (image))
            pictureFormat = jpegFormat;

        else if (isGif (image))
            pictureFormat = gifFormat;

        else if (isPng (image))
            pictureFormat = pngFormat;

        else if (isBmp (image))
            pictureFormat = bmpFormat;

        else if (isDib (image))
            pictureFormat = dibFormat;
        
        else if (isEmf (image))
            pictureFormat = emfFormat;
        
        else if (isPict (image))
            pictureFormat = pictFormat;
        
        else if (isWmf (image))
            pictureFormat = wmfFormat;
        
        else
            throw new DocumentException ("This image type is not supported.");

        return pictureFormat;
    }
    
    
    /**
     * Check if image is in WMF format.
     * 
     * @param image
     *            Image to check.
     * @return True - if image is in WMF format; false - otherwise.
     */
    private static boolean isWmf (byte[] image)
    {
        if (image.length < 4)
            return false;
        else
        {
            if ((image[0] == (byte) 0xd7) && (image[1] == (byte) 0xcd)
                    && (image[2] == (byte) 0xc6) && (image[3] == (byte) 0x9a))
                return true;
            if ((image[0] == 0x01) && (image[1] == 0x00) && (image[2] == 0x09)
                    && (image[3] == 0x00))
                return true;
        }

        return false;
    }
    
    
    /**
     * Check if image is in EMF format.
     * 
     * @param image
     *            Image to check.
     * @return True - if image is in EMF format; false - otherwise.
     */
    private static boolean isEmf (byte[] image)
    {
        if (image.length < 48)
            return false;
        else
            if ((image[40] == 0x20) && (image[41] == 0x45) && (image[42] == 0x4d)
                    && (image[43] == 0x46) && (image[44] == 0x00)
                    && (image[45] == 0x00) && (image[46] == 0x01)
                    && (image[47] == 0x00))
                return true;

        return false;
    }


    /**
     * Check if image is in GIF format.
     * 
     * @param image
     *            Image to check.
     * @return True - if image is in GIF format; False otherwise.
     */
    private static boolean isGif (byte[] image)
    {
        if (image.length < 4)
            return false;
        else
            if ((image[0] == (byte) 0x47) && (image[1] == (byte) 0x49)
                    && (image[2] == (byte) 0x46) && (image[3] == (byte) 0x38))
                return true;

        return false;
    }
    
    
    /**
     * Check if image is in JPEG format.
     * 
     * @param image
     *            Image to check.
     * @return True - if image is in JPEG format; false otherwise.
     */
    private static boolean isJpeg (byte[] image)
    {
        if (image.length < 3)
            return false;
        else
            if ((image[0] == (byte) 0xff) && (image[1] == (byte) 0xd8)
                    && (image[2] == (byte) 0xff))
                return true;

        return false;
    }
    

    /**
     * Check if image starts with one of the BMP family signatures.
     * 
     * @param image
     *            Image to check.
     * @return True - if image has one of the BMP family signatures; false
     *         otherwise.
     */
    private static boolean isBmp (byte[] image)
    {
        if (image.length < 2)
            return false;
        else
        {
            if ((image[0] == (byte) 0x42) && (image[1] == (byte) 0x41))
                return true;
            else if ((image[0] == (byte) 0x42) && (image[1] == (byte) 0x4D))
                return true;
            else if ((image[0] == (byte) 0x49) && (image[1] == (byte) 0x43))
                return true;
            else if ((image[0] == (byte) 0x50) && (image[1] == (byte) 0x49))
                return true;
            else if ((image[0] == (byte) 0x43) && (image[1] == (byte) 0x49))
                return true;
            else if ((image[0] == (byte) 0x43) && (image[1] == (byte) 0x50))
                return true;
        }

        return false;
    }
    

    /**
     * Check if image is in DIB format.
     * 
     * @param image
     *            Image to check.
     * @return True - if image is in DIB format; false otherwise.
     */
    private static boolean isDib (byte[] image)
    {
        if (image.length < 2) return false;
        else
        {
            if ((image[0] == (byte) 0x28) && (image[1] == (byte) 0x00))
                return true;
        }

        return false;
    }


    /**
     * Check if image is in PICT format.
     * 
     * @param image
     *            Image to check.
     * @return True - if image is in PICT format; false - otherwise.
     */
    private static boolean isPict (byte[] image)
    {
        if (image.length < 528)
            return false;
        else
            if ((image[522] == (byte) 0x00) && (image[523] == (byte) 0x11)
                && (image[524] == (byte) 0x02) && (image[525] == (byte) 0xff)
                && (image[526] == (byte) 0x0c) && (image[527] == (byte) 0x00))
                return true;

        return false;
    }


    /**
     * Check if image is in PNG format.
     * 
     * @param image
     *            Image to check.
     * @return True - if image is in PNG format; false - otherwise.
     */
    private static boolean isPng (byte[] image)
    {
        if (image.length < 8)
            return false;
        else
            if ((image[0] == (byte) 0x89) && (image[1] == (byte) 0x50)
                    && (image[2] == (byte) 0x4e) && (image[3] == (byte) 0x47)
                    && (image[4] == (byte) 0x0d) && (image[5] == (byte) 0x0a)
                    && (image[6] == (byte) 0x1a) && (image[7] == (byte) 0x0a))
                return true;

        return false;
    }


    /**
     * Calculate color lightness.
     * 
     * @param color
     *            Color, which lightness must be calculated.
     * @return Color lightness.
     */
    private static float lightness (Color color)
    {
        float result = 0.0f;

        float red = color.getRed () / 255f;
        float green = color.getGreen () / 255f;
        float blue = color.getBlue () / 255f;

        float max = red;
        float min = red;

        if (green > max)
            max = green;

        if (blue > max)
            max = blue;

        if (green < min)
            min = green;

        if (blue < min)
            min = blue;

        result = (max + min) / 2f;

        return result;
    }
}
