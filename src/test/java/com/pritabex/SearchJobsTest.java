/*
 * Tests the search classes against documents added through AddDataToSolr or through the indexing
 * jobs. They check the order of results, the user, ontology and industry filters, the date window,
 * and what each main prints. Each test starts and ends with TestData.reset, so only its own
 * documents are in Solr.
 */
package com.pritabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritabex.SI.relation.searcher.SIRelation_Search;
import com.pritabex.SI.searcher.SISearchIndex;
import com.pritabex.index.AddDataToSolr;
import com.pritabex.search.SearchIndex;
import com.pritabex.search.SearchIndexTest;
import com.pritabex.utils.News;
import com.pritabex.utils.ReadDrugMap;
import com.pritabex.utils.SolrUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SearchJobsTest {

	@Before
	@After
	public void reset() throws Exception {
		TestData.reset();
	}

	/**
	 * Every document gets onto_id 6 and ce_id 9. The documents differ only in id, user, posted_on
	 * and title.
	 */
	static void news(AddDataToSolr add, int newsId, int user, long postedOn, String title) {
		News news = new News();
		news.setNewsId(newsId);
		news.setUser_id(user);
		news.setOnto_id(6);
		news.setCe_id(9);
		news.setPosted_on(postedOn);
		news.setTitle(title);
		add.addData(news);
	}

	/**
	 * Collects one field from each result map, in result order; a map without the field gives
	 * null.
	 */
	static List<Object> ids(List<? extends Map> results, String field) {
		List<Object> ids = new ArrayList<Object>();
		for (Map result : results) {
			ids.add(result.get(field));
		}
		return ids;
	}

	/**
	 * Three titles contain "trial" and news 4 does not. News 2 has the word twice and belongs to
	 * user 4; the others belong to user 5. commitData runs after the adds so that searches can see
	 * them.
	 */
	void indexNews() {
		AddDataToSolr add = new AddDataToSolr();
		news(add, 1, 5, 20260105000000L, "Drug trial in January");
		news(add, 2, 4, 20260301000000L, "Drug trial trial in March");
		news(add, 3, 5, 20260201000000L, "Drug trial in February");
		news(add, 4, 5, 20260201000000L, "Weather");
		add.commitData();
	}

	@Test
	public void searchIndexByRelevanceOrNewestFirstFilteredOnlyByAllThreeIds() throws Exception {
		indexNews();
		SearchIndex si = new SearchIndex();
		// Sorted by relevance, news 2 is expected first, since "trial" appears twice in its title.
		assertEquals(2, si.search("trial", false, 0, 0, 0).get(0).get("news_id"));
		// With true the results come newest first by posted_on, giving 2, 3, 1; news 4 has no
		// "trial" and is never returned.
		assertEquals(List.of(2, 3, 1), ids(si.search("trial", true, 0, 0, 0), "news_id"));
		// With all three ids given, news 2 from user 4 drops out.
		assertEquals(List.of(3, 1), ids(si.search("trial", true, 5, 6, 9), "news_id"));
		// When ce_id is 0, not even the user filter applies, so the filter is used only when all
		// three ids are non-zero.
		assertEquals(List.of(2, 3, 1), ids(si.search("trial", true, 5, 6, 0), "news_id"));

		String out = TestData.output(() -> SearchIndex.main(new String[] { "trial", "true", "5", "6", "9" }));
		assertTrue(out, out.contains("No. of results : 2"));
		assertTrue(out, out.contains("title: Drug trial in February"));
	}

	@Test
	public void searchIndexBetweenTwoDates() throws Exception {
		indexNews();
		// Dates are written month-day-year. The window ends before news 2 was posted, which leaves
		// 3 and 1.
		List<LinkedHashMap> res = new SearchIndex().search("trial", true, 0, 0, 0, "01-01-2026", "02-28-2026");
		assertEquals(List.of(3, 1), ids(res, "news_id"));

		// the end day is included whole, and an empty date leaves that end open
		AddDataToSolr add = new AddDataToSolr();
		// News 5 is posted in the afternoon of the end day, and it is still returned.
		news(add, 5, 5, 20260228153000L, "Drug trial late in February");
		add.commitData();
		res = new SearchIndex().search("trial", true, 0, 0, 0, "01-01-2026", "02-28-2026");
		assertEquals(List.of(5, 3, 1), ids(res, "news_id"));
		// An empty start date leaves the window open at the start, so only news 1 falls before the
		// end date.
		assertEquals(List.of(1), ids(new SearchIndex().search("trial", true, 0, 0, 0, "", "01-31-2026"), "news_id"));
	}

	@Test
	public void keyPhraseSearchMapsCkpIdToKeyphrase() throws Exception {
		TestData.sql(TestData.FIRST_NEWS,
				"insert into cluster_key_phrase (cluster_key_phrase_id, news_id, key_phrase) values"
						+ " (100, 1, 'DTS and SRS systems'), (101, 1, 'DTS only')");
		com.pritabex.SI.indexer.IndexNews.main(new String[0]);
		// Only key phrase 100 holds both terms joined by AND; 101 holds only DTS. The result maps
		// each ckp_id to its keyphrase.
		HashMap<Integer, String> phrases = SISearchIndex.getKeyPhrases("DTS AND SRS", SolrUtils.SOLR_PATH);
		assertEquals(Map.of(100, "DTS and SRS systems"), phrases);
		// With no arguments, main runs its own search, and its printed map holds the same single
		// entry.
		String out = TestData.output(() -> SISearchIndex.main(new String[0]));
		assertTrue(out, out.contains("{100=DTS and SRS systems}"));
	}

	@Test
	public void relationSearchFindsThePhrase() throws Exception {
		TestData.sql(TestData.FIRST_NEWS,
				TestData.SECOND_NEWS);
		IndexJobsTest.relation(1000, "labor market", 1, "jobs", 2);
		IndexJobsTest.relation(1001, "market of labor", 1, "jobs", 2);
		// "false" indexes both relations whatever the checkpoint holds.
		com.pritabex.SI.relation.indexer.IndexNews.createindex(IndexJobsTest.RELATIONS, "false");

		// The quoted phrase matches only 1000; in 1001 the two words are apart and in the other
		// order.
		assertEquals(1, SIRelation_Search.getResults("\"labor market\"", SolrUtils.SOLR_RELATION_PATH, 1000).size());
		// The single word labor matches both relations.
		List<Map> res = new SIRelation_Search().search("labor", false, 0, 0, 0);
		assertEquals(2, res.size());
		String out = TestData.output(() -> SIRelation_Search.main(new String[0]));
		assertTrue(out, out.contains("No. of results : 1"));
	}

	@Test
	public void drugSearchJoinsEachDrugWithItsAlternativesAndSortsByPubDate() throws Exception {
		AddDataToSolr add = new AddDataToSolr();
		add.addData(1, 9, 10, 6, 5, "http://a.example/1", 20260105000000L, "Lovenox study", "A study.");
		add.addData(2, 9, 11, 6, 5, "http://a.example/2", 20260301000000L, "Dosing", "Enoxaparin dosing.");
		add.addData(3, 9, 12, 6, 5, "http://a.example/3", 20260201000000L, "Aspirin", "Aspirin study.");
		add.commitData();
		// Searching "Lovenox" also finds news 2, through its text about enoxaparin, an alternative
		// name of the drug. The aspirin story is left out, and with "DATE" the newest comes first.
		ArrayList<HashMap> res = new SearchIndexTest().search("Lovenox", "DATE", 20);
		assertEquals(List.of(2, 1), ids(res, "news_id"));
		String out = TestData.output(() -> SearchIndexTest.main(new String[0]));
		assertTrue(out, out.contains("No. of results : 2"));
		// ReadDrugMap's main prints each drug followed by its alternatives.
		out = TestData.output(() -> ReadDrugMap.main(new String[0]));
		assertTrue(out, out.contains("lovenox : enoxaparin clexane"));
	}
}
