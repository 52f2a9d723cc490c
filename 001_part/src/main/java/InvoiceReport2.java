/*
 * Builds a spreadsheet of invoices, one block per order, from a single query over Invoices, then
 * saves it as XLSX and as ODS. fillOrdersPage walks the sorted rows. When OrderID changes, it
 * draws the title and date, the ship-to and bill-to addresses, the order details and the product
 * column titles. Every row, including the first of an order, then adds one product line. Each draw
 * method takes the next free row and returns the row after the block it wrote, so nextRow passes
 * through all calls in that fixed order. Styles are requested from the document's cell and border
 * style managers.
 */
import com.priredex.documents.Document;
import com.priredex.documents.ExportType;
import com.priredex.documents.FillFormat;
import com.priredex.documents.FillFormatType;
import com.priredex.documents.HorizontalAlignmentType;
import com.priredex.documents.Page;
import com.priredex.documents.Run;
import com.priredex.documents.StrokeFormat;
import com.priredex.documents.StrokeFormatType;
import com.priredex.documents.TextFormat;
import com.priredex.documents.VerticalAlignmentType;
import com.priredex.documents.table.BorderStyle;
import com.priredex.documents.table.BorderStyleManager;
import com.priredex.documents.table.Cell;
import com.priredex.documents.table.CellStyle;
import com.priredex.documents.table.CellStyleManager;
import com.priredex.documents.table.MergedCell;
import com.priredex.documents.table.MergedCellException;
import com.priredex.documents.table.Row;
import com.priredex.documents.table.Table;

