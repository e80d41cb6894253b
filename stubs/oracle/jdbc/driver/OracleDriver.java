/*
 * Stand-in for Oracle's thin JDBC driver and database: no Oracle can run here.
 * It takes jdbc:oracle:thin:@host:port:sid and opens the PostgreSQL database
 * "sid" at host:port instead. The connection is handed back as it is, except
 * that its result sets answer getClob with an oracle.sql.CLOB over the
 * column's text, as Oracle's driver does for a CLOB column.
 */
package oracle.jdbc.driver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

import oracle.sql.CLOB;

public class OracleDriver implements Driver {

	private static final String PREFIX = "jdbc:oracle:thin:@";

	static {
		try {
			DriverManager.registerDriver(new OracleDriver());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String[] parts = url.substring(PREFIX.length()).split(":");
		String pgUrl = "jdbc:postgresql://" + parts[0] + ":" + parts[1] + "/" + parts[2];
		return (Connection) wrap(DriverManager.getConnection(pgUrl, info), Connection.class);
	}

	/**
	 * Hands calls on to the PostgreSQL object, wrapping the statements and
	 * result sets it returns, and answers getClob from the column's text
	 */
	private static Object wrap(final Object target, Class<?> type) {
		return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(), new Class<?>[] { type },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						try {
							if (target instanceof ResultSet && method.getName().equals("getClob")) {
								String text = (String) ResultSet.class
										.getMethod("getString", method.getParameterTypes()).invoke(target, args);
								return text == null ? null : new CLOB(text);
							}
							Object result = method.invoke(target, args);
							Class<?> returned = method.getReturnType();
							if (result != null && (returned == Statement.class
									|| returned == PreparedStatement.class || returned == ResultSet.class)) {
								return wrap(result, returned);
							}
							return result;
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					}
				});
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
