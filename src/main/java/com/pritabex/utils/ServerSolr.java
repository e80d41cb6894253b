/*
 * Creates a SolrJ HTTP client for a given base URL, prints that URL, and stores the client in a
 * static field shared by all instances.
 */
package com.pritabex.utils;

import org.apache.solr.client.solrj.impl.CommonsHttpSolrServer;
import org.apache.solr.client.solrj.impl.XMLResponseParser;

public class ServerSolr {
	public static CommonsHttpSolrServer server = null;
	

	/**
	 * On any exception the error is printed and server keeps its earlier value, which is null if
	 * no call has succeeded.
	 */
	public void getSolrServer(String SOLR_PATH){
		try {
			server = new CommonsHttpSolrServer(SOLR_PATH);
			System.out.println(server.getBaseURL());
			server.setParser( new XMLResponseParser() );
			} catch (Exception E) {
			System.out.println("Server Solr Exception "+ E);

		}
	}
}
