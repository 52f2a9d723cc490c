package com.priredex.documents.obfuscated;

import java.util.Base64;

/**
 * Base64 form of the names and signatures kept by the licence classes.
 */
public final class StringCodec2
{
  private StringCodec2()
  {
  }

  public static String encode(String text)
  {
    return Base64.getEncoder().encodeToString(StringCodec.encodeUtf8(text));
  }

  public static String decode(String text)
  {
    return StringCodec.decodeUtf8(decodeBytes(text));
  }

  static byte[] decodeBytes(String text)
  {
    return Base64.getDecoder().decode(text);
  }
}