import java.awt.Color;
import java.io.FileOutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class InvoiceReport2 {

	/**
	 * Rows come back sorted by OrderID, then ProductID, so all products of one order are
	 * contiguous. fillOrdersPage relies on this to draw exactly one block per order.
	 */
	private static final String QUERY = 
		"SELECT DISTINCTROW " +
				"ShipName, ShipAddress, ShipCity, ShipRegion, " +
				"ShipPostalCode, ShipCountry, CompanyName, Address, " +
				"City, Region, PostalCode, Country, OrderID, CustomerID, " +
				"Salesperson, OrderDate, RequiredDate, ShippedDate, " +
				"ShippersCompanyName, ProductID, " +
				"ProductName, Quantity, UnitPrice, Discount, ExtendedPrice " +
		"FROM Invoices " +
		"ORDER BY OrderID, ProductID ";
	
	
	private static final String MAIN_HEADER = "INVOICE";
	private static final String SHIP_TO_HEADER = "Ship To:";
	private static final String BILL_TO_HEADER = "Bill To:";
	
	/**
	 * ORDER_TITLES and ORDER_COLUMN_NAMES are parallel arrays: index i gives the heading and the
	 * result-set column shown under it, both in table column i.
	 */
	private static final String[] ORDER_TITLES = {
		"Order ID:", "Customer ID:", "Salesperson:", "Order Date:", 
		"Required Date:", "Shipped Date:", "Ship Via:"
	};
	
	private static final String[] ORDER_COLUMN_NAMES = {
		"OrderID", "CustomerID", "Salesperson", "OrderDate", 
		"RequiredDate", "ShippedDate", "ShippersCompanyName"
	};
	
	/**
	 * Parallel to PRODUCT_COLUMN_NAMES. The second title spans columns B and C, so entries from
	 * index 2 on land one column further right.
	 */
	private static final String[] PRODUCT_TITLES = {
		"Product ID:", "Product Name:", "Quantity:", 
		"Unit Price:", "Discount:", "Extended Price:"
	};

	private static final String[] PRODUCT_COLUMN_NAMES = {
		"ProductID", "ProductName", "Quantity", 
		"UnitPrice", "Discount", "ExtendedPrice"
	};
	
	public void createReport(Statement statement, String outputPath)
			throws Exception
	{
		Document doc = new Document();
		Page page = doc.getFirstPage();
		
		int startRow = 1;
		
		// The loop body runs once. startRow + 1 makes the first invoice work from row 2, and the
		// returned value is the row after the last product written.
		for ( int i = 0; i < 1; i++ ) {
			ResultSet resultSet = statement.executeQuery(QUERY);
			try {
				startRow = fillOrdersPage(page, resultSet, doc, startRow+1 );
			} finally {
				resultSet.close();
			}
		}
		
		// outputPath is joined to the file name as is, so it must end with a separator for a
		// directory to be used.
		try (FileOutputStream output = new FileOutputStream(outputPath + "invoices2.xlsx")) {
			doc.save(ExportType.XLSX, output);
		}
		
		try (FileOutputStream output = new FileOutputStream(outputPath + "invoices2.ods")) {
			doc.save(ExportType.ODS, output);
		}
	}

	private int fillOrdersPage(Page page, ResultSet resultSet, 
			Document doc, int startRow) throws Exception {
		// set column widths
		Table table = page.getTable();
		// Seven columns A to G match the seven order-info columns and the width of the border
		// under each title.
		table.getColumn("A").setWidth(70);
		table.getColumn("B").setWidth(100);
		table.getColumn("C").setWidth(100);
		table.getColumn("D").setWidth(100);
		table.getColumn("E").setWidth(100);
		table.getColumn("F").setWidth(100);
		table.getColumn("G").setWidth(100);
		
		int nextRow = startRow;
		// 0 means no invoice has started yet, so the first row with a nonzero OrderID opens an
		// invoice block.
		int oldOrderID = 0;
		
		while (resultSet.next()) {
			// create new invoice
			int orderID = resultSet.getInt("OrderID");
			if ( orderID != oldOrderID ) {
				oldOrderID = orderID;
				
				// leave space between invoices
				nextRow += 3;
				
				// draw header
				nextRow = drawHeader(doc, table, nextRow, MAIN_HEADER);
				// Trace for the first order, starting from row 2: the gap moves nextRow to 5.
				// drawHeader then returns 10, drawShipHeader 15, drawOrderInfo 18 and
				// drawProductHeader 19, so the first product line is row 19.
				nextRow = drawShipHeader(doc, table, nextRow, resultSet);
				// The post-increment in the argument is overwritten by the returned value, so each
				// call starts from the row its predecessor returned.
				nextRow = drawOrderInfo(doc, table, orderID, nextRow++, 
															resultSet);
				nextRow = drawProductHeader(doc, table, nextRow++);
			}
			
			// add product
			nextRow = drawProduct(doc, table, nextRow++, resultSet);
		}
		
		// Returned to createReport as the row after the last product line.
		return nextRow;	
	}


	/**
	 * Writes one product line from the current result-set row into nextRow and returns nextRow +
	 * 1. The column layout mirrors drawProductHeader.
	 */
	private int drawProduct(Document doc, Table table, int nextRow, 
							ResultSet resultSet) throws SQLException 
	{
		CellStyleManager csManager = doc.getCellStyleManager();
		
		// spreadsheet cell text format
		TextFormat txtFormatVal = new TextFormat("Arial", (short)10);
		txtFormatVal.setColor(new Color(0, 0, 0));
		
		// cell background fill
		FillFormat ffVal = new FillFormat();
		ffVal.setType(FillFormatType.NO_FILL);
		
		// cell style for string values
		CellStyle cStyleStrVal = csManager.findCellStyle(ffVal, 
				HorizontalAlignmentType.LEFT, VerticalAlignmentType.CENTER, 
				false, false);
		
		// cell style for numeric values
		CellStyle cStyleVal = csManager.findCellStyle(ffVal, 
				HorizontalAlignmentType.RIGHT, VerticalAlignmentType.CENTER, 
				false, false);
		
		// add product row
		NumberFormat formatter = new DecimalFormat("##0.##");
		// Indexes 0 and 1 map to columns A and B. Later indexes skip column C, which the merged
		// Product Name title covers; for example, index 2 (Quantity) goes to column D.
		for ( int i = 0; i < PRODUCT_COLUMN_NAMES.length; i++ ) {
			Cell cell;
			if ( i < 2 )
				cell = table.getCell(i, nextRow);
			else
				cell = table.getCell(i+1, nextRow);
			
			Run run = null;
			if ( PRODUCT_COLUMN_NAMES[i].equals("ProductName") ) {
				cell.setStyleId(cStyleStrVal.getId());
				run = new Run(resultSet.getString(PRODUCT_COLUMN_NAMES[i]));
			}
			else if ( PRODUCT_COLUMN_NAMES[i].equals("Quantity") ||
					  PRODUCT_COLUMN_NAMES[i].equals("ProductID") ) {
				// ProductID and Quantity are read as ints and right-aligned like the other
				// numbers.
				cell.setStyleId(cStyleVal.getId());
				String val = String.valueOf(
					resultSet.getInt(PRODUCT_COLUMN_NAMES[i]));
				run = new Run(val);
			}
			else {
				// UnitPrice, Discount and ExtendedPrice are read as doubles and printed with at
				// most two decimals and no grouping; for example, 14.4 gives "14.4" and 18.0 gives
				// "18".
				cell.setStyleId(cStyleVal.getId());
				String val = formatter.format(
					resultSet.getDouble(PRODUCT_COLUMN_NAMES[i]));
				
				// The percent sign is appended to the formatted value as read; for example, 0.15
				// gives "0.15%".
				if ( PRODUCT_COLUMN_NAMES[i].equals("Discount") ) {
					val += "%";
				}

				run = new Run(val);
			}
			
			// Every branch above assigns run, so it is never null here.
			run.setTextFormat(txtFormatVal);
			cell.getRuns().add(run);
		}
		
		nextRow++;	
		return nextRow;
	}


	/**
	 * Writes the six product titles in white bold on a green fill into one row, with Product Name
	 * merged over columns B and C, then returns nextRow + 1.
	 */
	private int drawProductHeader(Document doc, Table table, int nextRow) {
		CellStyleManager csManager = doc.getCellStyleManager();
		
		// table header text format
		TextFormat txtFormat = new TextFormat("Arial", (short)10);
		txtFormat.setColor(new Color(255, 255, 255));
		txtFormat.setBold(true);
		
		// cell background fill
		FillFormat ff = new FillFormat();
		ff.setType(FillFormatType.SOLID);
		ff.setColor(new Color(79, 189, 129));
		
		// cell style for the first two product titles
		CellStyle cStyle1 = csManager.findCellStyle(ff, 
				HorizontalAlignmentType.LEFT, VerticalAlignmentType.CENTER, 
				false, false);
		
		// cell style for the remaining product titles
		CellStyle cStyle2 = csManager.findCellStyle(ff, 
				HorizontalAlignmentType.RIGHT, VerticalAlignmentType.CENTER, 
				false, false);
		
		// merge "Product Name" cell
		try {
			// If building or adding the merge throws either caught exception, the titles below are
			// still written, just into unmerged cells.
			MergedCell mergedCell = new MergedCell(
					table.getCell(1, nextRow), 
					table.getCell(2, nextRow));
			table.addMergedCell(mergedCell);
		}
		catch (NullPointerException e) {
		}
		catch (MergedCellException ce) {
		}
		
		for ( int i = 0; i < PRODUCT_TITLES.length; i++ ) {
			Cell cell;
			// Uses the same column mapping as drawProduct: the first two titles are left-aligned
			// in A and B, and the rest are right-aligned from D to G.
			if ( i < 2 ) {
				cell = table.getCell(i, nextRow);
				cell.setStyleId(cStyle1.getId());
			}
			else {
				cell = table.getCell(i+1, nextRow);
				cell.setStyleId(cStyle2.getId());
			}
			
			Run run = new Run(PRODUCT_TITLES[i]);
			run.setTextFormat(txtFormat);
			
			cell.getRuns().add(run);
		}
		
		nextRow++;	
		return nextRow;
	}


	/**
	 * Writes the seven order titles on a green fill in nextRow and the matching centred values in
	 * the row below. It then returns nextRow + 3, leaving one blank row before the product header.
	 */
	private int drawOrderInfo(Document doc, Table table, int orderID, 
						int nextRow, ResultSet resultSet) throws SQLException {
		CellStyleManager csManager = doc.getCellStyleManager();
		
		// table header text format
		TextFormat txtFormat = new TextFormat("Arial", (short)10);
		txtFormat.setColor(new Color(255, 255, 255));
		txtFormat.setBold(true);
		
		// cell background fill
		FillFormat ff = new FillFormat();
		ff.setType(FillFormatType.SOLID);
		ff.setColor(new Color(79, 189, 129));
		
		// cell style for order title
		CellStyle cStyle = csManager.findCellStyle(ff, 
				HorizontalAlignmentType.CENTER, VerticalAlignmentType.CENTER, 
				false, false);
		
		// add order info header
		for ( int i = 0; i < ORDER_TITLES.length; i++ ) {
			Cell cell = table.getCell(i, nextRow);
			cell.setStyleId(cStyle.getId());
			
			Run run = new Run(ORDER_TITLES[i]);
			run.setTextFormat(txtFormat);
			
			cell.getRuns().add(run);
		}
		
		nextRow++;
		
		// spreadsheet cell text format
		TextFormat txtFormatVal = new TextFormat("Arial", (short)10);
		txtFormatVal.setColor(new Color(0, 0, 0));
		
		// cell background fill
		FillFormat ffVal = new FillFormat();
		ffVal.setType(FillFormatType.NO_FILL);
		
		// cell style for order values
		CellStyle cStyleVal = csManager.findCellStyle(ffVal, 
				HorizontalAlignmentType.CENTER, VerticalAlignmentType.CENTER, 
				false, false);
		
		// add order info values
		DateFormat formatter =
			new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
		for ( int i = 0; i < ORDER_COLUMN_NAMES.length; i++ ) {
			Cell cell = table.getCell(i, nextRow);
			cell.setStyleId(cStyleVal.getId());
			
			Run run = null;
			// Order ID comes from the orderID argument rather than being read again from the
			// result set.
			if ( ORDER_COLUMN_NAMES[i] == "OrderID" ) {
				run = new Run(String.valueOf(orderID));
			}
			else if ( ORDER_COLUMN_NAMES[i].endsWith("Date") ) {
				Date date = resultSet.getDate(ORDER_COLUMN_NAMES[i]);
				if ( date != null )
					run = new Run(formatter.format(date));
			}
			else {
				// CustomerID, Salesperson and ShippersCompanyName are copied as strings.
				run = new Run(resultSet.getString(ORDER_COLUMN_NAMES[i]));
			}
			
			if ( run != null ) {
				run.setTextFormat(txtFormatVal);
				cell.getRuns().add(run);
			}
		}
		
		nextRow += 2;	
		return nextRow;
	}


	/**
	 * Writes the ship-to address in column B and the bill-to address in column F over four rows,
	 * with the labels in A and E on the first row only. It then returns nextRow + 5, leaving a
	 * blank row.
	 */
	private int drawShipHeader(Document doc, Table table, int nextRow,
								ResultSet resultSet) throws SQLException {
		
		TextFormat txtFormat = new TextFormat("Arial", (short)12);
		txtFormat.setColor(new Color(0, 0, 159));
		txtFormat.setBold(true);
		
		Run runShip = new Run(SHIP_TO_HEADER);
		runShip.setTextFormat(txtFormat);
		table.getCell(0, nextRow).getRuns().add(runShip);
		
		Run runBill = new Run(BILL_TO_HEADER);
		runBill.setTextFormat(txtFormat);
		table.getCell(4, nextRow).getRuns().add(runBill);

		TextFormat simpleTxtFormat = new TextFormat("Arial", (short)10);
		simpleTxtFormat.setColor(Color.BLACK);
		
		// add company name
		Run run = new Run(resultSet.getString("ShipName"));
		run.setTextFormat(simpleTxtFormat);
		table.getCell(1, nextRow).getRuns().add(run);
		
		run = new Run(resultSet.getString("CompanyName"));
		run.setTextFormat(simpleTxtFormat);
		table.getCell(5, nextRow).getRuns().add(run);
		
		nextRow++;
		
		// add company address
		run = new Run(resultSet.getString("ShipAddress"));
		run.setTextFormat(simpleTxtFormat);
		table.getCell(1, nextRow).getRuns().add(run);

		run = new Run(resultSet.getString("Address"));
		run.setTextFormat(simpleTxtFormat);
		table.getCell(5, nextRow).getRuns().add(run);
		
		nextRow++;
		
		// add company city, region and postal code
		String addr = "";
		// Each part is added only when it is non-null and non-empty, with ", " after city and
		// region; for example, city "Lyon", no region and postal code "69004" give "Lyon, 69004".
		String tmp = resultSet.getString("ShipCity");
		if ( tmp != null && tmp.length() > 0 ) {
			addr += tmp;
			addr += ", ";
		}
		tmp = resultSet.getString("ShipRegion");
		if ( tmp != null && tmp.length() > 0 ) {
			addr += tmp;
			addr += ", ";
		}
		tmp = resultSet.getString("ShipPostalCode");
		if ( tmp != null && tmp.length() > 0 ) {
			addr += tmp;
		}
		run = new Run(addr);
		run.setTextFormat(simpleTxtFormat);
		table.getCell(1, nextRow).getRuns().add(run);

		// The billing line is built the same way from the customer's City, Region and PostalCode.
		addr = "";
		tmp = resultSet.getString("City");
		if ( tmp != null && tmp.length() > 0 ) {
			addr += tmp;
			addr += ", ";
		}
		tmp = resultSet.getString("Region");
		if ( tmp != null && tmp.length() > 0 ) {
			addr += tmp;
			addr += ", ";
		}
		tmp = resultSet.getString("PostalCode");
		if ( tmp != null && tmp.length() > 0 ) {
			addr += tmp;
		}
		run = new Run(addr);
		run.setTextFormat(simpleTxtFormat);
		table.getCell(5, nextRow).getRuns().add(run);
		
		nextRow++;
		
		// add company country
		run = new Run(resultSet.getString("ShipCountry"));
		run.setTextFormat(simpleTxtFormat);
		table.getCell(1, nextRow).getRuns().add(run);

		run = new Run(resultSet.getString("Country"));
		run.setTextFormat(simpleTxtFormat);
		table.getCell(5, nextRow).getRuns().add(run);
		
		nextRow += 2;

		return nextRow;
	}


	/**
	 * Writes the title in column B of nextRow, a 2-point black top border over columns A to G two
	 * rows below, and today's date in column A under that. It returns nextRow + 5.
	 */
	private static int drawHeader(Document doc, Table table, int nextRow, 
							String headerText) throws Exception {
		
		TextFormat txtFormat = new TextFormat("Arial", (short)14);
		txtFormat.setColor(new Color(0, 0, 159));
		txtFormat.setBold(true);
		// increase row height to fit the text height
		Row row = table.getRow(nextRow);
		row.setHeight(row.getHeight() * 1.3f);
		
		Run run = new Run(headerText);
		run.setTextFormat(txtFormat);
		table.getCell(1, nextRow).getRuns().add(run);
		nextRow++;
		
		// add a thick line after header
		BorderStyleManager bsManager = doc.getBorderStyleManager();
		StrokeFormat stroke = new StrokeFormat();
		stroke.setColor(Color.BLACK);
		stroke.setType(StrokeFormatType.SOLID);
		stroke.setWidth(2.0f);
		BorderStyle bStyle = bsManager.findBorderStyle(stroke);
		// The row right after the title stays empty, and the border sits on top of the row after
		// it.
		nextRow++;
		for ( int i = 0; i < 7; i++ )
			table.getCell(i, nextRow).getBorders().setTopBorder(bStyle.getId());

		// add today's date
		nextRow++;
		
		txtFormat = new TextFormat("Arial", (short)11);
		DateFormat formatter =
			new SimpleDateFormat("MMMMM dd, yyyy", Locale.ENGLISH);
		String s = formatter.format(new java.util.Date());
		run = new Run(s);
		run.setTextFormat(txtFormat);
		table.getCell(0, nextRow).getRuns().add(run);
		// Skips past the date row plus one blank row.
		nextRow += 2;

		return nextRow;
	}
}
