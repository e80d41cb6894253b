/*
 * Stand-in for Oracle's oracle.sql.CLOB (see oracle.jdbc.driver.OracleDriver
 * in stubs/): the text of a column, read back through getCharacterStream, or
 * through getAsciiStream as ASCII bytes, as Oracle's CLOB gives it.
 */
package oracle.sql;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

import javax.sql.rowset.serial.SerialClob;

public class CLOB extends SerialClob {

	private final String text;

	public CLOB(String text) throws SQLException {
		super(text.toCharArray());
		this.text = text;
	}

	@Override
	public InputStream getAsciiStream() {
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.US_ASCII));
	}
}
