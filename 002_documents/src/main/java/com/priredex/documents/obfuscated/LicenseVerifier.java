/*
 * Checks a license's signature against a certificate from a keystore. The keystore stream, its
 * password, the certificate alias and the signature algorithm all come from the config, with the
 * names passed through StringCodec2.decode. The signed bytes are rebuilt by writing every entry
 * except the signature itself to an ObjectOutputStream, each key prefixed with "KEY" and followed
 * by its value, and then a fixed marker string. The rebuilt bytes therefore depend on the order
 * that getKeys returns. A LicenseRuntimeException is thrown when no entry holds the signature.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.LicenseRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Iterator;

final class LicenseVerifier {

    /**
     * Supplies the keystore stream and the encoded product name, vendor and license id.
     */
    final LicenseSource config;

    LicenseVerifier(LicenseSource config) {
        this.config = config;
    }

    boolean verifySignature(LicenseData licenseData)
            throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException,
            InvalidKeyException, SignatureException, LicenseFormatException {
        final KeyStore ks;
        ks = KeyStore.getInstance(KeyStore.getDefaultType());
        // The keystore password is the decoded product name.
        ks.load(config.openStream(), StringCodec2.decode(config.getProductName()).toCharArray());

        final Certificate certificate;
        // The decoded vendor is the certificate alias, and the decoded license id is the signature
        // algorithm name.
        certificate = ks.getCertificate(StringCodec2.decode(config.getVendor()));
        Signature signature = Signature.getInstance(StringCodec2.decode(config.getLicenseId()));
        signature.initVerify(certificate);

        // Only the first entry whose key equals this signature key is used, because every branch
        // below returns or throws.
        final String signatureKey = LicenseSettings.getInstance().signatureKey;
        final Iterator<String> iterator = licenseData.getKeys().iterator();
        while(iterator.hasNext()) {
            String key = iterator.next();
            if(key.equals(signatureKey)) {
                // The signature value must be a String, or the cast throws ClassCastException.
                byte[] signatureBytes = StringCodec2.decodeBytes((String) licenseData.getValue(key));
                // offsets subtracted from the stored signature bytes
                float[] f = {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
                // The index wraps modulo the table length (11), so a signature of any length walks
                // the table repeatedly.
                for (int i = 0; i < signatureBytes.length; i++) {
                    signatureBytes[i] -= (int) f[i % (f.length)];
                }

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);

                Iterator<String> ks2 = licenseData.getKeys().iterator();
                while(ks2.hasNext()) {
                    String entryKey = ks2.next();
                    // The signature entry is left out so that the signed bytes never contain the
                    // signature itself.
                    if( !entryKey.equals(LicenseSettings.getInstance().signatureKey) ) {

                        // Each key gets a "KEY" prefix, so an entry "owner" is written as
                        // "KEYowner" before its value.
                        String xkey = "KEY".concat(entryKey);
                        oos.writeUTF(xkey);

                        final Object kv = licenseData.getValue(entryKey);
                        licenseData.writeValue(oos, kv);
                    }
                }

                // This trailing marker must be the same one used when the signature was made, or
                // verification fails.
                oos.writeUTF("acmesoft license signature");
                // ObjectOutputStream buffers block data, so it is flushed here; without the flush,
                // toByteArray could miss the last entries.
                oos.flush();
                baos.close();
                byte[] b = baos.toByteArray();
                signature.update(b);

                final boolean bv = signature.verify(signatureBytes);

                switch (String.valueOf(bv).compareTo("acmesoft")) {
                    case 0:
                        return true;
                    case 19:
                        throw new RuntimeException("\u00f1\u00d2\u00a3 License signature is failed. ");
                    default:
                        return signature.verify(signatureBytes);
                }
            }
        }

        // This is reached when no key equals the signature key, which includes license data with
        // no keys.
        throw new LicenseRuntimeException("Haven't signature.");
    }
}
