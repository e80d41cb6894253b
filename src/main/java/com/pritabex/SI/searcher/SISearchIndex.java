/*
 * Queries a Solr index through SolrJ and turns each hit into a map of field names to values.
 * getKeyPhrases and main then collect ckp_id to keyphrase pairs from those maps. The string search
 * overloads build a SolrQuery and pass it to search(SolrQuery), which uses the server set up by
 * getSolrServer in the constructor and converts the response with getResults. The no-argument
 * constructor uses SolrUtils.SOLR_RELATION_PATH, while main passes SolrUtils.SOLR_PATH.
 */
package com.pritabex.SI.searcher;

import com.pritabex.utils.SolrUtils;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.impl.CommonsHttpSolrServer;
import org.apache.solr.client.solrj.impl.XMLResponseParser;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;

public class SISearchIndex 
{
	/**
	 * Remains null when creation fails; search(SolrQuery) then catches the resulting exception and
	 * returns null.
	 */
	private CommonsHttpSolrServer server = null;

	public SISearchIndex()
	{
		getSolrServer(SolrUtils.SOLR_RELATION_PATH);
	}
	public SISearchIndex(String indexPath)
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
		
		
		if(sortByDate){
			sQuery.add("sort", "posted_on desc");
		}
		else{
			sQuery.setQueryType("dismax");
		}
		// Filters are added only when all three ids are nonzero; a single 0 drops every filter.
		if(user_id!=0&&onto_id!=0&&ce_id!=0){
			sQuery.add("fq", "user_id:"+user_id);
			sQuery.add("fq", "onto_id:"+onto_id);
			sQuery.add("fq", "ce_id:"+ce_id);
		}
		 sQuery.setRows(20);
		System.out.println(sQuery);
		return search(sQuery);
	}
	
	public List search(String query)
	{
		SolrQuery sQuery = new SolrQuery();
		System.out.println(query);
		sQuery.add("q", query);
		// getKeyPhrases uses this overload, so only the first 1000 hits become key phrases.
		sQuery.setRows(1000);
		System.out.println(sQuery);
		return search(sQuery);
	}
	
	public List search(SolrQuery query)
	{
		try
		{
			QueryResponse res = server.query(query);
			System.out.println(res.getElapsedTime());
			return getResults(res);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// On failure this returns null, and the for-each loop in getKeyPhrases or main then throws
		// NullPointerException.
		return null;
	}
	
	

	// Each document becomes a map of field name to value
	public List getResults(QueryResponse res)
	{
		List results = new LinkedList();
		SolrDocument doc = null;
		SolrDocumentList docs = res.getResults();
		for (int j = 0; j < docs.size(); j++)
		{
			doc = docs.get(j);
			// A plain HashMap does not keep the document's field order.
			Map values = new HashMap();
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
		HashMap<Integer,String> KeyPharseResults=new HashMap<Integer,String>();
		System.out.println(args.length);
		SolrUtils.readProperties();
		String indexPath=SolrUtils.SOLR_PATH;
		SISearchIndex si=new SISearchIndex(indexPath);
		List<HashMap> res=si.search("DTS AND SRS");
		System.out.println("No. of results : "+res.size());
		for(HashMap map:res)
		{
			 // Each hit must carry both ckp_id and keyphrase, or toString on a null value throws.
			 // A non-integer ckp_id throws NumberFormatException, and a repeated ckp_id overwrites
			 // the earlier phrase.
			 KeyPharseResults.put(Integer.parseInt(map.get("ckp_id").toString()),map.get("keyphrase").toString());
		}
		
		System.out.println(KeyPharseResults);
	}

	/**
	 * Builds a new searcher per call and maps each hit's integer ckp_id to its keyphrase text.
	 */
	public static HashMap<Integer,String> getKeyPhrases(String query,String indexPath) throws MalformedURLException
	{
		  HashMap<Integer, String> KeyPharseResults = new HashMap<Integer, String>();
		  SISearchIndex si = new SISearchIndex(indexPath);
		  List<HashMap> res = si.search(query);
		  for (HashMap map : res)
		  {
		   KeyPharseResults.put(Integer.parseInt(map.get("ckp_id").toString()),map.get("keyphrase").toString());
		  }
		  System.out.println(KeyPharseResults);
		  return KeyPharseResults;
	}
	
}
