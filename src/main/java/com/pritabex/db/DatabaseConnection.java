/*
 * Builds an Oracle thin JDBC URL from the SolrUtils host, port and database settings, then opens a
 * connection with its user name and password.
 */
package com.pritabex.db;

import com.pritabex.utils.SolrUtils;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Opens the database named by the settings in SolrUtils
 */
public class DatabaseConnection {

	public Connection connectDB() {
		Connection con = null;
		try {
			// Loading the driver class registers it with DriverManager, so the URL below can be
			// served.
			Class.forName("oracle.jdbc.driver.OracleDriver");
			String url = "jdbc:oracle:thin:@" + SolrUtils.HOST_NAME + ":"
					+ SolrUtils.PORT_NO + ":" + SolrUtils.DATABASE;
			con = DriverManager.getConnection(url, SolrUtils.USERNAME,
					SolrUtils.PASSWD);
		} catch (Exception e) {
			System.out.println(e + " DATABASE CONNECTION EXCEPTION");
		}
		// Null when any step failed, since exceptions are only printed.
		return con;
	}
}
