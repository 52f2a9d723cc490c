/*
 * Builds a spreadsheet report from one SQL query, with one page per product category, and saves it
 * as both XLSX and ODS. createReport runs the query and hands the rows to fillSales. fillSales
 * walks the sorted rows and starts a new page whenever the category changes. Each page gets a
 * title, a date, column headings, one row per product and a horizontal bar chart, drawn by the
 * helper methods in that order. The chart for a category is added only once its last row has been
 * read.
 */
import com.priredex.documents.Document;
import com.priredex.documents.DocumentException;
import com.priredex.documents.ExportType;
import com.priredex.documents.FillFormat;
import com.priredex.documents.FillFormatType;
import com.priredex.documents.HorizontalAlignmentType;
import com.priredex.documents.Page;
import com.priredex.documents.Picture;
import com.priredex.documents.Run;
import com.priredex.documents.Shape;
import com.priredex.documents.TextFormat;
import com.priredex.documents.VerticalAlignmentType;
import com.priredex.documents.table.Cell;
import com.priredex.documents.table.CellStyle;
import com.priredex.documents.table.CellStyleManager;
import com.priredex.documents.table.Row;
import com.priredex.documents.table.Table;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

public class SalesReport {
	private static final String MAIN_HEADER = "Sales by Category: ";
	/**
	 * The ORDER BY on CategoryName is required because fillSales detects a new page by comparing
	 * each row's category with the previous one; unsorted rows would split one category across
	 * several pages.
	 */
	private static final String QUERY = "SELECT CategoryName, ProductName, ProductSales FROM [Sales by Category] ORDER BY CategoryName, ProductName;";
	private static final String[] TABLE_COLUMNS = new String[] {"Product Name:","Product Sales:"};

	/**
	 * pathName is joined directly to the file names, so it needs its own trailing separator:
	 * "out/" gives "out/sales.xlsx", while "out" gives "outsales.xlsx".
	 */
	public void createReport(Statement stmt, String pathName ) throws Exception {
		
	Document doc = new Document();  // This will contain all pages
		
	ResultSet rs = stmt.executeQuery(QUERY);
	try {
		// Fill the Sales Page
		fillSales(rs , doc , pathName);
	} finally {
		// The result set is closed even if filling fails; in that case the exception propagates
		// and neither file is written.
		rs.close();
	}
    

	 
	// Now save the xlsx
    File surl = new File(pathName+"sales.xlsx");
    try (FileOutputStream fos = new FileOutputStream(surl)) {
    	doc.save(ExportType.XLSX , fos);
    }
    
    // Save the ODS
    surl = new File(pathName + "sales.ods");
    // The same in-memory document is saved a second time in another format, so both files hold
    // identical pages.
    try (FileOutputStream fos = new FileOutputStream(surl)) {
    	doc.save(ExportType.ODS , fos);
    }
    
	}

	private static void fillSales(ResultSet rs , Document doc, String pathName) throws Exception {
		Page page = doc.getFirstPage();
		// oldCategory starts empty so the first row always takes the new-page branch; that branch
		// sets up the table and dataset that later rows use.
		String oldCategory = "";
		Table table = null;
		int nextRow = 1;
		DefaultCategoryDataset dataset = null;
		String category = "";
		while (rs.next()) {
			category = rs.getString(1);
			if (!category.equals(oldCategory)) {
				// A new Page is started
				if (dataset!=null) AddChart(doc , page , nextRow, oldCategory,dataset,pathName);
				// Only the first group reuses the document's existing first page; every later
				// category gets a freshly created page.
				if (oldCategory.length()>0)
					page = doc.createPage();
				table = page.getTable();
				table.getColumn("A").setWidth(200);
				table.getColumn("B").setWidth(150);
				
				dataset = new DefaultCategoryDataset( );
				oldCategory = category;
				// Row trace for a new page: drawHeader writes the title at row 1 and the date at
				// row 2, then returns 5. drawSubHeader writes the headings at row 5 and returns 6,
				// so the first product lands on row 6.
				nextRow = 1;
				// Draw Page Header
				nextRow = drawHeader(table, nextRow, MAIN_HEADER +  category);
				nextRow = drawSubHeader(doc, table , nextRow);
			}
			String productName = rs.getString("ProductName");
			Double sales = rs.getDouble("ProductSales");
			// All values go into one series with an empty key, so each product becomes a single
			// bar labelled by its name.
			dataset.addValue( sales , "" , productName);
			drawSales(doc, table, nextRow++ , productName , sales);
		}
		// The dataset stays null when the query returns no rows, so no chart is added to an empty
		// report.
		if (dataset!=null && category.length()>0) AddChart(doc ,page, nextRow , category, dataset, pathName);
	}

	
	/**
	 * Cells are addressed column first, then row. Sales are formatted with at most two decimals
	 * and no grouping, for example 1234.567 becomes "1234.57" and 12.5 stays "12.5".
	 */
	private static void drawSales(Document doc, Table table, int nextRow, String productName, Double productSales) {
		Cell cell;
		TextFormat txtFormat = new TextFormat("Arial" ,(short) 11);
		
		// Product Name
		cell = table.getCell(0,nextRow);
		Run run = new Run(productName);
		run.setTextFormat(txtFormat);
		cell.getRuns().add(run);

		// Product Sales
		NumberFormat formatter = new DecimalFormat("##0.##");
		cell = table.getCell(1,nextRow);
		run = new Run(formatter.format(productSales));
		run.setTextFormat(txtFormat);
		cell.getRuns().add(run);
		
	}
	
