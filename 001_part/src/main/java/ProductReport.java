import com.priredex.documents.BaselineType;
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
import com.priredex.documents.table.Row;
import com.priredex.documents.table.Table;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** This class generates the products report: an alphabetical list of the
 *  products, grouped by their first letter, showing how to use 
 *  the <b>com.priredex.documents</b> library to create documents on the fly.
 */
public class ProductReport {
	private static final String MAIN_HEADER = "Alphabetical List of Products";
	private static final String QUERY = "SELECT DISTINCTROW Products.ProductName, Categories.CategoryName, Products.QuantityPerUnit, Products.UnitsInStock"
	          + " FROM Categories INNER JOIN Products ON Categories.CategoryID = Products.CategoryID"
	          + " WHERE (((Products.Discontinued) = No))"
	          + " ORDER BY Products.ProductName";
	
	private static final String[] TABLE_COLUMNS = new String[] {"Product Name","Category Name:","Quantity Per Unit:","Units In Stock:"};
	
	/** This method creates the products report and saves it to Excel
	 *  and OpenOffice formats (.xlsx and .ods files)
	 * @param stmt statement used to query the products
	 * @param pathName directory prefix for the output files
	 * @throws Exception
	 */
	public void createReport(Statement stmt, String pathName)
	throws Exception
	{
		Document doc = new Document();  // This will contain all pages
		
		// Fill the Products Page
		Page p = doc.getFirstPage();
		 ResultSet rs  = stmt.executeQuery(QUERY);
		 try {
			 fillProductsPage(p, rs, doc);
		 } finally {
			 rs.close();
		 }
		
		// Now save the xlsx
		File surl = new File(pathName+"products.xlsx");
		try (FileOutputStream fos = new FileOutputStream(surl)) {
			doc.save(ExportType.XLSX , fos);
		}
		
		// Save the ODS
		surl = new File(pathName+"products.ods");
		try (FileOutputStream fos = new FileOutputStream(surl)) {
			doc.save(ExportType.ODS , fos);
		}
	}
	
	private static void fillProductsPage(Page page, ResultSet rs , Document doc ) throws Exception
	{
		Table table = page.getTable();
		table.getColumn("A").setWidth(25);
		table.getColumn("B").setWidth(250);
		table.getColumn("C").setWidth(150);
		table.getColumn("D").setWidth(120);
		table.getColumn("E").setWidth(90);
		int nextRow = 1;
		
		nextRow = drawHeader(table,nextRow,MAIN_HEADER);
		
		String ch = " "; 
		while (rs.next())
		{
			String productName = rs.getString(1);
			
			// Checks if a new letter has started to draw the subheader
			if (!productName.startsWith(ch))
			{
				ch=productName.substring(0,1);
				nextRow = drawSubHeader(doc, table , nextRow, ch);
			}
			drawProduct(doc, table, nextRow++ , productName,rs.getString(2),rs.getString(3),rs.getInt(4));
		}
	}

	private static int drawHeader(Table table, int nextRow, String headerText ) throws Exception {
		
		TextFormat txtFormat = new TextFormat("Arial" ,(short) 14);
		txtFormat.setBold(true);
		// Create the header of the report
		Row row = table.getRow(nextRow);
		row.setHeight((row.getHeight()*1.3F));
		Run run = new Run(headerText);
		run.setTextFormat(txtFormat);
		table.getCell(1,nextRow).getRuns().add(run);
		nextRow ++;
		
		// Create the date of the report
		txtFormat = new TextFormat("Arial" ,(short) 11);
		DateFormat formatter = new SimpleDateFormat("MMMMM dd, yyyy", Locale.ENGLISH); 
		String s = formatter.format(new Date());
		run = new Run(s);
		run.setTextFormat(txtFormat);
		table.getCell(1,nextRow).getRuns().add(run);
		nextRow ++;
		return nextRow;
	}
	
	// Draws the letter, the column headers and the top border for the block
	// of products shown.
	// The letter cell has center alignment and a black background;
	// all cells get a top border making it look like a new block.
	private static int drawSubHeader(Document document, Table table, int nextRow, String ch) {
		CellStyle cStyle;
		
		BorderStyleManager bsManager = document.getBorderStyleManager();
		CellStyleManager csManager = document.getCellStyleManager();
		
		// Finds the stroke for the thick line for the upper border
		StrokeFormat stroke = new StrokeFormat();
		stroke.setColor(Color.BLACK);
		stroke.setType(StrokeFormatType.SOLID);
		stroke.setWidth(2);
		BorderStyle bStyle = bsManager.findBorderStyle(stroke);
		
		nextRow++;
		// Draw a border for all cells (top border)
		for (int i = 0; i < 5; i++) table.getCell(i,nextRow).getBorders().setTopBorder(bStyle.getId());
		
		// Insert the current letter in bold,upper case, white letters, in first cell with background color black
		TextFormat txtFormat = new TextFormat("Arial" ,(short) 12);
		txtFormat.setBaseline(BaselineType.NORMAL);
		txtFormat.setColor(Color.WHITE);
		txtFormat.setBold(true);
		FillFormat ff = new FillFormat();
		ff.setType(FillFormatType.SOLID);
		ff.setColor(Color.BLACK);

		cStyle = csManager.findCellStyle(ff , HorizontalAlignmentType.CENTER , VerticalAlignmentType.CENTER , false, false);
		Cell cell = table.getCell(0,nextRow);
		cell.setStyleId(cStyle.getId());
		Run run = new Run(ch.toUpperCase());
		run.setTextFormat(txtFormat);
		cell.getRuns().add(run);
		
		nextRow++;
		txtFormat = new TextFormat("Arial" ,(short) 11);
		txtFormat.setBold(true);
		cStyle = csManager.findCellStyle(new FillFormat() ,HorizontalAlignmentType.RIGHT , VerticalAlignmentType.TOP,false,false);

		// Draw 4 columns with headers that apply to all rows in the block
		for (int i = 1; i < 5; i++)
		{
			cell = table.getCell(i,nextRow);
			if (i==4)
					cell.setStyleId(cStyle.getId());
			run = new Run(TABLE_COLUMNS[i-1]);
			run.setTextFormat(txtFormat);
			cell.getRuns().add(run);
		}

		nextRow++;
		return nextRow;
	}
	
	// Draws the row representing a product
	private static void drawProduct(Document document, Table table, int nextRow, String productName,
									String categoryName, String quantityPerUnit, int unitsInStock) throws Exception {
		Cell cell;
		CellStyle cStyle;
		
		CellStyleManager csManager = document.getCellStyleManager();
		
		TextFormat txtFormat = new TextFormat("Arial" ,(short) 11);
		
		// Product Name
		cell = table.getCell(1,nextRow);
		Run run = new Run(productName);
		run.setTextFormat(txtFormat);
		cell.getRuns().add(run);

		// Category Name
		cell = table.getCell(2,nextRow);
		run = new Run(categoryName);
		run.setTextFormat(txtFormat);
		cell.getRuns().add(run);
		
		// Quantity Per Unit
		cell = table.getCell(3,nextRow);
		run = new Run(quantityPerUnit);
		run.setTextFormat(txtFormat);
		cell.getRuns().add(run);
		
		// Units in Stock
		cStyle = csManager.findCellStyle(new FillFormat() , HorizontalAlignmentType.RIGHT , VerticalAlignmentType.TOP, false, false);
		cell = table.getCell(4,nextRow);
		cell.setStyleId(cStyle.getId());
		run = new Run(String.valueOf( unitsInStock));
		run.setTextFormat(txtFormat);
		cell.getRuns().add(run);
		  
	}

}
