package com.pritabex.search;

import com.pritabex.utils.DateUtils;
import com.pritabex.utils.SolrUtils;

import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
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
public class SearchIndex {

	/**
	 * Stays null if getSolrServer fails; search(SolrQuery) then catches the resulting exception
	 * and returns null.
	 */
	private CommonsHttpSolrServer server = null;

	public SearchIndex() {

		// Defaulting to SOLR_PATH present in SolrUtils
		getSolrServer(SolrUtils.SOLR_PATH);
	}

	public SearchIndex(String indexPath) {

		getSolrServer(indexPath);
	}

	/**
	 * Get an Instance of a CommonHTTPSolrServer
	 */
	public void getSolrServer(String path) {

		try {

			// Replaces any earlier server on this instance, so calling this again switches the
			// index path.
			server = new CommonsHttpSolrServer(path);
			server.setParser(new XMLResponseParser());

		} catch (Exception e) {
			System.out.println("Server Solr " + e);

		}

	}

	/**
	 * Search for a query given the corresponding user_id, onto_id, ce_id and the
	 * sort by option. If this option is set to true SOLR sorts the search
	 * results in descending order w.r.t their posted on (date/time) Else the
	 * search results are sorted using the dismax query type feature available
	 * in SOLR. The id filters are only applied when all three ids are non-zero.
	 * 
	 * @param query
	 * @param sortByDate
	 * @param user_id
	 * @param onto_id
	 * @param ce_id
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<LinkedHashMap> search(String query, boolean sortByDate,
			int user_id, int onto_id, int ce_id) {

		SolrQuery sQuery = new SolrQuery();

		System.out.println(query);
		sQuery.add("q", query);
		if (sortByDate) {
			sQuery.add("sort", "posted_on desc");
		} else {

			sQuery.setQueryType("dismax");
		}
		// All three ids must be non-zero for any id filter to apply; if one is 0, none are added
		// and the search covers every user, onto and ce.
		if (user_id != 0 && onto_id != 0 && ce_id != 0) {
			sQuery.add("fq", "user_id:" + user_id);
			sQuery.add("fq", "onto_id:" + onto_id);
			sQuery.add("fq", "ce_id:" + ce_id);
		}

		// Returns at most 20 documents; the date-range variant asks for Integer.MAX_VALUE rows
		// instead.
		sQuery.setRows(20);
		System.out.println(sQuery);
		return this.search(sQuery);
	}

	/**
	 * If sortByDate is not passed this method is called. Default value for
	 * sortByDate is false
	 * 
	 * @param query
	 * @param user_id
	 * @param onto_id
	 * @param ce_id
	 * @return
	 */
	public List search(String query, int user_id, int onto_id, int ce_id) {
		return search(query, false, user_id, onto_id, ce_id);
	}

