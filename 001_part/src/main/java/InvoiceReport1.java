/*
 * Builds a spreadsheet of invoice lines grouped by ship country from one SQL query, then saves it
 * as XLSX and as ODS. createReport runs the query and hands the result set to fillInvoicesPage.
 * That method writes a title block, then walks the rows in order and opens a new country block
 * whenever the country value changes. Each draw method takes the next free row index and returns
 * the row after what it wrote, so one row counter runs through every call. Cell styles are
 * requested from the document's cell style manager.
 */
import com.priredex.documents.BaselineType;
import com.priredex.documents.Document;
import com.priredex.documents.ExportType;
import com.priredex.documents.FillFormat;
import com.priredex.documents.FillFormatType;
import com.priredex.documents.HorizontalAlignmentType;
import com.priredex.documents.Page;
import com.priredex.documents.Run;
import com.priredex.documents.TextFormat;
import com.priredex.documents.VerticalAlignmentType;
import com.priredex.documents.table.Cell;
import com.priredex.documents.table.CellStyle;
import com.priredex.documents.table.CellStyleManager;
import com.priredex.documents.table.MergedCellException;
import com.priredex.documents.table.Row;
import com.priredex.documents.table.Table;

import java.awt.Color;
import java.io.FileOutputStream;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class InvoiceReport1 {

	/**
	 * Sorting by ShipCountry first keeps each country's rows together, which the country-change
	 * test in fillInvoicesPage depends on. The other four columns are read by position, 2 to 5.
	 */
	private static final String QUERY = 
		"SELECT DISTINCTROW Invoices.ShipCountry, Invoices.ShipCity, Invoices.ProductName, " +
				"Customers.ContactName, Customers.CompanyName " +
		"FROM Invoices, Customers " +
		"WHERE Invoices.CustomerID = Customers.CustomerID " + 
		"ORDER BY Invoices.ShipCountry, Invoices.ShipCity, " +
				"Customers.CompanyName, Customers.ContactName";
	
	private static final String MAIN_HEADER = "List of Invoices Grouped by Countries";

	/**
	 * One title per table column A to D, written left to right by drawCountryHeader in the same
	 * order drawInvoice fills the values.
	 */
	private static final String[] TABLE_COLUMNS = {
		"Ship City:", "Product Name:", "Contact Name", "Company Name:" 
	};
	
	public void createReport(Statement statement, String outputPath)
			throws Exception
	{
		Document doc = new Document();
		Page page = doc.getFirstPage();
		
		ResultSet resultSet = statement.executeQuery(QUERY);
		
		// The result set is closed even if filling throws, and nothing is saved unless filling
		// returns normally.
		try {
			fillInvoicesPage(page, resultSet, doc);
		} finally {
			resultSet.close();
		}
		// outputPath is joined to the file name as is, so it needs its own trailing separator; for
		// example "out/" gives "out/invoices1.xlsx".
		try (FileOutputStream output = new FileOutputStream(outputPath + "invoices1.xlsx")) {
			doc.save(ExportType.XLSX, output);
		}
		
		try (FileOutputStream output = new FileOutputStream(outputPath + "invoices1.ods")) {
			doc.save(ExportType.ODS, output);
		}
	}
	

	private static void fillInvoicesPage(Page page, ResultSet resultSet, 
			Document doc) throws Exception
	{
		// set column widths
		Table table = page.getTable();
		// These widths cover the four data columns used by drawInvoice and the column titles.
		table.getColumn("A").setWidth(150);
		table.getColumn("B").setWidth(250);
		table.getColumn("C").setWidth(140);
		table.getColumn("D").setWidth(180);

		// Trace: drawHeader writes rows 1 and 2 and returns 3. The first country header leaves row
		// 3 blank, writes rows 4 and 5 and returns 6, where the first invoice line goes.
		int nextRow = 1;
		
		nextRow = drawHeader(table, nextRow, MAIN_HEADER);
		
		// A single space stands for "no country yet", so a real first country differs and opens
		// the first block.
		String oldCountry = " ";
		boolean oddRow = true;
		while (resultSet.next()) {
			String country = resultSet.getString(1);
			if ( !country.equals(oldCountry) ) {
				oldCountry = country;
				nextRow = drawCountryHeader(doc, table, nextRow, country);
				// Each country block restarts the stripe pattern with the darker fill.
				oddRow = true;
			}

			// nextRow++ passes the current row and then advances by exactly one line per result
			// row.
			drawInvoice(doc, table, nextRow++, oddRow, resultSet.getString(2), 
					resultSet.getString(3), resultSet.getString(4), 
					resultSet.getString(5));
			oddRow = !oddRow;
		}
	}
	
	/**
	 * Puts the bold 14-point title in column B of nextRow and today's date, with the full English
	 * month name, in column B of the row below, then returns nextRow + 2.
	 */
	private static int drawHeader(Table table, int nextRow, String headerText) 
			throws Exception {
		TextFormat txtFormat = new TextFormat("Arial", (short)14);
		txtFormat.setBold(true);
		// increase row height to fit the text height
		Row row = table.getRow(nextRow);
		// Scales the row's current height by 1.3 so the larger title fits.
		row.setHeight(row.getHeight() * 1.3f);
		
		Run run = new Run(headerText);
		run.setTextFormat(txtFormat);
		table.getCell(1, nextRow).getRuns().add(run);
		nextRow++;

		txtFormat = new TextFormat("Arial", (short)11);
		DateFormat formatter =
			new SimpleDateFormat("MMMMM dd, yyyy", Locale.ENGLISH);
		String s = formatter.format(new Date());
		run = new Run(s);
		run.setTextFormat(txtFormat);
		table.getCell(1, nextRow).getRuns().add(run);
		
		nextRow++;	

		
		return nextRow;
	}


	/**
	 * Leaves row nextRow blank and writes the upper-cased country in column A of the next row. The
	 * four column titles go on a light-blue fill in the row after that, and the method returns
	 * nextRow + 3; for example, 3 gives 6.
	 */
	private static int drawCountryHeader(Document document, Table table, 
			int nextRow, String country) throws NullPointerException, 
			MergedCellException {
		CellStyleManager csManager = document.getCellStyleManager();
		
		nextRow++;

		TextFormat txtFormat = new TextFormat("Arial", (short)14);
		txtFormat.setBaseline(BaselineType.NORMAL);
		txtFormat.setColor(new Color(0, 51, 102));
		txtFormat.setBold(true);
		txtFormat.setItalic(true);
		
		// create a left-aligned cell style
		CellStyle cStyle = csManager.findCellStyle(new FillFormat(), 
				HorizontalAlignmentType.LEFT, VerticalAlignmentType.CENTER, 
				false, false);
		
		// increase row height
		Row row = table.getRow(nextRow);
		row.setHeight(row.getHeight() * 1.3f);
		
		Cell cell = table.getCell(0, nextRow);
		cell.setStyleId(cStyle.getId());
		
		Run run = new Run(country.toUpperCase());
		run.setTextFormat(txtFormat);
		cell.getRuns().add(run);
		nextRow++;

		txtFormat = new TextFormat("Arial", (short)11);
		txtFormat.setBold(true);
		txtFormat.setUnderline(true);
		
		// create a style for the table header
		cStyle = csManager.findCellStyle(new FillFormat(), 
				HorizontalAlignmentType.RIGHT, VerticalAlignmentType.TOP, 
				false, false);

		FillFormat ffH = new FillFormat();
		ffH.setType(FillFormatType.SOLID);
		ffH.setColor(new Color(107, 174, 255));			
		CellStyle cStyleH = csManager.findCellStyle(ffH, 
				HorizontalAlignmentType.LEFT, VerticalAlignmentType.CENTER, 
				false, false);

		for ( int i = 0; i < TABLE_COLUMNS.length; i++ ) {
			cell = table.getCell(i, nextRow);
			cell.setStyleId(cStyleH.getId());
	
			run = new Run(TABLE_COLUMNS[i]);
			run.setTextFormat(txtFormat);
			cell.getRuns().add(run);
		}
				
		nextRow++;
		return nextRow;
	}


	/**
	 * Fills columns A to D of one row with the four strings in Arial 11. oddRow picks the darker
	 * of two blue fills, so consecutive lines alternate.
	 */
	private static void drawInvoice(Document document, Table table, int nextRow,
								    boolean oddRow, String shipCity, 
			String productName, String contactName, String companyName) throws Exception {
		CellStyleManager csManager = document.getCellStyleManager();
		
		// create a cell style
		FillFormat ff = new FillFormat();
		ff.setType(FillFormatType.SOLID);
		if ( oddRow )
			ff.setColor(new Color(174, 211, 255));
		else
			ff.setColor(new Color(216, 234, 255));
		
		// One style is requested per line with the chosen fill, and all four cells share it.
		CellStyle cStyle = csManager.findCellStyle(ff, 
				HorizontalAlignmentType.LEFT, VerticalAlignmentType.CENTER, 
				false, false);
		
		TextFormat txtFormat = new TextFormat("Arial", (short)11);
		
		// populate the cells
		Cell cell = table.getCell(0, nextRow);
		cell.setStyleId(cStyle.getId());
		
		Run run = new Run(shipCity);
		run.setTextFormat(txtFormat);
		cell.getRuns().add(run);

		cell = table.getCell(1, nextRow);
		cell.setStyleId(cStyle.getId());
		
		run = new Run(productName);
		run.setTextFormat(txtFormat);
		cell.getRuns().add(run);

		cell = table.getCell(2, nextRow);
		cell.setStyleId(cStyle.getId());
		
		run = new Run(contactName);
		run.setTextFormat(txtFormat);
		cell.getRuns().add(run);
		
		cell = table.getCell(3, nextRow);
		cell.setStyleId(cStyle.getId());
		
		run = new Run(companyName);
		run.setTextFormat(txtFormat);
		cell.getRuns().add(run);
	}
}
