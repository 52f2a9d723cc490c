/*
 * Drives ReportGenerator.main end to end and checks what it leaves under out/. run captures
 * standard output or standard error while main runs, and read unpacks a finished report so that
 * its text can be searched. The first test checks the timing line of each of the four reports and
 * the contents of the xlsx and ods forms of each one. The second test points the database.url
 * system property at a file that does not exist and expects the error output to name that file.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;

/** Runs the program from the project's root, as its README starts it. */
class ReportGeneratorTest {

	/** The text of every xml part of a report, each checked to be well-formed; "[picture]" for each picture. */
	private static String read(String report) throws Exception {
		StringBuilder text = new StringBuilder();
		try (ZipInputStream zip = new ZipInputStream(new FileInputStream("out/" + report))) {
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				byte[] data = zip.readAllBytes();
				if (entry.getName().endsWith(".xml")) {
					// Parsing throws on malformed xml, which fails the test; the parsed tree is
					// discarded, because only well-formedness is checked.
					DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(data));
					text.append(new String(data, "UTF-8"));
				} else if (entry.getName().endsWith(".png")) {
					text.append("[picture]");
				}
			}
		}
		return text.toString();
	}

	private static String run(boolean errors) throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream previous = errors ? System.err : System.out;
		// Only one of the two streams is swapped. The finally block below restores it even when
		// main throws, so later output does not keep landing in this buffer.
		if (errors) System.setErr(new PrintStream(printed, true)); else System.setOut(new PrintStream(printed, true));
		try {
			ReportGenerator.main(new String[0]);
		} finally {
			if (errors) System.setErr(previous); else System.setOut(previous);
		}
		return printed.toString();
	}

	@Test
	void writesTheFourReportsFromTheDatabase() throws Exception {
		String printed = run(false);
		for (String report : new String[] {"Product", "Invoice1", "Invoice2", "Sales"}) {
			// "(?s)" lets .* cross line breaks. Each "Creating X report..." must be followed,
			// after whitespace, by a number ending in "ms".
			assertTrue(printed.matches("(?s).*Creating " + report + " report\\.\\.\\.\\s+\\d+ms.*"), printed);
		}

		for (String type : new String[] {".xlsx", ".ods"}) {
			String products = read("products" + type);
			assertTrue(products.contains("Alpine Tea") && products.contains("12 - 330 ml bottles"));
			assertFalse(products.contains("Blue Mustard"), "a discontinued product is listed");

			String invoices1 = read("invoices1" + type);
			assertTrue(invoices1.contains("GERMANY") && invoices1.contains("Anna Albrecht"));

			String invoices2 = read("invoices2" + type);
			assertTrue(invoices2.contains("Harbor Post") && invoices2.contains("Dana Reyes") && invoices2.contains("Mar 05, 2026"));

			String sales = read("sales" + type);
			assertTrue(sales.contains("Sales by Category: Produce") && sales.contains("Carrot Chips"));
			// A limit of -1 keeps trailing empty strings, so a text that ends in a marker is still
			// counted: three markers give four pieces, and 4 - 1 = 3.
			assertEquals(3, sales.split("\\[picture\\]", -1).length - 1, "one chart for each category");
		}
	}

	@Test
	void reportsADatabaseThatDoesNotExist() throws Exception {
		// The property is cleared in finally so that the other test, whatever order JUnit runs
		// them in, reads the default database.
		System.setProperty("database.url", "jdbc:ucanaccess://./db/Missing.mdb");
		try {
			assertTrue(run(true).contains("Missing.mdb"));
		} finally {
			System.clearProperty("database.url");
		}
	}
}
