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
 * Class-helper of reading the license information from the license stream,
 * validating the license signatures and returning the parsed license.
 */
//CHECKSTYLE:OFF
final class LicenseReader2 {
    //CHECKSTYLE:ON
    
    /**
     * Just to prevent instantiation of this one-method class.
     */
    private LicenseReader2() {
    }

    /**
     * Read the license info from the input stream and verify the signature line
     * with the certificate from the keystore provided by the license source.
     * @param license InputStream, connected to the file with the license data
     * @param licReader the provider of the certificate keystore that is used to 
     * validate the signature; also defines the signature algorithm
     * @throws IOException 
     * @throws NoSuchAlgorithmException 
     * @throws CertificateException 
     * @throws KeyStoreException 
     * @throws InvalidKeyException 
     * @throws SignatureException 
     * @throws LicenseFormatException depending on the signature check result; the exception
     * contains the parsed LicenseInfo object.
     */
    static LicenseInfo readLicense(final InputStream license, final LicenseSource licReader)
        throws IOException, NoSuchAlgorithmException, CertificateException, 
            KeyStoreException, InvalidKeyException, SignatureException, LicenseFormatException {
        final BufferedReader reader = new BufferedReader(new InputStreamReader(license));
        final LicenseInfo result = new LicenseInfo();
        String line = reader.readLine();
        while (line != null) {
            if (line.startsWith(LicenseSettings.getInstance().versionPrefix)) {
                int version = Integer.parseInt(line.substring(
                        LicenseSettings.getInstance().versionPrefix.length())); 
                result.setVersion(version);
                line = reader.readLine();
                continue;
            }
            if (line.length() > 30) {
            	KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            	ks.load(licReader.openStream(), StringCodec2.decode(licReader.getProductName()).toCharArray());
                final Certificate cert = ks.getCertificate(StringCodec2.decode(licReader.getVendor()));
                final Signature signature = Signature.getInstance(StringCodec2.decode(licReader.getLicenseId()));
                signature.initVerify(cert);
                byte[] signArray = StringCodec2.decodeBytes(line);
                float[] key = {0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
                for (int i = 0; i < signArray.length; i++) {
                    signArray[i] = (byte) (signArray[i] - (int) key[(i % key.length)]);
                }
                signature.update(result.serialize());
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
        return result;
    }
}
