/*
 * Stand-in for Oracle's oracle.sql.CLOB (see oracle.jdbc.driver.OracleDriver
 * in stubs/): the text of a column, read back through getCharacterStream.
 */
package oracle.sql;

import java.sql.SQLException;

import javax.sql.rowset.serial.SerialClob;

public class CLOB extends SerialClob {

	public CLOB(String text) throws SQLException {
		super(text.toCharArray());
	}
}
