/*
 * Holds an ordered list of pages along with shared style managers, a page size and document
 * properties, and writes them out through an exporter chosen for each format. Construction adds
 * one page, then checks the signer of the code source the class was loaded from against a
 * certificate read from a keystore. Any failure in that check is thrown as
 * LicenseRuntimeException. setLicense stores the raw license bytes and checks them against the jar
 * manifest and a bundled block list. Every save goes through createWriter, which repeats those
 * checks, adds a format check, and gives each page evaluation watermark shapes when a check fails
 * or no license is set. Page names are kept in a name-to-slot map and a slot array that mirrors
 * it.
 */
package com.priredex.documents;

import com.priredex.documents.obfuscated.AbstractDocumentExporter;
import com.priredex.documents.obfuscated.DocxWriter;
import com.priredex.documents.obfuscated.GeometryWriter;
import com.priredex.documents.obfuscated.LicenseCertificateProvider;
import com.priredex.documents.obfuscated.LicenseData;
import com.priredex.documents.obfuscated.LicenseFormatException;
import com.priredex.documents.obfuscated.LicenseInfo;
import com.priredex.documents.obfuscated.LicenseReader;
import com.priredex.documents.obfuscated.LicenseSettings;
import com.priredex.documents.obfuscated.OdpTemplate;
import com.priredex.documents.obfuscated.OdsTemplate;
import com.priredex.documents.obfuscated.OdtTemplateExporter;
import com.priredex.documents.obfuscated.PptxTemplateExporter;
import com.priredex.documents.obfuscated.ShapeFactory;
import com.priredex.documents.obfuscated.SignedProviderVerifier;
import com.priredex.documents.obfuscated.StreamUtils;
import com.priredex.documents.obfuscated.StringCodec2;
import com.priredex.documents.obfuscated.XlsxWriter;
import com.priredex.documents.obfuscated.XmlAttribute;
import com.priredex.documents.table.BorderStyleManager;
import com.priredex.documents.table.CellStyleManager;
import com.priredex.documents.table.Column;
import com.priredex.documents.table.Row;
import com.priredex.documents.table.Table;

import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * Represents a container for a series of {@link Page} instances.
 */
public final class Document
{
    /**
     * Pages in creation order; each page gets its position plus one as its number when created, so
     * the first page is number 1.
     */
    private List<Page> pages = new ArrayList<Page>();
    /**
     * Raw license bytes from the last setLicense call; while this is empty, createWriter skips
     * every check and goes straight to adding watermarks.
     */
    private byte[] license = new byte[0];
    private final DocumentProperties properties = new DocumentProperties();
    /**
     * Starts as A4 and no setter is shown here; addWatermarks reads its size in points for every
     * page without a table.
     */
    private PageSize pageSize = new PageSize(PageSizeType.A4);
    /**
     * Created on the first call to getCellStyleManager and reused after that, so all callers of
     * this document share one instance.
     */
    private CellStyleManager cellStyleManager = null;
    private BorderStyleManager borderStyleManager = null;
    /**
     * Maps each registered page name to its slot; storePageName keeps it in step with
     * pageNameSlots so a name and its slot can be found from either side.
     */
    private Map<String, Integer> pageNames = new HashMap<String, Integer>();
    /**
     * Slot index to page name; starts with ten slots and grows in storePageName when an index lies
     * past the end.
     */
    private String[] pageNameSlots = new String[10];

    /**
     * Initializes a new {@link Document} instance.
     */
    public Document()
    {
        // The page is added before the signature check, so even the first page exists by the time
        // verification runs, and getFirstPage has a page to return.
        this.createPage();

        // Verifies the signature of the code source against the bundled certificate.
        Class c = Document.class;
        // URL of the jar or class directory that holds Document; the verifier checks the signer of
        // this location.
        String location = c.getProtectionDomain().getCodeSource().getLocation().toString();
        try
        {
            SignedProviderVerifier verifier = new SignedProviderVerifier(new URL(location));
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            LicenseCertificateProvider chain = new LicenseCertificateProvider();
            // The keystore data comes from the provider's stream, and its password is decoded from
            // a value the provider also holds.
            keyStore.load(chain.openStream(), StringCodec2.decode(chain.getProductName()).toCharArray());
            // The certificate alias is decoded the same way; a missing alias, a load error or a
            // failed signer check all end in the catch below, so the constructor throws.
            verifier.verifySigner((X509Certificate) keyStore.getCertificate(StringCodec2.decode(chain.getVendor())));
        }
        catch (Exception ex)
        {
            throw new LicenseRuntimeException(ex);
        }
    }

