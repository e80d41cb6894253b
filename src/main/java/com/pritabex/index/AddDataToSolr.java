/*
 * Buffers Solr documents built from news data and sends them to the Solr server in batches. Each
 * addData call turns one record into a new SolrInputDocument and appends it to the docs list.
 * Nothing reaches the server until commitData, which adds the whole buffer, commits, and empties
 * it. The constructor must run first: it calls ServerSolr.getSolrServer with SolrUtils.SOLR_PATH,
 * and commitData then uses the static ServerSolr.server.
 */
package com.pritabex.index;

import com.pritabex.utils.News;
import com.pritabex.utils.ServerSolr;
import com.pritabex.utils.SolrUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.common.SolrInputDocument;

public class AddDataToSolr {
	/**
	 * Pending documents, shared by all addData calls until a successful commitData clears them.
	 */
	Collection<SolrInputDocument> docs = null;
	public AddDataToSolr(){
		ServerSolr s = new ServerSolr();
		// The returned value is not kept; commitData reaches the server only through the static
		// ServerSolr.server field.
		s.getSolrServer(SolrUtils.SOLR_PATH);
		System.out.println("Got the server");
		docs = new ArrayList<SolrInputDocument>();
	}
	
	/**
	 * Title and long story text are left out of the document when null, while the other fields are
	 * always added; the date goes into a field named pub_date rather than posted_on.
	 */
	public void addData(int news_id, int ce_id, int mnewsid, int onto_id, int user_id, String url, long pub_date, String title, String longstorytext){
		
		SolrInputDocument doc2 = new SolrInputDocument();
		doc2.addField( "news_id", news_id );
		doc2.addField( "onto_id", onto_id );
		doc2.addField( "user_id", user_id);
		doc2.addField( "mnews_id", mnewsid);
		doc2.addField( "ce_id", ce_id);
		doc2.addField( "url", url);
		if(title!=null)
			doc2.addField( "title", title);
		if(longstorytext!=null)
			doc2.addField( "long_story_text", longstorytext);
		doc2.addField( "pub_date", pub_date);
		docs.add(doc2);
	}
	
	
	/**
	 * Copies the current News values into a fresh document, so callers can refill the same News
	 * object and pass it in again for the next record.
	 */
	public void addData(News news){
		
		SolrInputDocument doc2 = new SolrInputDocument();
		doc2.addField( "mnews_id", news.getMnewsId());
		doc2.addField( "news_id", news.getNewsId());
		doc2.addField( "channel_id", news.getChannelId());
		doc2.addField( "url", news.getUrl());
		doc2.addField( "title", news.getTitle());
		doc2.addField( "posted_on", news.getPosted_on());
		doc2.addField( "source", news.getSource());
		doc2.addField( "score", news.getScore());
		doc2.addField( "categorized_topic", news.getCategorziedTopic());
		doc2.addField( "is_blog", news.getIsBlog());
		doc2.addField( "event_geo_1", news.getEventGeo1());
		doc2.addField( "event_geo_2", news.getEventGeo2());
		doc2.addField( "event_geo_3", news.getEventGeo3());
		doc2.addField( "event_company_1", news.getEventCompany1());
		doc2.addField( "event_company_2", news.getEventCompany2());
		doc2.addField( "event_company_3", news.getEventCompany3());
		doc2.addField( "long_story_text", news.getLong_story_text());
		doc2.addField( "ce_id", news.getCe_id());
		doc2.addField( "onto_id", news.getOnto_id());
		doc2.addField( "user_id", news.getUser_id());
		// url_type is added only when it holds some non-whitespace text, so a value of only spaces
		// produces no field.
		if((news.getUrlType()!=null) && !(news.getUrlType().trim().equalsIgnoreCase("")))
			doc2.addField( "url_type", news.getUrlType());
		
		docs.add(doc2);
	}
		
	/**
	 * @return false when the documents could not be added and committed
	 */
	public boolean commitData(){
		
		try {
			System.out.println(docs.size() + " size of docs");
			// An empty buffer is not sent but still counts as success, so the method returns true
			// with nothing added.
			if(docs.size()>0){
				ServerSolr.server.add(docs);
				ServerSolr.server.commit();
				// Cleared only after both add and commit succeed; on any exception the documents
				// stay buffered and are sent again by the next commitData.
				docs.clear();
				System.out.println("successfull COmmit");
			}
			else{
				System.out.println("NO NEW DOCS");
			}
			return true;
		} catch (SolrServerException e) {
			e.printStackTrace();
			System.out.println(e+ " Solr Server Exetp");
		} catch (IOException e) {
			e.printStackTrace();
		}
		catch (Exception E){
			E.printStackTrace();
			System.out.println("Exception in addData "+ E);
		}
		return false;
	} 
	
	public static void main(String[] args) {

	}

}
