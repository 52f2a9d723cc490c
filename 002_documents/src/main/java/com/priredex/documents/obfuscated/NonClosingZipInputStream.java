/*
 * A ZipInputStream whose close does nothing, so closing it leaves the wrapped input stream open.
 */
package com.priredex.documents.obfuscated;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

final class NonClosingZipInputStream extends ZipInputStream
{
  NonClosingZipInputStream(InputStream input)
  {
    super(input);
  }

  @Override
  public final void close() throws IOException
  {
  }
}