    /**
     * Reads and validates the license from the specified stream.
     * @param stream An {@link InputStream} object holding the license.
     */
    public final void setLicense(final InputStream stream) throws LicenseException, IOException
    {
        // The bytes are stored before any check, so a license that fails here still stays in the
        // field and createWriter checks it again on each save.
        this.license = StreamUtils.readAll(stream);
        try
        {
            if (this.license.length == 0)
            {
                throw new LicenseException("License empty");
            }
            // Page.class comes from the same code source, so its jar's manifest supplies the
            // BlackList-Version, Product-Name and Build-Time values used below.
            Class c = Page.class;
            String location = c.getProtectionDomain().getCodeSource().getLocation().toString();
            URL manifestUrl = new URL("jar:" + location + "!/META-INF/MANIFEST.MF");
            Attributes attributes = new Manifest(manifestUrl.openStream()).getMainAttributes();
            LicenseCertificateProvider chain = new LicenseCertificateProvider();
            try
            {
                // Verification reports its result by exception: a normal return counts as failure
                // and throws, and only a RuntimeException with one set message lets the checks go
                // on.
                GeometryWriter.verifyLicense(new ByteArrayInputStream(this.license), chain);
                throw new LicenseException("License signature is not verified.");
            }
            catch (RuntimeException e)
            {
                try
                {
                    // Any other RuntimeException is rethrown and wrapped as LicenseException; a
                    // null message fails here with a NullPointerException that is wrapped the same
                    // way.
                    if (!e.getMessage().equals("\u00f1\u00d2\u00a3 License signature is failed. ")) throw e;
                    LicenseReader reader = new LicenseReader();
                    LicenseData ld = reader.readLicense(new ByteArrayInputStream(this.license));
                    try
                    {
                        // The block list is read from a resource inside the same jar; reading it
                        // must end in a LicenseFormatException with a set message, whose payload
                        // holds the parsed list.
                        InputStream is = new URL("jar:" + location + "!/priredex.blk").openStream();
                        XmlAttribute.readLicense(is, chain);
                        throw new LicenseException("BlackList UNDEFINED");
                    }
                    catch (LicenseFormatException e1)
                    {
                        try
                        {
                            if (!e1.getMessage().equals("\u00a1\u00e2\u00f3 BlackList signature is failed. ")) throw e1;
                            LicenseInfo licenseInfo = (LicenseInfo) e1.payload;
                            // The block list's version must equal the manifest's
                            // BlackList-Version; a missing or non-numeric attribute fails in
                            // parseInt and is reported as LicenseException.
                            int number = Integer.parseInt(attributes.getValue("BlackList-Version"));
                            if (licenseInfo.version != number)
                            {
                                throw new RuntimeException("BlackList-Version NOT EQUALS");
                            }
                            String guid = (String) ld.getValue("GUID");

                            // Rejects the license when its GUID appears in the block list, matched
                            // by exact, case-sensitive string equality.
                            for (String string : licenseInfo.getBlackList())
                            {
                                if (string.equals(guid))
                                {
                                    throw new RuntimeException("License BLOCKED");
                                }
                            }
                            String[] listProduct = (String[]) ld.getValue("ProductName");

                            // Sorting comes first because binarySearch gives defined results only
                            // on sorted input.
                            Arrays.sort(listProduct);
                            // The manifest's Product-Name must be one of the license's product
                            // names; a negative search result means it was not found.
                            if (Arrays.binarySearch(listProduct, attributes.getValue("Product-Name")) < 0)
                            {
                                throw new RuntimeException("Product-Name NOT EQUALS");
                            }
                            LicenseSettings settings = LicenseSettings.getInstance();
                            SimpleDateFormat sd = new SimpleDateFormat(settings.dateFormat);
                            // Build-Time is parsed with the date format from LicenseSettings; a
                            // license that expired before the build is rejected whatever its
                            // subscription type.
                            Date buildTime = sd.parse(attributes.getValue("Build-Time"));
                            Date expirationDate = (Date) ld.getValue("ExpirationDate");
                            if (expirationDate.before(buildTime))
                            {
                                throw new RuntimeException("ExpirationDate END");
                            }
                            String subscriptionType = (String) ld.getValue("SubscriptionType");
                            // TEMP licenses also expire against the current clock, NORMAL ones
                            // only against the build time, in any letter case, and any other type
                            // is rejected.
                            if (subscriptionType.equalsIgnoreCase("TEMP"))
                            {
                                if (expirationDate.before(new Date()))
                                {
                                    throw new RuntimeException("SubscriptionType END");
                                }
                            }
                            else if (!subscriptionType.equalsIgnoreCase("NORMAL"))
                            {
                                throw new RuntimeException("SubscriptionType UNDEFINED");
                            }
                        }
                        catch (Exception ex)
                        {
                            // Each nested catch wraps the failure again, so the LicenseException
                            // the caller gets may carry several layers of causes.
                            throw new LicenseException(ex);
                        }
                    }
                }
                catch (Exception ex)
                {
                    throw new LicenseException(ex);
                }
            }
            catch (Exception ex)
            {
                throw new LicenseException(ex);
            }
        }
        catch (Exception ex)
        {
            throw new LicenseException(ex);
        }
        catch (Error err)
        {
            // An Error is turned into a checked LicenseException that carries only its message, so
            // no Error escapes to the caller.
            throw new LicenseException(err.getMessage());
        }
    }

