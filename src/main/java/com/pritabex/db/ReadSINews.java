/*
 * Loads news rows newer than a stored id from the database into an ordered set of News objects.
 * The constructor opens a connection through DatabaseConnection. readSINews reads the last id
 * through FileUtil from SolrUtils.PREV_MNEWS_ID_PATH and selects rows with a greater news_id. It
 * also fetches each story's long text over the same connection, so close must be called only after
 * reading.
 */
package com.pritabex.db;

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
import java.util.LinkedHashSet;
import java.util.Set;

public class ReadSINews
{
	private DatabaseConnection connect = null;
	Connection con = null;
	/**
	 * Keeps insertion order; readSINews adds without clearing, so repeated calls accumulate rows.
	 */
	public Set<News> News =new LinkedHashSet<News>();
		/**
		 * Counts rows read across all calls and is never reset.
		 */
		int count = 0;
	
	public ReadSINews()
	{
		connect = new DatabaseConnection();
		con = connect.connectDB();
		System.out.println("Connected to DB");
	}
	
	public void close()
	{
		try
		{
			con.close();
		} catch (SQLException e)
		{
			e.printStackTrace();
		}	
	}
	
	public void readSINews()
	{
		try
		{
			String prevMNewsId=FileUtil.getPrevNewsId(SolrUtils.PREV_MNEWS_ID_PATH);
			String sql=" select news_id, channel_id,url, posted_on, title,ce_id, source from news where news_id > ?";
			System.out.println("SQL Query: "+sql);
			PreparedStatement stmt = con.prepareStatement(sql);
			// trim removes surrounding whitespace that Long.parseLong would reject; a non-numeric
			// id throws and is caught below, leaving the set unchanged.
			stmt.setLong(1, Long.parseLong(prevMNewsId.trim()));
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
			{
				News news = new News();
				count++;
				int newsId = rs.getInt("news_id");
				int channelID = rs.getInt("channel_id");
				// The mnews id, topic, geo, company, score and blog fields get fixed defaults
				// rather than values from the row.
				int mnewsId= 0;	
				String url= rs.getString("url");
				String title= rs.getString("title");
				Date pub_date=rs.getDate("posted_on");
				String source=rs.getString("source");
				// Stores the publish date as a long parsed from the string DateUtils returns.
				long posted_on=Long.parseLong(DateUtils.getLongDate(pub_date));
				String categorziedTopic="";
				String eventGeo1="";
				String eventGeo2="";
				String eventGeo3="";
				int eventCompany1=0;
				int eventCompany2=0;
				int eventCompany3=0;
				float score=0;
				String isBlog="";
				String long_story_text=NewsLongStory.readLongStory(newsId,con);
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
				News.add(news);
				System.out.println("ADDING NEWSID :"+newsId);
			}
		}
		catch(SQLException E)
		{
			// Any exception ends the loop, but rows already added stay in the set.
			E.printStackTrace();
		}
		catch(Exception E){
			E.printStackTrace();
		}

	}
	

	public Set<News> getNews()
	{
		return News;
	}

	public void setNews(Set<News> news)
	{
		News = news;
	}
}
