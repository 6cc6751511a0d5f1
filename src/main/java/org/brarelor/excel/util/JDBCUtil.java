/*
 * Runs parameterised SQL updates against a database whose url, user and password are loaded once
 * from /jdbc.properties when the class is initialised. Each executeUpdate call opens its own
 * connection, binds the map's entries, runs the update and then closes the statement and the
 * connection. SQL errors are printed and reported as 0 rows.
 */
package org.brarelor.excel.util;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;
import java.util.Properties;

/**
 * <p>数据库操作类, 连接设置读自classpath上的jdbc.properties</p>
 *
 *
 */
public class JDBCUtil {

	private static final Properties SETTINGS = new Properties();

	static {

		InputStream in = JDBCUtil.class.getResourceAsStream("/jdbc.properties");

		try {

			SETTINGS.load(in);

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * <p>执行更新语句</p>
	 * @param sql	带?参数的SQL语句
	 * @param map	参数, 键为列下标j, 绑定到第j+1个?
	 * @return		更新行数, 出错时为0
	 */
	public static int executeUpdate(String sql, Map<Object, Object> map) {

		Connection conn = null;

		PreparedStatement ps = null;

		try {

			conn = DriverManager.getConnection(SETTINGS.getProperty("url"),
					SETTINGS.getProperty("user"), SETTINGS.getProperty("password"));

			ps = conn.prepareStatement(sql);

			for (Map.Entry<Object, Object> entry : map.entrySet()) {

				// JDBC parameters start at 1, so key 0 binds the first ?. Keys must be Integer, or
				// the cast throws ClassCastException, which the SQLException catch does not
				// handle.
				ps.setObject((Integer) entry.getKey() + 1, entry.getValue());
			}

			return ps.executeUpdate();

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				if (ps != null) {
					ps.close();
				}

				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return 0;
	}
}