    /**
     * Gets the document properties collection.
     * @return A collection of all document properties.
     */
    public final DocumentProperties getDocumentProperties()
    {
        return this.properties;
    }

    /**
     * Creates a new instance of {@link Page} object with default name.
     * @return A {@link Page} instance.
     */
    public final Page createPage()
    {
        // The number is the list size plus one; with two pages already present, the new page gets
        // 3.
        Page page = new Page(this, this.pages.size() + 1);
        this.pages.add(page);
        return page;
    }

    /**
     * Creates a new instance of {@link Page} object with specified name.
     * @param name The page name.
     * @return A {@link Page} instance.
     */
    public final Page createPage(final String name)
    {
        Page page = new Page(this, this.pages.size() + 1, name);
        this.pages.add(page);
        return page;
    }

    /**
     * Gets the first page in the current document.
     * @return The first {@link Page} instance in the current document.
     */
    public final Page getFirstPage()
    {
        // Checked only when assertions are on; the constructor adds a page and no removal is
        // shown, so the list is not empty in practice.
        assert this.pages.size() > 0;
        return this.pages.get(0);
    }

    /**
     * Gets a list of all {@link Page} in the target document.
     * @return Gets a list of all {@link Page}.
     */
    public final List<Page> getPages()
    {
        // Read-only view of the live list: pages created later appear in it, but callers cannot
        // add or remove pages through it.
        return Collections.unmodifiableList(this.pages);
    }

    /**
     * Gets the shared {@link com.priredex.documents.table.CellStyleManager} instance.
     * @return A {@link com.priredex.documents.table.CellStyleManager} instance.
     */
    public final CellStyleManager getCellStyleManager()
    {
        if (this.cellStyleManager == null)
        {
            this.cellStyleManager = CellStyleManager.createInternalInstance();
        }

        return this.cellStyleManager;
    }

    /**
     * Gets the shared {@link com.priredex.documents.table.BorderStyleManager} instance.
     * @return A {@link com.priredex.documents.table.BorderStyleManager} instance.
     */
    public final BorderStyleManager getBorderStyleManager()
    {
        if (this.borderStyleManager == null)
        {
            this.borderStyleManager = BorderStyleManager.createInternalInstance();
        }

        return this.borderStyleManager;
    }

    public final PageSize getPageSize()
    {
        return pageSize;
    }

