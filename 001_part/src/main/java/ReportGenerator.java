import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/** This class generates the reports.
 *  The report data is taken from a Microsoft Access database (Nwind.mdb)
 *  located in ./db, the output of the program is left in ./out
 *  All report classes are in the same directory of this file
 *
 */
public class ReportGenerator {
	private final static String DATABASE_URL = "jdbc:ucanaccess://./db/Nwind.mdb";
	private final static String OUTPUT_PATH = "./out/";
	
	public static void main(String[] args) throws Exception {

		Connection con = null;
		Statement stmt = null;

		try
		{
		    Class.forName("net.ucanaccess.jdbc.UcanaccessDriver");
		    con = DriverManager.getConnection(System.getProperty("database.url", DATABASE_URL));
		    stmt = con.createStatement();

		    // Generate the Products Report
	        System.out.print("Creating Product report...");
	        long lStartTime = System.currentTimeMillis();
	        ProductReport prodRep = new ProductReport();
		    prodRep.createReport(stmt , OUTPUT_PATH);
		    System.out.println("   " + (System.currentTimeMillis() - lStartTime)+"ms");
		    
		    // Generate the First Invoice Report
	        System.out.print("Creating Invoice1 report...");
	        lStartTime = System.currentTimeMillis();
		    InvoiceReport1 in1Rep = new InvoiceReport1();
		    in1Rep.createReport(stmt , OUTPUT_PATH);
		    System.out.println("   " + (System.currentTimeMillis() - lStartTime)+"ms");
		    
		    // Generate the Second Invoice Report
	        System.out.print("Creating Invoice2 report...");
	        lStartTime = System.currentTimeMillis();
		    InvoiceReport2 in2Rep = new InvoiceReport2();
		    in2Rep.createReport(stmt , OUTPUT_PATH);
		    System.out.println("   " + (System.currentTimeMillis() - lStartTime)+"ms");
		    
		    // Generate the Sales Report
            System.out.print("Creating Sales report...");
            lStartTime = System.currentTimeMillis();
            SalesReport salesRep = new SalesReport();
		    salesRep.createReport(stmt , OUTPUT_PATH);
		    System.out.println("   " + (System.currentTimeMillis() - lStartTime)+"ms");
		    

			stmt.close();
			con.close();
		}catch (Exception e)
		{
			e.printStackTrace();
		}

	}
}