	private static int drawSubHeader(Document document, Table table, int nextRow) {
		
		CellStyleManager csManager = document.getCellStyleManager();
		
		// Draw the subheader
		TextFormat txtFormat = new TextFormat("Arial" ,(short) 10);
		txtFormat.setBold(true);
		
		FillFormat ff = new FillFormat();
		ff.setType(FillFormatType.SOLID);
		ff.setColor(new Color(231,185,181));
		// The style is found from the fill colour and alignment, and its id is then applied to
		// each heading cell.
		CellStyle cStyle = csManager.findCellStyle(ff , HorizontalAlignmentType.LEFT , VerticalAlignmentType.TOP, false, false);
		
		// Draw 2 columns with headers that apply to all rows in the block
		Cell cell;
		// One heading cell is written per entry in TABLE_COLUMNS, so adding a column name here
		// widens the heading row without other changes.
		for (int i = 0; i < TABLE_COLUMNS.length; i++)
		{
			cell = table.getCell(i,nextRow);
				cell.setStyleId(cStyle.getId());
			Run run = new Run(TABLE_COLUMNS[i]);
			run.setTextFormat(txtFormat);
			cell.getRuns().add(run);
		}

		nextRow++;
		return nextRow;
	}
	private static int drawHeader(Table table, int nextRow, String headerText ) throws Exception {
		
		TextFormat txtFormat = new TextFormat("Arial" ,(short) 14);
		txtFormat.setBold(true);
		// Create the header of the report
		Row row = table.getRow(nextRow);
		// The title row is made 30% taller than its current height to fit the larger 14-point
		// font.
		row.setHeight((row.getHeight()*1.3F));
		Run run = new Run(headerText);
		run.setTextFormat(txtFormat);
		table.getCell(0,nextRow).getRuns().add(run);
		nextRow ++;
		
		// Create the date of the report
		txtFormat = new TextFormat("Arial" ,(short) 11);
		DateFormat formatter = new SimpleDateFormat("MMMMM dd, yyyy", Locale.ENGLISH); 
		String s = formatter.format(new Date());
		run = new Run(s);
		run.setTextFormat(txtFormat);
		table.getCell(0,nextRow).getRuns().add(run);
		// Advancing by two leaves one blank row between the date and the column headings.
		nextRow +=2;
		return nextRow;
	}
	
	private static void AddChart(Document doc , Page page , int nextRow, String category, CategoryDataset dataset, String pathName) throws IOException, DocumentException {
		// The chart title repeats the page title, and the legend is turned off because there is
		// only one unnamed series.
		JFreeChart chart = ChartFactory.createBarChart(
	            MAIN_HEADER + category,  //  chart title
	            "Product Name",              //  category axis label
	            "Product Sales",            // range axis label
	            dataset,                     //  data
	            PlotOrientation.HORIZONTAL,  //  orientation
	            false,                       //  include legend
	            true,                        //  tooltips?
	            false                        //  urls?
	        );
	        
	        // Use the custom bar renderer
	        CategoryPlot plot = (CategoryPlot) chart.getPlot();
	        CustomRenderer renderer = new CustomRenderer();
	        plot.setRenderer(renderer);
	        
	        // Output the chart to a Png byte array
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        // The chart is rendered to PNG in memory at 500 by 300, and those bytes become the
	        // picture's data without writing a temporary file.
	        ChartUtilities.writeChartAsPNG(baos , chart, 500,300);
	        byte[] imageData = baos.toByteArray();
	        ByteArrayInputStream bais = new ByteArrayInputStream(imageData);
	        
	        // Create the picture for the chart and add it to the page
	        Picture img = Shape.createPicture();
	        img.setData(bais);
	        Rectangle2D bounds = img.getBounds();
	        double x = 400;
	        double y = 0;
	        double w = 350;
	        double h = 200;
	        // The picture is given a fixed position and size, the same on every category page
	        // regardless of how many product rows it has.
	        bounds.setRect(x, y, w, h);
	        page.addShape(img);
	}
}
