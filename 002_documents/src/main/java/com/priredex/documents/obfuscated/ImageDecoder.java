/*
 * Measures an image in two calls: load keeps the stream, and decode reads it with ImageIO and
 * stores its size. The getters return zero until decode has succeeded.
 */
package com.priredex.documents.obfuscated;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Reads the pixel size of picture and texture data.
 */
public final class ImageDecoder
{
  private InputStream stream;
  private int width;
  private int height;

  public void load(InputStream stream)
  {
    this.stream = stream;
  }

  public void decode()
  {
    try
    {
      BufferedImage image = ImageIO.read(this.stream);
      if (image == null)
      {
        // ImageIO.read returns null when no installed reader knows the format; that case, like an
        // IOException, surfaces as an IllegalStateException.
        throw new IllegalStateException("The image format cannot be decoded.");
      }
      this.width = image.getWidth();
      this.height = image.getHeight();
    }
    catch (IOException e)
    {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  public int getWidth()
  {
    return this.width;
  }

  public int getHeight()
  {
    return this.height;
  }
}
