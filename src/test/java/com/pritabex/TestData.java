/*
 * Helpers for the tests. reset empties the six tables, deletes the four checkpoint files and
 * removes every document from both Solr indexes. sql runs statements on one connection. find reads
 * documents back from Solr sorted by news_id. output captures what a job prints.
 */
package com.pritabex;

import com.pritabex.db.DatabaseConnection;
import com.pritabex.utils.SolrUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.Statement;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.impl.CommonsHttpSolrServer;
import org.apache.solr.common.SolrDocumentList;

/**
 * Empties the tables, indexes and checkpoint files the tests use, puts rows
 * in and reads back what Solr holds
 */
public class TestData {

	public static final String FIRST_NEWS = "insert into news values (1, 7, 'http://a.example/1', '2026-01-02', 'First', 3, 'wire')";
	public static final String SECOND_NEWS = "insert into news values (2, 7, 'http://a.example/2', '2026-01-03', 'Second', 3, 'wire')";

	/**
	 * The article paragraphs sit inside tags, a menu and a footer. Tests check that text from the
	 * paragraphs survives extraction and that no '<' remains.
	 */
	public static final String ARTICLE = "<html><head><title>Drug trial</title></head><body>"
			+ "<div class=\"menu\"><a href=\"/\">Home</a> | <a href=\"/news\">News</a></div>"
			+ "<h1>Lovenox trial shows results</h1><p>The trial of the blood thinner enrolled four hundred"
			+ " patients across twelve hospitals in Zürich over two years, and the researchers reported that the"
			+ " number of clots fell by a third among those who were given the drug every day.</p>"
			+ "<p>Doctors at the hospitals said that the results will change how patients are treated"
			+ " after surgery, though they warned that more studies are needed before the advice changes.</p>"
			+ "<div class=\"footer\">Copyright</div></body></html>";

	public static void reset() throws Exception {
		// Properties are read first, so that the checkpoint paths and Solr paths used below are
		// set.
		SolrUtils.readProperties();
		sql("truncate news, news_details, matched_news, pdf_matched_news, cluster_key_phrase, discovered_relations");
		for (String path : new String[] { SolrUtils.PREV_MNEWS_ID_PATH, SolrUtils.PREV_PDF_NEWS_ID_PATH,
				SolrUtils.PREV_CKP_ID_PATH, SolrUtils.PREV_DR_ID_PATH }) {
			// With the file gone, getPrevNewsId returns "0", as on a first run.
			new File(path).delete();
		}
		for (String path : new String[] { SolrUtils.SOLR_PATH, SolrUtils.SOLR_RELATION_PATH }) {
			CommonsHttpSolrServer server = new CommonsHttpSolrServer(path);
			server.deleteByQuery("*:*");
			// Committing makes the deletes visible to the next search.
			server.commit();
		}
	}

	public interface Job {
		void run() throws Exception;
	}

	/** What a job prints */
	public static String output(Job job) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Auto-flush is on, so everything printed reaches the buffer before it is read. The
		// original stream comes back in finally, even if the job throws.
		System.setOut(new PrintStream(bytes, true));
		try {
			job.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}

	public static SolrDocumentList find(String path, String query) throws Exception {
		SolrQuery sQuery = new SolrQuery(query);
		// At most 100 documents come back, more than any test indexes.
		sQuery.setRows(100);
		// Sorting by news_id fixes the order, so tests can pick documents by index.
		sQuery.add("sort", "news_id asc");
		return new CommonsHttpSolrServer(path).query(sQuery).getResults();
	}

	public static void sql(String... statements) throws Exception {
		// All statements run in the order given, on one connection that is closed after the last
		// one.
		Connection con = new DatabaseConnection().connectDB();
		Statement stmt = con.createStatement();
		for (String statement : statements) {
			stmt.execute(statement);
		}
		con.close();
	}
}