    /**
     * Saves the document as a file in the specified format and path.
     * @param type Specifies the file type.
     * @param outputFile The file name to write document into.
     */
    public final void save(final ExportType type, final String outputFile) throws DocumentException, IOException
    {
        // The file is created or truncated before any license check runs; try-with-resources
        // closes it even when the export throws.
        try (FileOutputStream output = new FileOutputStream(outputFile))
        {
            this.save(type, output);
        }
    }

    /**
     * Saves the document in the specified format into the specified stream.
     * @param type Specifies the file type.
     * @param outputStream An {@link OutputStream} object writes document into.
     */
    public final void save(final ExportType type, final OutputStream outputStream) throws DocumentException, IOException
    {
        // createWriter runs the license checks and may add watermark shapes to the pages before it
        // returns the exporter.
        AbstractDocumentExporter writer = this.createWriter(type);
        writer.exportTo(this, outputStream);
    }

    /**
     * Saves the document as a file from the specified {@link InputStream} object in the specified {@link OutputStream} object.
     * @param type Specifies the file type.
     * @param templateStream An {@link InputStream} object.
     * @param outputStream An {@link OutputStream} object writes document into.
     */
    public final void save(final ExportType type, final InputStream templateStream, final OutputStream outputStream) throws DocumentException, IOException
    {
        AbstractDocumentExporter writer = this.createWriter(type);
        // Chooses the writer the same way as the plain save; the exporter then fills the given
        // template with this document's content.
        writer.exportFromTemplate(this, templateStream, outputStream);
    }

    /**
     * Saves the document as a file from the path of a file specified in the specified path.
     * @param type Specifies the file type.
     * @param inputFile A template path.
     * @param outputFile A file name.
     */
    public final void save(final ExportType type, final String inputFile, final String outputFile) throws DocumentException, IOException
    {
        // Both streams are closed in reverse order after the export, including when it fails.
        try (FileInputStream input = new FileInputStream(inputFile); FileOutputStream output = new FileOutputStream(outputFile))
        {
            this.save(type, input, output);
        }
    }

