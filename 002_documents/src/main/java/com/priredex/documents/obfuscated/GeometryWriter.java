/*
 * Writes the enhanced geometry of a shape as XML, and separately checks a license's signature.
 * writeGeometry gets a preset from ShapeGeometries and writes its view box, path, adjustment
 * modifiers and type as attributes. It then writes one equation per guide formula and one handle
 * per handle, all through the shared PartWriter. verifyLicense is static and uses no writer. It
 * loads a key store and certificate from the verifier's config and checks the stored signature
 * against a rebuilt serialization of the license's other entries.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.AdjustmentList;
import com.priredex.documents.LicenseException;
import com.priredex.documents.LicenseRuntimeException;
import com.priredex.documents.Shape;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;

import javax.xml.stream.XMLStreamException;

public class GeometryWriter
{
  private static final String drawPrefix = "draw";
  private static final String SPACE = " ";
  /**
   * Every writing method sends its output here. The no-argument constructor leaves this null, so
   * geometry writing needs the PartWriter constructor.
   */
  PartWriter writer;

  GeometryWriter() {
  }

  /**
   * Returns true only if the signature checks out. It throws LicenseRuntimeException when no entry
   * has the signature key, and wraps any checked crypto or I/O failure in LicenseFormatException.
   */
  public static final boolean verifyLicense(InputStream license, LicenseSource source)
      throws LicenseException {
    LicenseReader reader = new LicenseReader();
    try {
      LicenseData data = reader.readLicense(license);
      LicenseVerifier verifier = new LicenseVerifier(source);
      // The store password, certificate alias and signature algorithm name all come from the
      // config values after StringCodec2.decode, and the certificate's public key then starts
      // verification.
      KeyStore store;
      Certificate cert;
      Signature signature;
      (store = KeyStore.getInstance(KeyStore.getDefaultType())).load(
          verifier.config.openStream(),
          StringCodec2.decode(verifier.config.getProductName()).toCharArray()
      );
      cert = store.getCertificate(StringCodec2.decode(verifier.config.getVendor()));
      (
        signature = Signature.getInstance(StringCodec2.decode(verifier.config.getLicenseId()))
      ).initVerify(cert);
      LicenseData me = data;
      LicenseSettings settings = LicenseSettings.getInstance();


      // Only the first entry whose key equals the signature key is used, because the loop returns
      // or throws inside this branch.
      for (String key : me.getKeys()) {
        if (key.equals(settings.signatureKey)) {
          byte[] bytes = StringCodec2.decodeBytes((String) me.getValue(key));
          // placeholder offsets
          final float[] keys = new float[] {
              0f,
              0f,
              0f,
              0f,
              0f,
              0f,
              0f,
              0f,
              0f,
              0f,
              0f
          };

          // Undo the per-byte offsets applied to the stored signature.
          for (int i = 0; i < bytes.length; i++) {
            // The index modulo the table length reuses the offsets in a cycle when the signature
            // is longer than the table.
            float kf = keys[i % keys.length];
            int ki = (int) kf;
            int value = bytes[i];

            value -= ki;
            bytes[i] = (byte) value;
          }


          LicenseData me2 = me;
          ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
          ObjectOutputStream outputStream = new ObjectOutputStream(byteOut);

          // The rebuilt payload must match the signed bytes exactly: every non-signature entry in
          // getKeys order, each as "KEY" plus its name and then its value via writeValue.
          for (String k : me2.getKeys()) {
            if (!k.equals((settings = LicenseSettings.getInstance()).signatureKey)) {
              outputStream.writeUTF("KEY" + k);
              me2.writeValue(outputStream,me2.getValue(k));
            }
          }

          // The fixed trailer ends the signed payload, so it is part of what must match.
          outputStream.writeUTF("priredex license signature");
          // ObjectOutputStream buffers its data, so it must be flushed before toByteArray or the
          // last bytes would be missing from the payload.
          outputStream.flush();
          byteOut.close();
          byte[] signInBytes = byteOut.toByteArray();
          signature.update(signInBytes);

          switch(String.valueOf(signature.verify(bytes)).compareTo("priredex")) {
            case 0:
              return true;
            case 19:
              throw new RuntimeException("\u00f1\u00d2\u00a3 License signature is failed. ");
            default:
              return signature.verify(bytes);
          }
        }
      }
      throw new LicenseRuntimeException("Haven't signature.");
  }
    catch (InvalidKeyException e)
    {
      throw new LicenseFormatException(e);
    }
     catch (KeyStoreException e) {
      throw new LicenseFormatException(e);
    }
     catch (NoSuchAlgorithmException e) {
      throw new LicenseFormatException(e);
    }
    catch (CertificateException e) {
      throw new LicenseFormatException(e);
    }
     catch (SignatureException e) {
      throw new LicenseFormatException(e);
    }
     catch (IOException e) {
      throw new LicenseFormatException(e);
    }
  }

  GeometryWriter(PartWriter writer) {
    this.writer = writer;
  }

  /**
   * In StAX all attributes must be written before any child element, so the four attributes come
   * ahead of the equations and handles.
   */
  void writeGeometry(Shape shape)
    throws XMLStreamException
  {
    ShapePreset preset = ShapeGeometries.createGeometry(shape);

    writer.writeStartElement("draw", "enhanced-geometry");
    writer.writeAttribute("svg", "viewBox", preset.getViewBox());

    writer.writeAttribute("draw", "enhanced-path", preset.getPath());

    writer.writeAttribute("draw", "modifiers", adjustmentValues(shape));
    writer.writeAttribute("draw", "type", preset.getPresetName());

    writeEquations(preset.getGuideFormulas());
    ShapeGuide[] guides = preset.getHandles();

    for (ShapeGuide guide : guides) {


      writeHandle(guide);
    }

    writer.writeEndElement();
  }

  /**
   * Each handle field that is null gets no attribute, so a handle may carry only some of the six.
   */
  void writeHandle(ShapeGuide handle)
    throws XMLStreamException
  {
    writer.writeStartElement("draw", "handle");
    writeAttribute("handle-position", handle.coordinates);
    writeAttribute("handle-range-x-minimum", handle.horizontalMinimum);
    writeAttribute("handle-range-x-maximum", handle.horizontalMaximum);
    writeAttribute("handle-range-y-minimum", handle.verticalMinimum);
    writeAttribute("handle-range-y-maximum", handle.verticalMaximum);
    writeAttribute("handle-switched", handle.text);
    writer.writeEndElement();
  }

  void writeAttribute(String name, String value)
    throws XMLStreamException
  {
    if (value != null) {
      writer.writeAttribute("draw", name, value);
    }
  }

  /**
   * Each adjustment is a fraction scaled by 21600. For one value 0.25 it gives "5400.0". Two
   * values give truncated ints ordered by orientation. Three give those two plus the third as a
   * float. Any other count gives an empty string.
   */
  String adjustmentValues(Shape shape)
  {
    AdjustmentList adjustments = shape.getAdjustmentList();
    StringBuilder values = new StringBuilder();

    if (adjustments.size() == 1) {
      values.append(adjustments.get(0).getValue() * 21600.0F);
    }
    else if (adjustments.size() == 2) {
      appendAdjustments(adjustments, values);
    }
    else if (adjustments.size() == 3)
    {
      appendAdjustments(adjustments, values);
      // Unlike the first two, the third value is appended as a float, so 0.5 gives "10800.0" and
      // not "10800".
      values.append(SPACE); values
        .append(adjustments.get(2).getValue() * 21600.0F);
    }
    return values.toString();
  }

  /**
   * For the values 0.25 and 0.5, HORIZONTAL gives "5400 10800", while VERTICAL and MS_HORIZONTAL
   * swap them to "10800 5400". Any other orientation appends nothing.
   */
  static void appendAdjustments(AdjustmentList adjustments, StringBuilder sb)
  {
    AdjustmentList.Orientation ot = adjustments.getOrientation();

    switch (ot) {
      case VERTICAL:
      case MS_HORIZONTAL:
        sb.append((int) (adjustments.get(1).getValue() * 21600.0F));
        sb.append(SPACE);
        sb.append((int) (adjustments.get(0).getValue() * 21600.0F));
        break;
      case HORIZONTAL:
        sb.append((int) (adjustments.get(0).getValue() * 21600.0F));
        sb.append(SPACE);
        sb.append((int) (adjustments.get(1).getValue() * 21600.0F));
        return;
    }
  }

  /**
   * Each equation is named f plus its array index (f0, f1, ...), so a formula's name depends on
   * its position.
   */
  void writeEquations(String[] equations)
    throws XMLStreamException
  {
    for (int i = 0; i < equations.length; i++) {
      writer.writeStartElement("draw", "equation");
      writer.writeAttribute("draw", "name", "f" + i);
      writer.writeAttribute("draw", "formula", equations[i]);
      writer.writeEndElement();
    }
  }
}
