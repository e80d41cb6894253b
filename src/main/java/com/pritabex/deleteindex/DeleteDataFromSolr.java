/*
 * Empties the Solr index at SolrUtils.SOLR_PATH by deleting every document and committing. main
 * loads the properties before construction because the constructor reads that path.
 */
package com.pritabex.deleteindex;

import com.pritabex.utils.SolrUtils;

import org.apache.solr.client.solrj.impl.CommonsHttpSolrServer;
import org.apache.solr.client.solrj.impl.XMLResponseParser;

public class DeleteDataFromSolr
{
	private CommonsHttpSolrServer server = null;

	public DeleteDataFromSolr()
	{
		System.out.println(SolrUtils.SOLR_PATH);
		getSolrServer(SolrUtils.SOLR_PATH);
	}

	public void getSolrServer(String path)
	{
		try
		{
			server = new CommonsHttpSolrServer(path);
			server.setParser(new XMLResponseParser());
		} catch (Exception E)
		{
			System.out.println("Server Solr " + E);
		}
	}

	public void deleteData()
	{
		try
		{
			// The query *:* matches all documents, and the commit makes the deletion visible; a
			// failure is printed, not rethrown.
			server.deleteByQuery("*:*");
			server.commit();
			System.out.println("delete sucessfully");
		} catch (Exception E)
		{
			E.printStackTrace();
			System.out.println("Exception in deleteData " + E);
		}
	}
	public static void main(String[] args)
	{
		SolrUtils.readProperties();
		DeleteDataFromSolr del=new DeleteDataFromSolr();
		del.deleteData();
	}
}