    /**
     * Repeats setLicense's checks on the stored bytes and also requires the requested format to be
     * listed in the license. Only when all of them pass do the pages stay unmarked. In every other
     * case watermarks are added, and then the type is mapped to a new exporter.
     */
    private AbstractDocumentExporter createWriter(final ExportType type)
    {
        // Watermarks are added unless a valid license allows the requested format.
        licenseCheck:
        {
            // A null or empty license skips this block and reaches the addWatermarks call at the
            // end of the labeled block.
            if (this.license != null && this.license.length != 0)
            {
                try
                {
                    Class c = Page.class;
                    String location = c.getProtectionDomain().getCodeSource().getLocation().toString();
                    URL manifestUrl = new URL("jar:" + location + "!/META-INF/MANIFEST.MF");
                    Attributes attributes = new Manifest(manifestUrl.openStream()).getMainAttributes();
                    LicenseCertificateProvider chain = new LicenseCertificateProvider();
                    try
                    {
                        GeometryWriter.verifyLicense(new ByteArrayInputStream(this.license), chain);
                        // A normal return from verification counts as an invalid license;
                        // watermarks are added here, and the labeled break skips the final call so
                        // they are added once.
                        this.addWatermarks();
                        break licenseCheck;
                    }
                    catch (RuntimeException e)
                    {
                        try
                        {
                            if (!e.getMessage().equals("\u00f1\u00d2\u00a3 License signature is failed. ")) throw e;
                            LicenseReader reader = new LicenseReader();
                            LicenseData ld = reader.readLicense(new ByteArrayInputStream(this.license));
                            try
                            {
                                InputStream is = new URL("jar:" + location + "!/priredex.blk").openStream();
                                XmlAttribute.readLicense(is, chain);
                                // The same holds when the block list read returns without the
                                // expected exception.
                                this.addWatermarks();
                                break licenseCheck;
                            }
                            catch (LicenseFormatException e1)
                            {
                                try
                                {
                                    if (!e1.getMessage().equals("\u00a1\u00e2\u00f3 BlackList signature is failed. ")) throw e1;
                                    LicenseInfo licenseInfo = (LicenseInfo) e1.payload;
                                    int number = Integer.parseInt(attributes.getValue("BlackList-Version"));
                                    if (licenseInfo.version != number)
                                    {
                                        throw new RuntimeException("BlackList-Version NOT EQUALS");
                                    }
                                    String guid = (String) ld.getValue("GUID");

                                    for (String string : licenseInfo.getBlackList())
                                    {
                                        if (string.equals(guid))
                                        {
                                            throw new RuntimeException("License BLOCKED");
                                        }
                                    }
                                    String[] listProduct = (String[]) ld.getValue("ProductName");

                                    Arrays.sort(listProduct);
                                    if (Arrays.binarySearch(listProduct, attributes.getValue("Product-Name")) < 0)
                                    {
                                        throw new RuntimeException("Product-Name NOT EQUALS");
                                    }
                                    LicenseSettings settings = LicenseSettings.getInstance();
                                    SimpleDateFormat sd = new SimpleDateFormat(settings.dateFormat);
                                    Date buildTime = sd.parse(attributes.getValue("Build-Time"));
                                    Date expirationDate = (Date) ld.getValue("ExpirationDate");
                                    if (expirationDate.before(buildTime))
                                    {
                                        throw new RuntimeException("ExpirationDate END");
                                    }
                                    // This format check exists only here: the string form of the
                                    // requested type must appear in the license's Format list, or
                                    // output is watermarked.
                                    String[] listFormat = (String[]) ld.getValue("Format");
                                    Arrays.sort(listFormat);
                                    if (Arrays.binarySearch(listFormat, type.toString()) < 0)
                                    {
                                        throw new RuntimeException("Format not support");
                                    }
                                    String subscriptionType = (String) ld.getValue("SubscriptionType");
                                    if (subscriptionType.equalsIgnoreCase("TEMP"))
                                    {
                                        if (expirationDate.before(new Date()))
                                        {
                                            throw new RuntimeException("SubscriptionType END");
                                        }
                                    }
                                    else if (!subscriptionType.equalsIgnoreCase("NORMAL"))
                                    {
                                        throw new RuntimeException("SubscriptionType UNDEFINED");
                                    }
                                    // Only a license that passes every check reaches this break,
                                    // which skips addWatermarks and leaves the pages as they are.
                                    break licenseCheck;
                                }
                                catch (Exception ex)
                                {
                                    throw new LicenseException(ex);
                                }
                            }
                        }
                        catch (Exception ex)
                        {
                            throw new LicenseException(ex);
                        }
                    }
                    catch (Exception ex)
                    {
                        // Every wrapped failure is caught by the catch just below, which swallows
                        // it.
                        throw new LicenseException(ex);
                    }
                }
                catch (Exception | Error err)
                {
                    // An invalid license falls back to the evaluation watermarks below.
                }
            }
            // Reached when no license is set or any check failed; exceptions and Errors from the
            // checks are swallowed, and the caller only sees the watermarks.
            this.addWatermarks();
        }

        // Maps each supported export type to a fresh exporter; any other value hits the default
        // branch and throws IllegalArgumentException.
        switch (type)
        {
            case XLSX:
                return new XlsxWriter();
            case DOCX:
                return new DocxWriter();
            case PPTX:
                return new PptxTemplateExporter();
            case ODT:
                return new OdtTemplateExporter();
            case ODS:
                return new OdsTemplate();
            case ODP:
                return new OdpTemplate();
            default:
                throw new IllegalArgumentException("Type " + type + " is not supported.");
        }
    }

