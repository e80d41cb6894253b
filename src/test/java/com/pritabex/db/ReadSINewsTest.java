/*
 * Checks that ReadSINews reads only the news past the checkpoint and fills a News with that row's
 * fields and the article text stripped of markup. The class has no @Before, so its test resets at
 * its own start as well.
 */
package com.pritabex.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritabex.TestData;
import com.pritabex.utils.FileUtil;
import com.pritabex.utils.News;
import com.pritabex.utils.SolrUtils;

import org.junit.After;
import org.junit.Test;

public class ReadSINewsTest {

	@After
	public void cleanUp() throws Exception {
		TestData.reset();
	}

	@Test
	public void readsNewsPastTheCheckpointWithTheArticleText() throws Exception {
		TestData.reset();
		TestData.sql("insert into news values (1, 7, 'http://a.example/1', '2026-01-02', 'Old', 3, 'wire')",
				"insert into news values (2, 8, 'http://a.example/2', '2026-02-03', 'New', 3, 'blog')",
				"insert into news_details values (2, '" + TestData.ARTICLE + "', null)");
		// The checkpoint is set to 1, so only news 2 should be read.
		FileUtil.writePrevNewsId(1, SolrUtils.PREV_MNEWS_ID_PATH);

		ReadSINews reader = new ReadSINews();
		reader.readSINews();
		reader.close();

		assertEquals(1, reader.getNews().size());
		News news = reader.getNews().iterator().next();
		assertEquals(2, news.getNewsId());
		assertEquals(8, news.getChannelId());
		assertEquals("New", news.getTitle());
		assertEquals("blog", news.getSource());
		// The date column comes back as a long: the day's digits followed by six zeros.
		assertEquals(20260203000000L, news.getPosted_on());
		assertTrue(news.getLong_story_text().contains("four hundred patients"));
		// No '<' in the text shows that the HTML tags were removed.
		assertFalse(news.getLong_story_text().contains("<"));
	}
}
