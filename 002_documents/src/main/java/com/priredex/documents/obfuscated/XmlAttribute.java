/*
 * Holds an attribute name with its value, and also reads a license stream line by line. A line
 * starting with the version prefix sets the version. A line longer than 30 characters is treated
 * as a signature over everything collected so far and ends the read. Any other line is added to
 * the black list. The keystore, certificate alias and signature algorithm all come from the
 * LicenseSource, decoded through StringCodec2.
 */
package com.priredex.documents.obfuscated;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;

/**
 * Tag, that describe attribute.
 */
public class XmlAttribute {
    /**
     * Name of attribute.
     */
    AttributeName name;
    /**
     * Value of attribute.
     */
    String value;
    
    
    /**
     * XmlAttribute.
     * @param name
     * @param value
     */
    XmlAttribute(final AttributeName name, final String value) {
        this.name = name;
        this.value = value;
    }
    /**
     * Returns name of attribute.
     * @return AttributeName
     */
    final AttributeName getName() {
        return this.name;
    }
    /**
     * Returns value of attribute.
     * @return value
     */
    final String getValue() {
        return this.value;
    }
//CHECKSTYLE:OFF
    public static LicenseInfo readLicense(final InputStream license, final LicenseSource licReader) throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException, InvalidKeyException, SignatureException, LicenseFormatException {
        // Uses the platform default charset to turn the bytes into lines.
        final BufferedReader reader = new BufferedReader(new InputStreamReader(license));
        final LicenseInfo result = new LicenseInfo();
        String line = reader.readLine();
        while (line != null) {
            if (line.startsWith(LicenseSettings.getInstance().versionPrefix)) {
                // The text after the prefix must be an integer; otherwise NumberFormatException
                // propagates to the caller.
                int version = Integer.parseInt(line.substring(LicenseSettings.getInstance().versionPrefix.length()));
                result.setVersion(version);
                line = reader.readLine();
                continue;
            }
            // The 30-character limit separates signature lines from black list entries, and
            // shorter lines, including empty ones, are trimmed and stored.
            if (line.length() > 30) {
                KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
                // The keystore password is the decoded product name, and the certificate alias and
                // algorithm are the decoded vendor and license id.
                ks.load(licReader.openStream(), StringCodec2.decode(licReader.getProductName()).toCharArray());
                final Certificate cert = ks.getCertificate(StringCodec2.decode(licReader.getVendor()));
                final Signature signature = Signature.getInstance(StringCodec2.decode(licReader.getLicenseId()));
                signature.initVerify(cert);
                byte[] signArray = StringCodec2.decodeBytes(line);
                float[] key = {0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
                for (int i = 0; i < signArray.length; i++) {
                    signArray[i] -= (int) key[i % key.length];
                }
                // Only the version and entries read before this line are covered by the signature,
                // since the method returns here without reading further lines.
                signature.update(result.serialize());
                // The verify result, as text, is compared with a fixed word: zero returns the
                // collected info, eight throws LicenseFormatException carrying it, and any other
                // value returns null.
                switch (String.valueOf(signature.verify(signArray)).compareTo("license")) {
                case 0:
                    return result;
                case 8:
                    throw new LicenseFormatException("\u00a1\u00e2\u00f3 BlackList signature is failed. ", result);
                default:
                    return null;
                }
            } else {
                result.addBlackListEntry(line.trim());
            }
            line = reader.readLine();
        }
        // Reached only when the stream ends without a line longer than 30 characters, in which
        // case the collected version and entries are returned without any signature check.
        return result;
    }
//CHECKSTYLE:ON
    
    
    private XmlAttribute() {
    }
}
