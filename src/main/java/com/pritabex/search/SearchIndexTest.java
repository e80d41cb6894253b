package com.pritabex.search;

import com.pritabex.utils.ReadDrugMap;
import com.pritabex.utils.SolrUtils;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.impl.CommonsHttpSolrServer;
import org.apache.solr.client.solrj.impl.XMLResponseParser;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;

/**
 * This class is responsible for making queries to the solr servlet

 * and get the results back 
 *
 */

public class SearchIndexTest {
	
	private CommonsHttpSolrServer server = null;
	/**
	 * Maps a lower-cased, trimmed drug name to its lower-cased alternative, as built by
	 * ReadDrugMap.
	 */
	private HashMap drugMap = null;
	
	public SearchIndexTest(){
		
		//Read the list of drugs and its altenatives corresponding to it
		ReadDrugMap rdm = new ReadDrugMap();
		drugMap = rdm.getDrugMap();
		// Uses SolrUtils.SOLR_PATH as it stands at construction; main calls readProperties before
		// this.
		getSolrServer();
	}
	
	/**
	 * Get an Instance of a CommonHTTPSolrServer
	 */
	public void getSolrServer() {
		try {

			server = new CommonsHttpSolrServer(SolrUtils.SOLR_PATH);
			server.setParser(new XMLResponseParser());

		} catch (Exception e) {
			System.out.println("Server Solr " + e);

		}

	}
	
	
	/**
	 * Pass in the query and the sort criteria and the no. of results to be shown
	 * @param query
	 * @param criteria
	 * @param rows
	 * @return
	 */
	public ArrayList search(String query, String criteria, int rows){
		
		SolrQuery sQuery = new SolrQuery();
		String finalQuery = new String();
		//Check if a query has a drug and its alternative to link them together with the OR Operator
		String[] tokens = query.split("[ \t]+");
		for(String token: tokens){
			if (drugMap.containsKey(token.toLowerCase().trim())){
				// The token keeps its case and its alternative follows it: with "lovenox" mapped
				// to "alt", "Lovenox dose" becomes "Lovenox alt dose".
				finalQuery = finalQuery + " " + token.trim() + " " + drugMap.get(token.toLowerCase().trim());
			} else{
				finalQuery = finalQuery + " " + token.trim();
			}
		}
		
		finalQuery = finalQuery.trim();
		
		System.out.println(finalQuery);
		
		sQuery.add("q", finalQuery);
		// Any other criteria, compared case-insensitively, keeps relevance order; a null criteria
		// throws.
		if (criteria.equalsIgnoreCase("DATE")){
			sQuery.add("sort","pub_date desc");
		}
		
		//Get the term vectors of the fetched documents
		sQuery.add("qt", "tvrh");
		sQuery.add("tv.tf", "true");
		sQuery.add("tv", "true");
		sQuery.setRows(rows);
		// OR lets a document match the drug or its alternative instead of requiring both.
		sQuery.add("q.op", "OR");
		
		System.out.println(sQuery);
		return this.search(sQuery);
	}

	/**
	 * SOLR is queried here and a QueryResponse object is obtained
	 * Get results in the form of an ArrayList
	 * @param query
	 * @return
	 */
	public ArrayList search(SolrQuery query) {

		QueryResponse res;
		try {
			res = server.query(query);

			return getResults(res);

		} catch (Exception e) {
			e.printStackTrace();
			// Returns null on any failure, not an empty list.
			return null;
		}

	}

	/**
	 * Converts a QueryResponse Object to an ArrayList
	 * @param res
	 * @return
	 */
	public ArrayList getResults(QueryResponse res) {
		ArrayList results = new ArrayList();
		SolrDocument doc = null;
		SolrDocumentList docs = res.getResults();
		for (int j = 0; j < docs.size(); j++) {
			doc = docs.get(j);
			HashMap values = new HashMap();
			Iterator iterator = doc.iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();

				values.put(entry.getKey(), entry.getValue());
			}
			results.add(values);
		}
		return results;
	}
	
		
	public static void main(String[] args) throws MalformedURLException {
		
	    SolrUtils.readProperties();
	    long startTime = System.currentTimeMillis();
		SearchIndexTest si = new SearchIndexTest();
		ArrayList<HashMap> res = si.search("lovenox", "relevance", 20);
		
		long endTime = System.currentTimeMillis();
		
		System.out.println("Time taken is : " + (endTime- startTime) + "ms");
		System.out.println("No. of results : " + res.size());
		
		System.out.println();
	}

}
