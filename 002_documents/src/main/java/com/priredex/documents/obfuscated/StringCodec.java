/*
 * Converts between strings and bytes in named charsets. The public encode and decode return null
 * for null input, and they turn UnsupportedEncodingException into the exception built by
 * SvgShapeWriter.encodingFailure. The per-charset helpers pass a fixed charset name to
 * SvgShapeWriter's encode or decode instead of calling this class's own methods.
 */
package com.priredex.documents.obfuscated;

import java.io.UnsupportedEncodingException;

final class StringCodec
{
  private static byte[] encodeLatin1(String string)
  {
    return SvgShapeWriter.encode(string, "ISO-8859-1");
  }

  private static byte[] encodeAscii(String string)
  {
    return SvgShapeWriter.encode(string, "US-ASCII");
  }

  private static byte[] encodeUtf16(String string)
  {
    return SvgShapeWriter.encode(string, "UTF-16");
  }

  private static byte[] encodeUtf16Be(String string)
  {
    return SvgShapeWriter.encode(string, "UTF-16BE");
  }

  private static byte[] encodeUtf16Le(String string)
  {
    return SvgShapeWriter.encode(string, "UTF-16LE");
  }

  public static byte[] encodeUtf8(String string) {
    return SvgShapeWriter.encode(string, "UTF-8");
  }

  public static byte[] encode(String string, String encoding)
  {
    // Null passes through as null, so optional values need no separate check.
    if (string == null) {
      return null;
    }
    try
    {
      return string.getBytes(encoding);
    } catch (UnsupportedEncodingException e) {
      // An unknown charset name is the only cause of this exception here, and it is thrown as an
      // unchecked exception.
      throw SvgShapeWriter.encodingFailure(encoding, e);
    }
  }

  private static IllegalStateException unsupportedEncodingError(String encoding, UnsupportedEncodingException e)
  {
    return new IllegalStateException(encoding + ": " + e);
  }

  /**
   * The String constructor replaces malformed byte sequences with the charset's replacement
   * character and does not throw, so only an unknown charset name fails.
   */
  public static String decode(byte[] bytes, String encoding)
  {
    if (bytes == null) {
      return null;
    }
    try
    {
      return new String(bytes, encoding);
    } catch (UnsupportedEncodingException e) {
      throw SvgShapeWriter.encodingFailure(encoding, e);
    }
  }

  private static String decodeLatin1(byte[] bytes)
  {
    return SvgShapeWriter.decode(bytes, "ISO-8859-1");
  }

  private static String decodeAscii(byte[] bytes)
  {
    return SvgShapeWriter.decode(bytes, "US-ASCII");
  }

  private static String decodeUtf16(byte[] bytes)
  {
    return SvgShapeWriter.decode(bytes, "UTF-16");
  }

  private static String decodeUtf16Be(byte[] bytes)
  {
    return SvgShapeWriter.decode(bytes, "UTF-16BE");
  }

  private static String decodeUtf16Le(byte[] bytes)
  {
    return SvgShapeWriter.decode(bytes, "UTF-16LE");
  }

  public static String decodeUtf8(byte[] bytes) {
    return SvgShapeWriter.decode(bytes, "UTF-8");
  }
}
