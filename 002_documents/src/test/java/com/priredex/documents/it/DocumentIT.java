/*
 * Checks licence handling. Several malformed licences are each rejected, and saving still works
 * but keeps the evaluation watermark. The Document class, loaded from the plain compiled class
 * directory outside the jar, refuses to start.
 */
package com.priredex.documents.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priredex.documents.Document;
import com.priredex.documents.ExportType;
import com.priredex.documents.LicenseException;
import com.priredex.documents.LicenseRuntimeException;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class DocumentIT {

    @Test
    void licencesAreRefusedAndTheWatermarkStays() throws Exception {
        Document document = new Document();

        // An empty licence stream is refused.
        assertThrows(LicenseException.class, () -> document.setLicense(new ByteArrayInputStream(new byte[0])));
        // A licence made of recognisable fields, with a signature that does not verify, is still
        // refused.
        assertThrows(LicenseException.class, () -> document.setLicense(new ByteArrayInputStream(
                "# 01.01.2026\nProductName->[Priredex Documents]\nSubscriptionType->NORMAL\nSignature->c2lnbmVk\n".getBytes("UTF-8"))));
        assertThrows(LicenseException.class,
                () -> document.setLicense(new ByteArrayInputStream("not a licence".getBytes("UTF-8"))));

        // Saving still succeeds after the refused licences, and the watermark text appears in the
        // content.
        String content = Samples.parts(Samples.save(document, ExportType.ODT)).get("content.xml");
        assertTrue(content.contains("Priredex Documents evaluation version"));
    }

    @Test
    void classesOutsideTheSignedJarDoNotStart() throws Exception {
        URL classes = Paths.get("target", "classes").toUri().toURL();
        // A null parent loader means Document is loaded from the compiled classes directory alone,
        // not from the signed jar on the test classpath.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {classes}, null)) {
            Class<?> unsigned = loader.loadClass(Document.class.getName());
            // A constructor called through reflection wraps whatever it throws in an
            // InvocationTargetException.
            InvocationTargetException failure = assertThrows(InvocationTargetException.class,
                    () -> unsigned.getConstructor().newInstance());
            // The class names are compared because the thrown class comes from another loader, and
            // its Class object differs from the one this test sees.
            assertEquals(LicenseRuntimeException.class.getName(), failure.getCause().getClass().getName());
        }
    }
}
