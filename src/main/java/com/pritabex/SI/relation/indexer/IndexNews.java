/*
 * Copies discovered-relation rows from a database into a Solr index through AddDataToSolr,
 * committing in batches. The constructor opens one JDBC connection, one of the two read methods
 * streams a query's rows over it, and close releases it. The incremental reader adds a filter for
 * ids greater than the last id saved in a file, and saves the newest id after a successful final
 * commit. The full reader runs the query exactly as given. main and createindex load the Solr
 * properties, choose a reader from a boolean string, and close the connection.
 */
package com.pritabex.SI.relation.indexer;

import com.pritabex.db.DatabaseConnection;
import com.pritabex.utils.DateUtils;
import com.pritabex.utils.FileUtil;
import com.pritabex.utils.SIRealtions;
import com.pritabex.utils.SolrUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class IndexNews {
	private DatabaseConnection connect = null;
	/**
	 * Shared by both read methods; it is opened in the constructor and closed only by close().
	 */
	Connection con = null;
	/**
	 * Row counter for the whole instance, never reset, so batch commits in a second read on the
	 * same object follow the total count, not the count for that query.
	 */
	int count = 0;

	/**
	 * The connection opens as soon as the object is built, so callers must call close() when they
	 * finish, as main and createindex do.
	 */
	public IndexNews() {
		connect = new DatabaseConnection();
		con = connect.connectDB();
		System.out.println("Connected to DB");
	}

	public void close() {
		try {
			this.con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The caller's query must end inside a WHERE clause, because " and DISCOVERED_RELATIONS_ID>n
	 * order by ..." is added to it. For example, "select * from T where X=1" with a saved id of 42
	 * runs as "select * from T where X=1 and DISCOVERED_RELATIONS_ID>42 order by
	 * DISCOVERED_RELATIONS_ID".
	 */
	public void readSIRealtionsINR(String query) {
		AddDataToSolr add = new AddDataToSolr();
		// One SIRealtions instance is refilled for every row, so each setter below runs on every
		// pass.
		SIRealtions news = new SIRealtions();
		try {
			String prevdrId = FileUtil
					.getPrevNewsId(SolrUtils.PREV_DR_ID_PATH);
			// Stays 0 when the query returns no rows, and then the saved id file is left
			// unchanged.
			int tempMNewsId = 0;
			// Rows come in ascending id order, so the last row read has the largest id, and that
			// is the id saved as the resume point.
			String sql = query + " and DISCOVERED_RELATIONS_ID>" + prevdrId + " order by DISCOVERED_RELATIONS_ID";
			System.out.println("SQL Query: " + sql);
			PreparedStatement stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				count++;
				int DISCOVERED_RELATIONS_ID = rs
						.getInt("DISCOVERED_RELATIONS_ID");
				tempMNewsId = DISCOVERED_RELATIONS_ID;
				String CONCEPT_A = rs.getString("CONCEPT_A");
				String RAW_CONCEPT_A = rs.getString("RAW_CONCEPT_A");
				String IMPACT_A = rs.getString("IMPACT_A");
				String RAW_IMPACT_A = rs.getString("RAW_IMPACT_A");
				String OBJECT_A = rs.getString("OBJECT_A");
				String RAW_OBJECT_A = rs.getString("RAW_OBJECT_A");
				int NEWS_ID_A = rs.getInt("NEWS_ID_A");
				int SENTENCE_ID_A = rs.getInt("SENTENCE_ID_A");
				int CLAUSE_ID_A = rs.getInt("CLAUSE_ID_A");
				String IS_WEBSEARCH_A = rs.getString("IS_WEBSEARCH_A");
				String IS_PDF_A = rs.getString("IS_PDF_A");
				int url_A = rs.getInt("url_id_A");
				// DateUtils gives the date as a string that is parsed to a long. If parsing fails,
				// the generic catch ends the run before the id is saved.
				long posted_on_A = Long.parseLong(DateUtils
						.getLongDate(rs.getDate("posted_on_A")));
				String RELATION_NAME = rs.getString("RELATION_NAME");
				String RELATION_TYPE = rs.getString("RELATION_TYPE");
				String RELATION_CLASS = rs.getString("RELATION_CLASS");
				String RELATION_INFO = rs.getString("RELATION_INFO");
				String RELATION_MATCH = rs.getString("RELATION_MATCH");
				String CONCEPT_B = rs.getString("CONCEPT_B");
				String RAW_CONCEPT_B = rs.getString("RAW_CONCEPT_B");
				String IMPACT_B = rs.getString("IMPACT_B");
				String RAW_IMPACT_B = rs.getString("RAW_IMPACT_B");
				String OBJECT_B = rs.getString("OBJECT_B");
				String RAW_OBJECT_B = rs.getString("RAW_OBJECT_B");
				int NEWS_ID_B = rs.getInt("NEWS_ID_B");
				int SENTENCE_ID_B = rs.getInt("SENTENCE_ID_B");
				int CLAUSE_ID_B = rs.getInt("CLAUSE_ID_B");
				String IS_WEBSEARCH_B = rs.getString("IS_WEBSEARCH_B");
				String IS_PDF_B = rs.getString("IS_PDF_B");
				int url_B = rs.getInt("url_id_B");
				long posted_on_B = Long.parseLong(DateUtils
						.getLongDate(rs.getDate("posted_on_B")));
				// Only the incremental path reads session_id and process_id, so the full path
				// needs no such columns.
				int session_id = rs.getInt("session_id");
				int process_id = rs.getInt("process_id");

				news.setDISCOVERED_RELATIONS_ID(DISCOVERED_RELATIONS_ID);
				news.setCONCEPT_A(CONCEPT_A);
				news.setRAW_CONCEPT_A(RAW_CONCEPT_A);
				news.setIMPACT_A(IMPACT_A);
				news.setRAW_IMPACT_A(RAW_IMPACT_A);
				news.setOBJECT_A(OBJECT_A);
				news.setRAW_OBJECT_A(RAW_OBJECT_A);
				news.setNEWS_ID_A(NEWS_ID_A);
				news.setSENTENCE_ID_A(SENTENCE_ID_A);
				news.setCLAUSE_ID_A(CLAUSE_ID_A);
				news.setIS_WEBSEARCH_A(IS_WEBSEARCH_A);
				news.setIS_PDF_A(IS_PDF_A);
				news.setUrl_A(url_A);
				news.setPosted_on_A(posted_on_A);
				news.setRELATION_NAME(RELATION_NAME);
				news.setRELATION_TYPE(RELATION_TYPE);
				news.setRELATION_CLASS(RELATION_CLASS);
				news.setRELATION_INFO(RELATION_INFO);
				news.setRELATION_MATCH(RELATION_MATCH);
				news.setCONCEPT_B(CONCEPT_B);
				news.setRAW_CONCEPT_B(RAW_CONCEPT_B);
				news.setIMPACT_B(IMPACT_B);
				news.setRAW_IMPACT_B(RAW_IMPACT_B);
				news.setOBJECT_B(OBJECT_B);
				news.setRAW_OBJECT_B(RAW_OBJECT_B);
				news.setNEWS_ID_B(NEWS_ID_B);
				news.setSENTENCE_ID_B(SENTENCE_ID_B);
				news.setCLAUSE_ID_B(CLAUSE_ID_B);
				news.setIS_WEBSEARCH_B(IS_WEBSEARCH_B);
				news.setIS_PDF_B(IS_PDF_B);
				news.setUrl_B(url_B);
				news.setPosted_on_B(posted_on_B);
				news.setSession_id(session_id);
				news.setProcess_id(process_id);
				add.addData(news);

				// Commits after every 1000 rows of the instance-wide count, for example at counts
				// 1000 and 2000, so uncommitted work stays bounded.
				int tempC = count % 1000;
				if (tempC == 0) {
					add.commitData();
					System.out.println("COMMITING");
				}
			}
			// The final commit sends the remainder, such as 500 rows after a commit at 2000. The
			// id is written only when it reports success and at least one row was read, so a
			// failed commit makes the next run re-read from the old id.
			boolean committed = add.commitData();
			if (committed && tempMNewsId != 0) {
				FileUtil.writePrevNewsId(tempMNewsId,
						SolrUtils.PREV_DR_ID_PATH);
			}

			if (stmt != null)
				stmt.close();
		} catch (SQLException E) {
			E.printStackTrace();
		} catch (Exception E) {
			E.printStackTrace();
		}
	}

	/**
	 * Runs the query verbatim with no id filter, and it neither reads nor writes the saved id
	 * file, so every run re-indexes all matching rows.
	 */
	public void readSIRealtions(String query) {
		AddDataToSolr add = new AddDataToSolr();
		SIRealtions news = new SIRealtions();
		try {
			String sql = query;
			System.out.println("SQL Query: " + sql);
			PreparedStatement stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				count++;
				int DISCOVERED_RELATIONS_ID = rs
						.getInt("DISCOVERED_RELATIONS_ID");
				String CONCEPT_A = rs.getString("CONCEPT_A");
				String RAW_CONCEPT_A = rs.getString("RAW_CONCEPT_A");
				String IMPACT_A = rs.getString("IMPACT_A");
				String RAW_IMPACT_A = rs.getString("RAW_IMPACT_A");
				String OBJECT_A = rs.getString("OBJECT_A");
				String RAW_OBJECT_A = rs.getString("RAW_OBJECT_A");
				int NEWS_ID_A = rs.getInt("NEWS_ID_A");
				int SENTENCE_ID_A = rs.getInt("SENTENCE_ID_A");
				int CLAUSE_ID_A = rs.getInt("CLAUSE_ID_A");
				String IS_WEBSEARCH_A = rs.getString("IS_WEBSEARCH_A");
				String IS_PDF_A = rs.getString("IS_PDF_A");
				int url_A = rs.getInt("url_id_A");
				long posted_on_A = Long.parseLong(DateUtils
						.getLongDate(rs.getDate("posted_on_A")));
				String RELATION_NAME = rs.getString("RELATION_NAME");
				String RELATION_TYPE = rs.getString("RELATION_TYPE");
				String RELATION_CLASS = rs.getString("RELATION_CLASS");
				String RELATION_INFO = rs.getString("RELATION_INFO");
				String RELATION_MATCH = rs.getString("RELATION_MATCH");
				String CONCEPT_B = rs.getString("CONCEPT_B");
				String RAW_CONCEPT_B = rs.getString("RAW_CONCEPT_B");
				String IMPACT_B = rs.getString("IMPACT_B");
				String RAW_IMPACT_B = rs.getString("RAW_IMPACT_B");
				String OBJECT_B = rs.getString("OBJECT_B");
				String RAW_OBJECT_B = rs.getString("RAW_OBJECT_B");
				int NEWS_ID_B = rs.getInt("NEWS_ID_B");
				int SENTENCE_ID_B = rs.getInt("SENTENCE_ID_B");
				int CLAUSE_ID_B = rs.getInt("CLAUSE_ID_B");
				String IS_WEBSEARCH_B = rs.getString("IS_WEBSEARCH_B");
				String IS_PDF_B = rs.getString("IS_PDF_B");
				int url_B = rs.getInt("url_id_B");
				long posted_on_B = Long.parseLong(DateUtils
						.getLongDate(rs.getDate("posted_on_B")));

				news.setDISCOVERED_RELATIONS_ID(DISCOVERED_RELATIONS_ID);
				news.setCONCEPT_A(CONCEPT_A);
				news.setRAW_CONCEPT_A(RAW_CONCEPT_A);
				news.setIMPACT_A(IMPACT_A);
				news.setRAW_IMPACT_A(RAW_IMPACT_A);
				news.setOBJECT_A(OBJECT_A);
				news.setRAW_OBJECT_A(RAW_OBJECT_A);
				news.setNEWS_ID_A(NEWS_ID_A);
				news.setSENTENCE_ID_A(SENTENCE_ID_A);
				news.setCLAUSE_ID_A(CLAUSE_ID_A);
				news.setIS_WEBSEARCH_A(IS_WEBSEARCH_A);
				news.setIS_PDF_A(IS_PDF_A);
				news.setUrl_A(url_A);
				news.setPosted_on_A(posted_on_A);
				news.setRELATION_NAME(RELATION_NAME);
				news.setRELATION_TYPE(RELATION_TYPE);
				news.setRELATION_CLASS(RELATION_CLASS);
				news.setRELATION_INFO(RELATION_INFO);
				news.setRELATION_MATCH(RELATION_MATCH);
				news.setCONCEPT_B(CONCEPT_B);
				news.setRAW_CONCEPT_B(RAW_CONCEPT_B);
				news.setIMPACT_B(IMPACT_B);
				news.setRAW_IMPACT_B(RAW_IMPACT_B);
				news.setOBJECT_B(OBJECT_B);
				news.setRAW_OBJECT_B(RAW_OBJECT_B);
				news.setNEWS_ID_B(NEWS_ID_B);
				news.setSENTENCE_ID_B(SENTENCE_ID_B);
				news.setCLAUSE_ID_B(CLAUSE_ID_B);
				news.setIS_WEBSEARCH_B(IS_WEBSEARCH_B);
				news.setIS_PDF_B(IS_PDF_B);
				news.setUrl_B(url_B);
				news.setPosted_on_B(posted_on_B);
				add.addData(news);

				// The full path commits every 10000 rows instead of 1000, so each batch here is
				// ten times larger than in the incremental path.
				int tempC = count % 10000;
				if (tempC == 0) {
					add.commitData();
					System.out.println("COMMITING");
				}
			}
			add.commitData();
			if (stmt != null)
				stmt.close();
		} catch (SQLException E) {
			E.printStackTrace();
		} catch (Exception E) {
			E.printStackTrace();
		}
	}

	/**
	 * Expects args[0] to be the SQL query and args[1] to be the incremental flag, so it needs at
	 * least two arguments.
	 */
	public static void main(String[] args) {
		try {
			// A properties failure is only printed, and the run continues with whatever settings
			// SolrUtils already holds.
			SolrUtils.readProperties();
		} catch (Exception e) {
			e.printStackTrace();
		}
		IndexNews IN = new IndexNews();

		// Boolean.parseBoolean is true only for "true", ignoring case, so any other value, such as
		// "yes", selects the full re-index.
		boolean increamental = Boolean.parseBoolean(args[1]);
		if (increamental) {
			IN.readSIRealtionsINR(args[0]);
		} else {
			IN.readSIRealtions(args[0]);
		}

		IN.close();
	}

	/**
	 * Does the same work as main for callers inside the program: inr chooses the reader in the
	 * same way, and the connection is always closed at the end.
	 */
	public static void createindex(String query, String inr) {
		try {
			SolrUtils.readProperties();
		} catch (Exception e) {
			e.printStackTrace();
		}
		IndexNews IN = new IndexNews();

		boolean increamental = Boolean.parseBoolean(inr);
		if (increamental) {
			IN.readSIRealtionsINR(query);
		} else {
			IN.readSIRealtions(query);
		}

		IN.close();
	}

}