	/**
	 * Search for a query given the start date and the end date(inclusive)
	 * Eg: search(query,sortByDate,user_id,onto_id,ce_id,start_date,end_date)
	 * 
	 * @param query
	 * @param sortByDate
	 * @param user_id
	 * @param onto_id
	 * @param ce_id
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List search(String query, boolean sortByDate, int user_id,
			int onto_id, int ce_id, String startDate, String endDate) {
		SolrQuery sQuery = new SolrQuery();

		sQuery.add("q", query);
		// getLongDate returns "0" when the text does not parse as MM-dd-yyyy, so an unparsable
		// date counts as not set below.
		long sDate = Long.parseLong(DateUtils.getLongDate(startDate,
				"MM-dd-yyyy"));
		long eDate = Long
				.parseLong(DateUtils.getLongDate(endDate, "MM-dd-yyyy"));

		sQuery.setRows(Integer.MAX_VALUE);
		if (sortByDate) {
			sQuery.add("sort", "posted_on desc");
		} else {

			sQuery.setQueryType("dismax");
		}
		if (user_id != 0 && onto_id != 0 && ce_id != 0) {
			sQuery.add("fq", "user_id:" + user_id);
			sQuery.add("fq", "onto_id:" + onto_id);
			sQuery.add("fq", "ce_id:" + ce_id);
		}
		// When both dates are 0 no date filter is added.
		if (sDate != 0 && eDate != 0) { // Both the Dates are set
			// End date made inclusive: "03-15-2010" becomes 20100315000000, plus 235959 gives
			// 20100315235959, the last second of that day in the yyyyMMddHHmmss form.
			sQuery.add("fq", "posted_on:[" + sDate + " TO " + (eDate + 235959) + "]");
		} else if (sDate != 0 && eDate == 0) { // Only start date is set
			sQuery.add("fq", "posted_on:[" + sDate + " TO " + "* ]");
		} else if (sDate == 0 && eDate != 0) { // Only End date is set
			sQuery.add("fq", "posted_on:[" + " * TO " + (eDate + 235959) + "]");
		}

		System.out.println(sQuery);
		return this.search(sQuery);
	}

	/**
	 * If sortByDate is not passed ,then by default it is set to false
	 * 
	 * @param query
	 * @param user_id
	 * @param onto_id
	 * @param ce_id
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public List search(String query, int user_id, int onto_id, int ce_id,
			String startDate, String endDate) {
		return search(query, false, user_id, onto_id, ce_id, startDate, endDate);
	}

	/**
	 * SOLR is queried here and a QueryResponse object is obtained Get results
	 * in the form of a List
	 * 
	 * @param query
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<LinkedHashMap> search(SolrQuery query) {

		QueryResponse res;
		try {
			res = server.query(query);
			System.out.println(res.getElapsedTime());
			// Any failure, including a null server, returns null rather than an empty list, so
			// callers must check for null.
			return getResults(res);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Converts a QueryResponse Object to a List
	 * 
	 * @param res
	 * @return
	 */
	public List<LinkedHashMap> getResults(QueryResponse res) {
		// LinkedHashMap keeps each document's fields in the order the document iterator yields
		// them.
		List<LinkedHashMap> results = new LinkedList<LinkedHashMap>();
		SolrDocument doc = null;
		SolrDocumentList docs = res.getResults();
		for (int j = 0; j < docs.size(); j++) {
			doc = docs.get(j);
			LinkedHashMap values = new LinkedHashMap();
			Iterator iterator = doc.iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();

				values.put(entry.getKey(), entry.getValue());
			}
			results.add(values);
		}
		return results;
	}

	/**
	 * Expects args query, sortByDate, user_id, onto_id and ce_id; readProperties runs before
	 * SOLR_PATH is taken.
	 */
	public static void main(String[] args) throws MalformedURLException {
		System.out.println(args.length);
		SolrUtils.readProperties();
		String indexPath = SolrUtils.SOLR_PATH;
		SearchIndex si = new SearchIndex(indexPath);

		List<LinkedHashMap> res = si.search(args[0], Boolean
				.parseBoolean(args[1]), Integer.parseInt(args[2]), Integer
				.parseInt(args[3]), Integer.parseInt(args[4]));
		System.out.println("No. of results : " + res.size());
		int count = 0;
		for (LinkedHashMap map : res) {
			System.out.println(++count);
			System.out.println("mnews_id: " + map.get("mnews_id"));
			System.out.println("news_id: " + map.get("news_id"));
			System.out.println("posted on: " + map.get("posted_on"));
			System.out.println("url: " + map.get("url"));
			System.out.println("onto_id: " + map.get("onto_id"));
			System.out.println("user_id: " + map.get("user_id"));
			System.out.println("ce_id: " + map.get("ce_id"));
			System.out.println("title: " + map.get("title"));
			System.out.println("url_type: " + map.get("url_type"));
			System.out.println("long_story_text: " + map.get("long_story_text"));
			System.out.println();
		}

	}
}