    /**
     * Adds watermark shapes to every page. A page without a table uses the document page size for
     * them, and a page with a table uses the table's total width and height.
     */
    private void addWatermarks()
    {
        for(Page page : this.pages)
        {                   
            final PageSize size = this.getPageSize();            
            final Table table = page.hasTable() ? page.getTable() : null;
            // The three lines of evaluation text drawn in each watermark shape.
            final String shapeText[] = new String[] { "Priredex Documents evaluation version",
                                                      "Copyright 2010-2011 Brightfield Labs",
                                                      "All rights reserved",};
            
            final List<Shape> shapes = new ArrayList<Shape>();

                if (table == null)
                {
                    Dimension sizeTemp = size.getSizePt();

                    final double docWidth = sizeTemp.getWidth();
                    final double docHeight = sizeTemp.getHeight();

                    // Pages narrower than 550 or shorter than 850 points get one shape over the
                    // middle half; for example, 595 by 842 gives a shape at 148.75, 210.5 sized
                    // 297.5 by 421.
                    if (docWidth < 550.0 || docHeight < 850.0)
                    {
                        final double shapeWidth = docWidth / 4;
                        final double shapeHeight = docHeight / 4;
                        shapes.add(ShapeFactory.createTextShape(shapeWidth,
                                                                shapeHeight,
                                                                shapeWidth * 2,
                                                                shapeHeight * 2,
                                                                shapeText));
                    }
                    else
                    {
                        // Larger pages get a set of shapes that ShapeFactory lays out across the
                        // full width and height.
                        ShapeFactory.addGridShapes(shapes,
                                                   docWidth,
                                                   docHeight,
                                                   shapeText);
                    }
                }
                else
                {
                    // With a table, the watermark area is the table's summed extent, not the page
                    // size.
                    double docWidth = 0.0;
                    final int columnCount = table.getColumnCount();
                    final List<Column> columns = table.getColumns();

                    for (Column column : columns)
                    {
                        docWidth += column.getWidth();
                    }

                    // Columns that getColumnCount counts but getColumns does not return are given
                    // Column.NULL's width; for example, 5 counted and 3 listed adds two default
                    // widths.
                    docWidth += (columnCount - columns.size()) * Column.NULL.getWidth();
                    double docHeight = 0.0;
                    final int rowCount = table.getRowCount();
                    final Collection<Row> rows = table.getRows();

                    for (Row row : rows)
                    {
                        docHeight += row.getHeight();
                    }

                    // Rows are handled the same way: counted rows without a Row object add
                    // Row.NULL's height each.
                    docHeight += (rowCount - rows.size()) * Row.NULL.getHeight();
                    ShapeFactory.addGridShapes(shapes,
                                               docWidth,
                                               docHeight,
                                               shapeText);
                }

            // The shapes are added to the page in the order they were built.
            for (Shape shape : shapes)
            {
                page.addShape(shape);
            }
        }
    }

    /**
     * Binds a name to a slot and ignores a null name or slot; registering a name again on the same
     * slot does nothing, and on a different slot it throws.
     */
    final void registerPageName(final String name, final Integer slotIndex)
    {
        if (name != null && slotIndex != null)
        {
            final Integer currentSlotIndex = this.pageNames.get(name);

            if (currentSlotIndex == null)
            {
                this.storePageName(name, slotIndex);
            }
            else if (!currentSlotIndex.equals(slotIndex))
            {
                throw new IllegalArgumentException("Duplicate page name.");
            }
        }
    }

    /**
     * Before writing, the name now in the slot is removed from the map so each slot keeps one
     * name; for an empty slot this removes the null key, which is absent.
     */
    private void storePageName(final String name, final Integer slotIndex)
    {
        if (slotIndex < this.pageNameSlots.length)
        {
            final String currentKey = this.pageNameSlots[slotIndex];
            this.pageNames.remove(currentKey);
        }
        else
        {
            // Doubles the slot array when the index lies beyond its end.
            String[] old = this.pageNameSlots;
            // For example, ten slots and index 10 give twenty slots, with the old names copied to
            // the same positions.
            this.pageNameSlots = new String[this.pageNameSlots.length << 1];
            System.arraycopy(old, 0, this.pageNameSlots, 0, old.length);
        }

        // The name is written to both structures so that lookups by slot and by name agree.
        this.pageNameSlots[slotIndex] = name;
        this.pageNames.put(name, slotIndex);
    }

    /**
     * Returns null for an unused slot in range; an index past the array's end throws
     * ArrayIndexOutOfBoundsException.
     */
    final String getPageName(final int slotIndex)
    {
        return this.pageNameSlots[slotIndex];
    }
}
