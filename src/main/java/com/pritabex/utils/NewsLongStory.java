/*
 * Loads the LONG_STORY CLOB of one NEWS_DETAILS row by id and runs it through boilerpipe's
 * ArticleExtractor to keep the main article text. Errors are printed, not thrown, and the empty
 * string is returned instead.
 */
package com.pritabex.utils;

import de.l3s.boilerpipe.extractors.ArticleExtractor;

import java.io.CharArrayWriter;
import java.io.Reader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import oracle.sql.CLOB;

public class NewsLongStory {

	/**
	 * @param newsId
	 * @param conn
	 * @return
	 */
	public static String readLongStory(int newsId, Connection conn) {
		System.out.println("newsID :" + newsId);
		String text = "";
		try {
			Statement stmt = null;
			ResultSet rs = null;
			stmt = conn.createStatement();
			// newsId is an int, so the concatenation adds only digits; if several rows match, the
			// last one's text wins, and with no rows text stays empty.
			String sql = "SELECT NEWS_ID,LONG_STORY,LONG_STORY_TEXT from NEWS_DETAILS where NEWS_ID ="
					+ newsId;
			rs = stmt.executeQuery(sql);
			while (rs.next()) {
				try {

					text = ArticleExtractor.getInstance().getText(
							loadClobData(rs, "long_story"));

				} catch (NullPointerException ne) {
					ne.printStackTrace();
				} catch (Exception ne) {
					ne.printStackTrace();
				}
			}
			rs.close();
			stmt.close();
		} catch (Exception e) {
			System.out.println(e + " LOADING NEWS_DETAILS EXCEPTION");
		}
		return text;
	}

	/**
	 * Code to fetch CLOB values
	 * 
	 * @param rs
	 * @param columnName
	 * @return
	 */
	public static String loadClobData(ResultSet rs, String columnName) {
		String text = "";
		try {
			CLOB objClob = (CLOB) rs.getClob(columnName);
			Reader objReader = objClob.getCharacterStream();
			CharArrayWriter objCharArrayWriter = new CharArrayWriter();
			// Reads in chunks of up to 100000 chars until read returns -1, so a CLOB of any length
			// is copied whole.
			char c[] = new char[100000];
			int intReadChars = 0;
			while ((intReadChars = objReader.read(c, 0, c.length)) != -1) {
				objCharArrayWriter.write(c, 0, intReadChars);
			}
			text = objCharArrayWriter.toString();
		} catch (Exception e) {
			text = "";
			System.out.println(e + " LOAD CLOB DATA");
		}
		return text;
	}
}
