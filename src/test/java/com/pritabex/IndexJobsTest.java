/*
 * Tests run each indexing job against a real database and Solr. Rows go in through TestData.sql,
 * then the job's main or read method runs, then the Solr index and the checkpoint files are read
 * back. Most tests check that a checkpoint ends at the highest id indexed, even when that row is
 * not the last one read, so that a second run adds nothing. One test checks that an unreachable
 * Solr leaves every checkpoint at "0". Tables, indexes and checkpoints are emptied before and
 * after each test.
 */
package com.pritabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritabex.deleteindex.DeleteDataFromSolr;
import com.pritabex.index.AddPdfDataToSolr;
import com.pritabex.index.IndexNews;
import com.pritabex.index.IndexPdfNews;
import com.pritabex.utils.FileUtil;
import com.pritabex.utils.SolrUtils;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class IndexJobsTest {

	// the queries that the README gives
	static final String KEY_PHRASES = "select c.*, n.posted_on, n.channel_id, n.source from cluster_key_phrase c, news n"
			+ " where c.news_id = n.news_id";
	/**
	 * News is joined twice, so each relation row carries the posted_on of both of its news as
	 * posted_on_A and posted_on_B.
	 */
	static final String RELATIONS = "select d.*, a.posted_on as posted_on_A, b.posted_on as posted_on_B"
			+ " from discovered_relations d, news a, news b where d.news_id_A = a.news_id and d.news_id_B = b.news_id";

	/**
	 * Inserts a discovered_relations row whose relation_name is 'adds', session_id is 4 and
	 * process_id is 5; the two concepts are placed between single quotes in the SQL text as they
	 * are.
	 */
	static void relation(int id, String conceptA, int newsIdA, String conceptB, int newsIdB) throws Exception {
		TestData.sql("insert into discovered_relations (discovered_relations_id, concept_a, news_id_a, relation_name,"
				+ " concept_b, news_id_b, session_id, process_id) values (" + id + ", '" + conceptA + "', " + newsIdA
				+ ", 'adds', '" + conceptB + "', " + newsIdB + ", 4, 5)");
	}

	/**
	 * Resetting before a test means it does not depend on earlier runs; resetting after it means a
	 * test that fails midway leaves no rows, documents or checkpoints behind.
	 */
	@Before
	@After
	public void reset() throws Exception {
		TestData.reset();
	}

	@Test
	public void indexNewsAddsOnlyTheNewsPastTheCheckpoint() throws Exception {
		// The article goes into news_details under news id 1, so the indexed long_story_text must
		// come from that table.
		TestData.sql(TestData.FIRST_NEWS,
				"insert into news_details values (1, '" + TestData.ARTICLE + "', null)");
		// The three arguments are userId, ontoId and ceId, as the usage message checked below
		// names them.
		IndexNews.main(new String[] { "1", "2", "3" });
		SolrDocumentList docs = TestData.find(SolrUtils.SOLR_PATH, "*:*");
		assertEquals(1, docs.size());
		assertEquals("First", docs.get(0).getFieldValue("title"));
		// The posted_on date column comes back as a long: the day's digits, year first, followed
		// by six zeros for the time.
		assertEquals(20260102000000L, docs.get(0).getFieldValue("posted_on"));
		assertTrue(docs.get(0).getFieldValue("long_story_text").toString().contains("hospitals in Zürich"));

		// Only news 2 is added. Because find sorts by news_id, the new document is at index 1, and
		// a total of 2 shows that news 1 was not added again.
		TestData.sql(TestData.SECOND_NEWS);
		IndexNews.main(new String[] { "1", "2", "3" });
		docs = TestData.find(SolrUtils.SOLR_PATH, "*:*");
		assertEquals(2, docs.size());
		assertEquals("Second", docs.get(1).getFieldValue("title"));
		assertEquals("2", FileUtil.getPrevNewsId(SolrUtils.PREV_MNEWS_ID_PATH));

		// the higher id comes first from the table, yet the checkpoint is the highest id
		TestData.sql("insert into news values (4, 7, 'http://a.example/4', '2026-01-05', 'Fourth', 3, 'wire')",
				"insert into news values (3, 7, 'http://a.example/3', '2026-01-04', 'Third', 3, 'wire')");
		// Row 4 was inserted before row 3, yet the checkpoint is 4, so it is the largest id
		// indexed rather than the last one read.
		IndexNews.main(new String[] { "1", "2", "3" });
		assertEquals("4", FileUtil.getPrevNewsId(SolrUtils.PREV_MNEWS_ID_PATH));
		// With the checkpoint at 4, this run adds nothing, so the total stays at news 1 to 4.
		IndexNews.main(new String[] { "1", "2", "3" });
		assertEquals(4, TestData.find(SolrUtils.SOLR_PATH, "*:*").size());
	}

	@Test
	public void indexNewsWithTooFewArgumentsPrintsItsUsage() throws Exception {
		TestData.sql(TestData.FIRST_NEWS);
		// The job runs in its own JVM with this test's classpath, so that its printed output and
		// exit status can be read. Two arguments is one fewer than the usage asks for.
		Process p = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
				"com.pritabex.index.IndexNews", "1", "2").redirectErrorStream(true).start();
		// The output is read to its end before waitFor, so the child cannot block on a full pipe
		// while the test waits for it to exit.
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor());
		assertTrue(out, out.contains("USAGE: IndexNews <userId> <ontoId> <ceId>"));
		// Nothing is indexed, even though FIRST_NEWS is in the table.
		assertEquals(0, TestData.find(SolrUtils.SOLR_PATH, "*:*").size());
	}

	@Test
	public void readNewsIndexesTheCompleteMatchesOfOneUserOntologyAndIndustry() throws Exception {
		// Row 10 is the only match. Each of the other three rows differs from it in one thing:
		// status Pending, industry 8, or user 4.
		String columns = "insert into matched_news (mnews_id, news_id, user_id, onto_id, entity_industry_id, status,"
				+ " title_1, posted_on_1, score, event_company_1) values ";
		TestData.sql("insert into news_details values (1, '" + TestData.ARTICLE + "', null)",
				columns + "(10, 1, 5, 6, 9, 'Complete', 'Match', '2026-01-02', 0.5, 11)",
				columns + "(11, 1, 5, 6, 9, 'Pending', 'Pending', '2026-01-02', 0.5, 11)",
				columns + "(12, 1, 5, 6, 8, 'Complete', 'Other industry', '2026-01-02', 0.5, 11)",
				columns + "(13, 1, 4, 6, 9, 'Complete', 'Other user', '2026-01-02', 0.5, 11)");
		SolrUtils.readProperties();
		IndexNews in = new IndexNews();
		// readNews(5, 6, 9) must index only row 10, from the user, ontology and entity_industry_id
		// given.
		in.readNews(5, 6, 9);
		in.close();
		SolrDocumentList docs = TestData.find(SolrUtils.SOLR_PATH, "*:*");
		assertEquals(1, docs.size());
		SolrDocument doc = docs.get(0);
		assertEquals(10, doc.getFieldValue("mnews_id"));
		assertEquals("Match", doc.getFieldValue("title"));
		// score comes back as a float, and ce_id below holds the row's entity_industry_id.
		assertEquals(0.5f, doc.getFieldValue("score"));
		assertEquals(11, doc.getFieldValue("event_company_1"));
		assertEquals(5, doc.getFieldValue("user_id"));
		assertEquals(9, doc.getFieldValue("ce_id"));
		assertTrue(doc.getFieldValue("long_story_text").toString().contains("four hundred patients"));
		// The matched-news checkpoint is the mnews_id 10, and it is kept in the same file that
		// IndexNews.main uses for news ids.
		assertEquals("10", FileUtil.getPrevNewsId(SolrUtils.PREV_MNEWS_ID_PATH));

		// Row 15 is inserted before row 14, so the highest id is not the last one inserted.
		TestData.sql(columns + "(15, 1, 5, 6, 9, 'Complete', 'Later', '2026-01-02', 0.5, 11)",
				columns + "(14, 1, 5, 6, 9, 'Complete', 'Earlier', '2026-01-02', 0.5, 11)");
		in = new IndexNews();
		// The first call adds 14 and 15 and moves the checkpoint to 15. The second call on the
		// same instance adds nothing, which gives 1 + 2 = 3 documents.
		in.readNews(5, 6, 9);
		in.readNews(5, 6, 9);
		in.close();
		assertEquals("15", FileUtil.getPrevNewsId(SolrUtils.PREV_MNEWS_ID_PATH));
		assertEquals(3, TestData.find(SolrUtils.SOLR_PATH, "*:*").size());
	}

	@Test
	public void indexPdfNewsIndexesTheTextOfThePdf() throws Exception {
		TestData.sql("insert into pdf_matched_news (mnews_id, news_id, user_id, onto_id, entity_industry_id, status,"
				+ " title_1, posted_on_1, url_type) values (20, 2, 5, 6, 9, 'Complete', 'Report', '2026-02-03', 'PDF')");
		SolrUtils.readProperties();
		// The PDF's text is looked up as a file named by the news_id (2) with .txt under PDF_DATA.
		// Its directories may not exist yet, so they are created first.
		File pdfText = new File(SolrUtils.PDF_DATA, "2.txt");
		Files.createDirectories(pdfText.getParentFile().toPath());
		FileWriter out = new FileWriter(pdfText);
		out.write("Annual report\nof the clinic\n");
		out.close();
		try {
			IndexPdfNews.main(new String[] { "5", "6", "9" });
		} finally {
			// The file is deleted even if the job throws, so it cannot reach a later test.
			pdfText.delete();
		}
		SolrDocumentList docs = TestData.find(SolrUtils.SOLR_PATH, "*:*");
		assertEquals(1, docs.size());
		assertEquals("PDF", docs.get(0).getFieldValue("url_type"));
		// The newline inside the text is kept in long_story_text.
		assertTrue(docs.get(0).getFieldValue("long_story_text").toString().contains("Annual report\nof the clinic"));
		// PDF matches keep their own checkpoint, set to mnews_id 20.
		assertEquals("20", FileUtil.getPrevNewsId(SolrUtils.PREV_PDF_NEWS_ID_PATH));
	}

	@Test
	public void addPdfDataAddsItsDocumentAndDeleteDataEmptiesTheIndex() throws Exception {
		// With no arguments and empty tables, AddPdfDataToSolr adds one document titled "Hello".
		// DeleteDataFromSolr then empties the main index.
		AddPdfDataToSolr.main(new String[0]);
		SolrDocumentList docs = TestData.find(SolrUtils.SOLR_PATH, "*:*");
		assertEquals(1, docs.size());
		assertEquals("Hello", docs.get(0).getFieldValue("title"));
		DeleteDataFromSolr.main(new String[0]);
		assertEquals(0, TestData.find(SolrUtils.SOLR_PATH, "*:*").size());
	}

	@Test
	public void keyPhrasesAreIndexedFromTheCheckpointOrAllThatTheQuerySelects() throws Exception {
		TestData.sql(TestData.FIRST_NEWS,
				"insert into cluster_key_phrase (cluster_key_phrase_id, cluster_id, news_id, key_phrase, score,"
						+ " session_id, process_id) values (100, 1, 1, 'old phrase', 2, 4, 5),"
						+ " (101, 1, 1, 'DTS and SRS', 3, 4, 5)");
		// With the checkpoint at 100, only key phrase 101 is indexed.
		FileUtil.writePrevNewsId(100, SolrUtils.PREV_CKP_ID_PATH);
		// The key-phrase job has the same class name as the imported IndexNews, so it is named in
		// full.
		com.pritabex.SI.indexer.IndexNews.main(new String[0]);
		SolrDocumentList docs = TestData.find(SolrUtils.SOLR_PATH, "*:*");
		assertEquals(1, docs.size());
		assertEquals(101, docs.get(0).getFieldValue("ckp_id"));
		assertEquals("DTS and SRS", docs.get(0).getFieldValue("keyphrase"));
		// posted_on, channel_id and source come from the news row joined to the key phrase.
		assertEquals(20260102000000L, docs.get(0).getFieldValue("posted_on"));
		assertEquals(7, docs.get(0).getFieldValue("channel_id"));
		assertEquals("wire", docs.get(0).getFieldValue("source"));
		assertEquals("101", FileUtil.getPrevNewsId(SolrUtils.PREV_CKP_ID_PATH));

		// Only id, news and phrase are filled, and 103 goes in before 102.
		TestData.sql("insert into cluster_key_phrase (cluster_key_phrase_id, news_id, key_phrase) values"
				+ " (103, 1, 'later phrase'), (102, 1, 'earlier phrase')");
		// Both rows are added and the checkpoint becomes 103. The next run adds nothing, which
		// leaves 101, 102 and 103.
		com.pritabex.SI.indexer.IndexNews.main(new String[0]);
		assertEquals("103", FileUtil.getPrevNewsId(SolrUtils.PREV_CKP_ID_PATH));
		com.pritabex.SI.indexer.IndexNews.main(new String[0]);
		assertEquals(3, TestData.find(SolrUtils.SOLR_PATH, "*:*").size());

		// Given a query, the job indexes every row it selects, ignoring the checkpoint. All four
		// phrases are added to the three already there, giving 3 + 4 = 7.
		com.pritabex.SI.indexer.IndexNews.main(new String[] { KEY_PHRASES });
		assertEquals(7, TestData.find(SolrUtils.SOLR_PATH, "*:*").size());
		// session_id 4 reaches the document through c.* in the query.
		assertEquals(4, TestData.find(SolrUtils.SOLR_PATH, "keyphrase:old").get(0).getFieldValue("session_id"));
	}

	@Test
	public void checkpointsStayWhenSolrCannotBeReached() throws Exception {
		// Rows are set up for all four jobs, so that each would have something to index.
		TestData.sql(TestData.FIRST_NEWS, TestData.SECOND_NEWS,
				"insert into matched_news (mnews_id, news_id, user_id, onto_id, entity_industry_id, status, posted_on_1)"
						+ " values (10, 1, 5, 6, 9, 'Complete', '2026-01-02')",
				"insert into pdf_matched_news (mnews_id, news_id, user_id, onto_id, entity_industry_id, status,"
						+ " posted_on_1) values (20, 2, 5, 6, 9, 'Complete', '2026-02-03')",
				"insert into cluster_key_phrase (cluster_key_phrase_id, news_id, key_phrase) values (100, 1, 'phrase')");
		relation(1000, "labor market", 1, "jobs", 2);
		// Nothing listens on port 1, so every add to either Solr path fails.
		SolrUtils.SOLR_PATH = "http://localhost:1/solr/si-search/";
		SolrUtils.SOLR_RELATION_PATH = "http://localhost:1/solr/si-relation-search/";
		IndexNews in = new IndexNews();
		in.readSINews();
		in.readNews(5, 6, 9);
		in.close();
		IndexPdfNews pdf = new IndexPdfNews();
		pdf.readNews(5, 6, 9);
		pdf.close();
		com.pritabex.SI.indexer.IndexNews keyPhrases = new com.pritabex.SI.indexer.IndexNews();
		keyPhrases.readSINews();
		keyPhrases.close();
		com.pritabex.SI.relation.indexer.IndexNews relations = new com.pritabex.SI.relation.indexer.IndexNews();
		relations.readSIRealtionsINR(RELATIONS);
		relations.close();
		// Every checkpoint still reads "0", the value getPrevNewsId returns when reset has deleted
		// the file, so no failed job wrote a checkpoint.
		for (String path : new String[] { SolrUtils.PREV_MNEWS_ID_PATH, SolrUtils.PREV_PDF_NEWS_ID_PATH,
				SolrUtils.PREV_CKP_ID_PATH, SolrUtils.PREV_DR_ID_PATH }) {
			assertEquals(path, "0", FileUtil.getPrevNewsId(path));
		}
	}

	@Test
	public void relationsAreIndexedFromTheCheckpointOrAllThatTheQuerySelects() throws Exception {
		TestData.sql(TestData.FIRST_NEWS,
				TestData.SECOND_NEWS);
		relation(1000, "labor market", 1, "jobs", 2);
		// The checkpoint starts empty, so relation 1000 is indexed and "true" indexes only rows
		// past the checkpoint.
		com.pritabex.SI.relation.indexer.IndexNews.main(new String[] { RELATIONS, "true" });
		relation(1001, "employers", 1, "wages", 2);
		// Only 1001 is added, which makes 2 documents, and the checkpoint moves to 1001.
		com.pritabex.SI.relation.indexer.IndexNews.createindex(RELATIONS, "true");
		SolrDocumentList docs = TestData.find(SolrUtils.SOLR_RELATION_PATH, "*:*");
		assertEquals(2, docs.size());
		assertEquals("1001", FileUtil.getPrevNewsId(SolrUtils.PREV_DR_ID_PATH));
		docs = TestData.find(SolrUtils.SOLR_RELATION_PATH, "dr_id:1000");
		assertEquals("labor market", docs.get(0).getFieldValue("concept_A"));
		// posted_on_A comes from news 1 and posted_on_B from news 2, both as longs of the form
		// described above.
		assertEquals(20260102000000L, docs.get(0).getFieldValue("posted_on_A"));
		assertEquals(20260103000000L, docs.get(0).getFieldValue("posted_on_B"));
		assertEquals(5, docs.get(0).getFieldValue("process_id"));

		// the higher id is joined to the earlier news, so it is not the last row that the join hands back
		relation(1003, "hiring", 1, "jobs", 1);
		relation(1002, "wages", 2, "jobs", 2);
		// The checkpoint is 1003, the largest id, though it is not the last row returned.
		com.pritabex.SI.relation.indexer.IndexNews.createindex(RELATIONS, "true");
		assertEquals("1003", FileUtil.getPrevNewsId(SolrUtils.PREV_DR_ID_PATH));
		// A rerun adds nothing, which leaves 4 documents.
		com.pritabex.SI.relation.indexer.IndexNews.createindex(RELATIONS, "true");
		assertEquals(4, TestData.find(SolrUtils.SOLR_RELATION_PATH, "*:*").size());

		// "false" indexes all four rows whatever the checkpoint holds, so 4 + 4 = 8.
		com.pritabex.SI.relation.indexer.IndexNews.createindex(RELATIONS, "false");
		assertEquals(8, TestData.find(SolrUtils.SOLR_RELATION_PATH, "*:*").size());
	}
}
