/*
 * Runs queries against a Solr index over HTTP with SolrJ and its XML response parser. Results come
 * back either as a list of per-document field maps or as the raw SolrDocumentList. Both string
 * search overloads build a SolrQuery and pass it to search(SolrQuery), which queries the shared
 * server and converts the response with getResults. Each constructor sets the server through
 * getSolrServer. The static getResults and main build their own server and do not touch an
 * instance.
 */
package com.pritabex.SI.relation.searcher;

import com.pritabex.utils.SolrUtils;

import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.impl.CommonsHttpSolrServer;
import org.apache.solr.client.solrj.impl.XMLResponseParser;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;

public class SIRelation_Search 
{
	/**
	 * Stays null if getSolrServer fails, because the exception is only printed. A later search
	 * then hits a NullPointerException, which search(SolrQuery) catches before returning null.
	 */
	private CommonsHttpSolrServer server = null;

	public SIRelation_Search()
	{
		getSolrServer(SolrUtils.SOLR_RELATION_PATH);
	}
	public SIRelation_Search(String indexPath)
	{
		getSolrServer(indexPath);
	}
	
	public void getSolrServer(String path)
	{
		try
		{
			server = new CommonsHttpSolrServer(path);
			server.setParser(new XMLResponseParser());
		}
		catch (Exception E)
		{
			System.out.println("Server Solr "+E);
		}	
	}
	public List search(String query,boolean sortByDate,int user_id,int onto_id,int ce_id) 
	{
		SolrQuery sQuery = new SolrQuery();
		System.out.println(query);
		sQuery.add("q", query);
		
		
		// Date sorting keeps the default parser with the newest posted_on first; otherwise qt is
		// set to dismax so that handler ranks by relevance.
		if(sortByDate){
			sQuery.add("sort", "posted_on desc");
		}
		else{
			sQuery.setQueryType("dismax");
		}
		// The filters apply only when every id is nonzero: with user 5, onto 0 and ce 7, no filter
		// is added at all.
		if(user_id!=0&&onto_id!=0&&ce_id!=0){
			sQuery.add("fq", "user_id:"+user_id);
			sQuery.add("fq", "onto_id:"+onto_id);
			sQuery.add("fq", "ce_id:"+ce_id);
		}
		
		
		// Caps the result at 20 hits, against 1000 in the single-argument overload.
		sQuery.setRows(20);
		System.out.println(sQuery);
		return search(sQuery);
	}
	
	public List search(String query)
	{
		SolrQuery sQuery = new SolrQuery();
		System.out.println(query);
		sQuery.add("q", query);
		sQuery.setRows(1000);
		System.out.println(sQuery);
		return search(sQuery);
	}
	
	public List search(SolrQuery query)
	{
		try
		{
			System.out.println("URL..."+server.getBaseURL());
			QueryResponse res = server.query(query);
			System.out.println(res.getElapsedTime());
			return getResults(res);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// A failed query yields null rather than an empty list, so callers must check for it.
		return null;
	}
	
	

	// Each document becomes a map of field name to value, keeping field order
	public List getResults(QueryResponse res)
	{
		List results = new LinkedList();
		SolrDocument doc = null;
		SolrDocumentList docs = res.getResults();
		for (int j = 0; j < docs.size(); j++)
		{
			doc = docs.get(j);
			Map values = new LinkedHashMap();
			// Copies every field entry of the document into the insertion-ordered map.
			for (Iterator i = doc.iterator(); i.hasNext();)
			{
				Map.Entry e2 = (Map.Entry) i.next();
				values.put(e2.getKey(), e2.getValue());
			}
			results.add(values);
		}
		return results;
	}

	public static void main(String args[]) throws MalformedURLException
	{
	
		SolrUtils.readProperties();
		String indexPath=SolrUtils.SOLR_RELATION_PATH;

		// Runs a quoted phrase query for up to 1000 rows and prints each hit's process_id field.
		SolrDocumentList docs = getResults("\"labor market\"",indexPath,1000);

		System.out.println("No. of results : "+docs.size());
		for (int j = 0; j < docs.size(); j++)
		{
			SolrDocument doc = docs.get(j);
			System.out.println(doc.getFieldValue("process_id"));

		}
	
	}

	/**
	 * Opens a new server on every call. A malformed indexPath throws MalformedURLException to the
	 * caller, while a failed query only prints and returns null.
	 */
	public static SolrDocumentList getResults(String query,String indexPath,int noofrows)
			throws MalformedURLException {
		SolrDocumentList docs=null;
		CommonsHttpSolrServer server = new CommonsHttpSolrServer(indexPath);
		server.setParser(new XMLResponseParser());
		SolrQuery sQuery = new SolrQuery();
		System.out.println(query);
		sQuery.add("q", query);
		sQuery.setRows(noofrows);
		try
		{
			QueryResponse res = server.query(sQuery);
			docs=res.getResults();
		} catch (SolrServerException e)
		{
			e.printStackTrace();
		}
		
		return docs;
	}
}
