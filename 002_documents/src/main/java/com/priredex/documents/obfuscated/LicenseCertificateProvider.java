/*
 * Supplies the keystore and the names that XmlAttribute.readLicense needs to check a license
 * signature. The algorithm name and the alias are passed through StringCodec2.encode, and
 * readLicense decodes them back. openStream reads a certificate entry from inside the jar holding
 * this class, and it wraps both URL and I/O failures in LicenseFormatException.
 */
package com.priredex.documents.obfuscated;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Default license source: reads the public certificate keystore from the library's jar.
 */
public final class LicenseCertificateProvider implements LicenseSource {
    
    @Override
    public String getLicenseId() {
        return StringCodec2.encode("SHA1withRSA");
    }
    
    @Override
    public String getVendor() {
        return StringCodec2.encode("publiccerts");
    }
    
    @Override
    public String getOwner() {
        return "";
    }
    
    @Override
    public InputStream openStream() throws LicenseFormatException {
        final String path = LicenseCertificateProvider.class.getProtectionDomain().getCodeSource().getLocation().toString();
        try {
            // Uses the jar URL syntax, with "!/" separating the archive location from the entry
            // inside it.
            URL licenseFile = new URL("jar:" + path + "!/priredex.public.cer");
            return licenseFile.openStream();
        } catch (MalformedURLException e) {
            throw new LicenseFormatException(e);
        } catch (IOException e) {
            throw new LicenseFormatException(e);
        }
    }
    
    @Override
    public String getProductName() {
        // Returned as is, unlike the other names; readLicense decodes it and uses the result as
        // the keystore password.
        return "eG9tYmFyZzAwMA==";
    }
}
