/*
 * Reads news rows from the database in ascending id order, starting after a checkpoint id kept in
 * a file, and indexes each row in Solr through an AddDataToSolr buffer. For every row, one reused
 * News object is filled, given the long story text fetched on the same connection, and handed to
 * addData. Every 1000th or 5000th row, depending on the method, triggers an intermediate commit.
 * After the loop a final commit runs, and only if it succeeds is the last id read written back as
 * the new checkpoint. The constructor opens the connection, and close must release it after
 * reading.
 */
package com.pritabex.index;

import com.pritabex.db.DatabaseConnection;
import com.pritabex.utils.DateUtils;
import com.pritabex.utils.FileUtil;
import com.pritabex.utils.News;
import com.pritabex.utils.NewsLongStory;
import com.pritabex.utils.SolrUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class IndexNews {
	private DatabaseConnection connect = null;
	Connection con = null;
	/**
	 * Rows read by this instance. It is never reset, so it carries across calls and decides when
	 * the periodic commits fall.
	 */
	int count=0;
	
	public IndexNews()
	{
		connect= new DatabaseConnection();
		con = connect.connectDB();
		System.out.println("Connected to DB");
		
	}
	public void close(){
		try {
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads matched_news rows with status Complete for one user, ontology and entity_industry_id.
	 * The three ids are both query filters and values copied into every document.
	 */
	public void readNews(int user_id, int onto_id, int ce_id){
		
		AddDataToSolr add = new AddDataToSolr();
		News news=new News();
		try
		{
			// Shares this checkpoint file with readSINews, so whichever method runs writes the id
			// the other will start after.
			String prevMNewsId = FileUtil.getPrevNewsId(SolrUtils.PREV_MNEWS_ID_PATH);
			int tempMNewsId=0;
			
			
			// Values are joined into the SQL text, so prevMNewsId must be text the database
			// accepts as a number.
			String sql = "select mnews_id, news_id, url_1, title_1, posted_on_1, categorized_topic, is_blog, source_1, score, event_geo_1, event_company_1, "+
				 "event_company_2, event_company_3, event_geo_2, EVENT_GEO_3 from matched_news where onto_id="+onto_id+" and entity_industry_id="+ce_id+
				 " and user_id="+user_id+" and status='Complete' and mnews_id>"+prevMNewsId+" order by mnews_id";	
			
			System.out.println("SQL Query: " + sql);
			PreparedStatement stmt = con.prepareStatement(sql);

			ResultSet rs = stmt.executeQuery();
			while(rs.next()){
				int tempC, newsId,mnewsId=0;
				String url,title,source,long_story_text,categorziedTopic,eventGeo1,eventGeo2,eventGeo3,isBlog;
				int eventCompany1,eventCompany2,eventCompany3;
				float score;
				long  posted_on;
				count++;
				newsId = rs.getInt("news_id");
				mnewsId = rs.getInt("mnews_id");
				// Rows come in mnews_id order, so after the loop this holds the highest id read.
				// For example, rows 101, 102 and 103 after a checkpoint of 100 leave 103.
				tempMNewsId = mnewsId;
				url = rs.getString("url_1");
				title = rs.getString("title_1");
				Date pub_date = rs.getDate("posted_on_1");
				// DateUtils.getLongDate must return digits only. Otherwise parseLong throws, the
				// outer catch ends the run, and neither the final commit nor the checkpoint write
				// happens.
				posted_on = Long.parseLong(DateUtils.getLongDate(pub_date));
				categorziedTopic = rs.getString("categorized_topic");
				eventGeo1 = rs.getString("event_geo_1");
				eventGeo2 = rs.getString("event_geo_2");
				eventGeo3 = rs.getString("event_geo_3");
				
				eventCompany1 = rs.getInt("event_company_1");
				eventCompany2 = rs.getInt("event_company_2");
				eventCompany3 = rs.getInt("event_company_3");
				
				score = rs.getFloat("score");
				source = rs.getString("source_1");
				isBlog = rs.getString("is_blog");
				long_story_text = NewsLongStory.readLongStory(newsId, con);
				
				// channel_id and url_type are never set in this method, so they keep the values of
				// the freshly built News.
				news.setOnto_id(onto_id);
				news.setCe_id(ce_id);
				news.setUser_id(user_id);
				news.setNewsId(newsId);
				news.setMnewsId(mnewsId);
				news.setTitle(title);
				news.setUrl(url);
				news.setPosted_on(posted_on);
				news.setCategorziedTopic(categorziedTopic); 
				news.setIsBlog(isBlog);
				news.setEventGeo1(eventGeo1);
				news.setEventGeo2(eventGeo2);
				news.setEventGeo3(eventGeo3);
				news.setEventCompany1(eventCompany1);
				news.setEventCompany2(eventCompany2); 
				news.setEventCompany3(eventCompany3);
				news.setScore(score);
				news.setSource(source); 
				news.setLong_story_text(long_story_text);
				add.addData(news);
				System.out.println("ADDING NEWSID :"+newsId);
				// With 12000 rows, commits happen at rows 5000 and 10000, and the final commitData
				// sends the last 2000. The result of these intermediate commits is ignored.
				tempC = count%5000;
				if(tempC==0){
					add.commitData();
					System.out.println("COMMITING");
				}
				
			}
			boolean committed = add.commitData();
			
			// tempMNewsId stays 0 when no row was read, so an empty result leaves the checkpoint
			// file untouched. A failed final commit does too, so the next run rereads the same
			// rows.
			if(committed && tempMNewsId!=0)
				FileUtil.writePrevNewsId(tempMNewsId,SolrUtils.PREV_MNEWS_ID_PATH);
			
			if(stmt!=null)
				stmt.close();
			
		}
		catch (SQLException E) {
			E.printStackTrace();
		}
		catch (Exception E) {
			E.printStackTrace();
		}
		
	}
	
	public void readSINews(){
		AddDataToSolr add = new AddDataToSolr();
		News news=new News();
		try
		{
			String prevMNewsId = FileUtil.getPrevNewsId(SolrUtils.PREV_MNEWS_ID_PATH);
			int tempMNewsId=0;
			
			
			// Reads every news row after the checkpoint with no user or ontology filter; the
			// checkpoint here is compared with news_id, not mnews_id.
			String sql = " select news_id, channel_id,url, posted_on, title,ce_id, source from news where news_id > "+prevMNewsId+" order by news_id";
			
			System.out.println("SQL Query: " + sql);
			PreparedStatement stmt = con.prepareStatement(sql);

			ResultSet rs = stmt.executeQuery();
			while(rs.next()){
				int tempC, newsId,mnewsId,channelID=0;
				String url,title,source,long_story_text,categorziedTopic,eventGeo1,eventGeo2,eventGeo3,isBlog;
				int eventCompany1,eventCompany2,eventCompany3;
				float score;
				long  posted_on;
				count++;
				newsId = rs.getInt("news_id");
				channelID = rs.getInt("channel_id");
				mnewsId =0;
				// the last news_id read is stored as the checkpoint for the next run
				tempMNewsId = newsId;
				url = rs.getString("url");
				title = rs.getString("title");
				Date pub_date = rs.getDate("posted_on");
				source = rs.getString("source");
				posted_on = Long.parseLong(DateUtils.getLongDate(pub_date));
				// Fields the news table does not supply are filled with blanks and zeros, so every
				// document gets the same set of fields as in readNews.
				categorziedTopic = "";
				eventGeo1 = "";
				eventGeo2 = "";
				eventGeo3 = "";
				
				eventCompany1 = 0;
				eventCompany2 = 0;
				eventCompany3 = 0;
				
				score = 0;
				isBlog = "";
				long_story_text = NewsLongStory.readLongStory(newsId, con);
				
				news.setOnto_id(0);
				news.setCe_id(0);
				news.setUser_id(0);
				news.setNewsId(newsId);
				news.setMnewsId(mnewsId);
				news.setChannelId(channelID);
				news.setTitle(title);
				news.setUrl(url);
				news.setPosted_on(posted_on);
				news.setCategorziedTopic(categorziedTopic); 
				news.setIsBlog(isBlog);
				news.setEventGeo1(eventGeo1);
				news.setEventGeo2(eventGeo2);
				news.setEventGeo3(eventGeo3);
				news.setEventCompany1(eventCompany1);
				news.setEventCompany2(eventCompany2); 
				news.setEventCompany3(eventCompany3);
				news.setScore(score);
				news.setSource(source); 
				news.setLong_story_text(long_story_text);
				add.addData(news);
				System.out.println("ADDING NEWSID :"+newsId);
				// Commits every 1000 rows here. For example, 3500 rows commit at rows 1000, 2000
				// and 3000, leaving 500 for the final commit.
				tempC = count%1000;
				if(tempC==0){
					add.commitData();
					System.out.println("COMMITING");
				}
				
			}
			boolean committed = add.commitData();
			
			if(committed && tempMNewsId!=0)
				FileUtil.writePrevNewsId(tempMNewsId,SolrUtils.PREV_MNEWS_ID_PATH);
			
			if(stmt!=null)
				stmt.close();
			
		}
		catch (SQLException E) {
			E.printStackTrace();
		}
		catch (Exception E) {
			E.printStackTrace();
		}
		
	}
		
	
	
	public static void main(String[] args) {
		
		if(args.length < 3){
			System.out.println("USAGE: IndexNews <userId> <ontoId> <ceId>");
			System.exit(0);
		}
		// the arguments are only checked to be numbers; readSINews does not use them
		Integer.parseInt(args[0]);
		Integer.parseInt(args[1]);
		Integer.parseInt(args[2]);
		// Loads the settings before anything is built, since AddDataToSolr and readSINews read
		// SolrUtils values such as SOLR_PATH and PREV_MNEWS_ID_PATH.
		SolrUtils.readProperties();
		IndexNews IN = new IndexNews();
		IN.readSINews();
		// Closes the connection opened in the constructor; readSINews closes only its statement.
		IN.close();

	}

}
