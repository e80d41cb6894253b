/*
 * Buffers Solr input documents built from SICluster records and sends them to Solr in one batch.
 * The constructor asks ServerSolr for a server at SolrUtils.SOLR_PATH. addData maps each record's
 * getters onto named fields and appends one document to an in-memory list, and commitData adds and
 * commits the whole list before emptying it.
 */
package com.pritabex.SI.indexer;

import com.pritabex.utils.SICluster;
import com.pritabex.utils.ServerSolr;
import com.pritabex.utils.SolrUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.common.SolrInputDocument;

public class AddDataToSolr {
	/**
	 * Pending documents, filled by addData and emptied only after a successful add and commit.
	 */
	Collection<SolrInputDocument> docs = null;

	public AddDataToSolr() {
		ServerSolr s = new ServerSolr();
		s.getSolrServer(SolrUtils.SOLR_PATH);
		System.out.println("Got Server having Solr Path  "
				+ SolrUtils.SOLR_PATH);
		docs = new ArrayList<SolrInputDocument>();
	}

	public void addData(SICluster news) {

		SolrInputDocument doc2 = new SolrInputDocument();
		doc2.addField("ckp_id", news.getCluster_key_phrase_id());
		doc2.addField("news_id", news.getNews_id());
		doc2.addField("cluster_id", news.getCluster_id());
		doc2.addField("sentence_id", news.getSentence_id());
		doc2.addField("clause_id", news.getClause_id());
		doc2.addField("chunk_id", news.getChunk_id());
		doc2.addField("keyphrase", news.getKey_phrase());
		doc2.addField("phrase_rank", news.getPhrase_rank());
		doc2.addField("score", news.getScore());
		doc2.addField("posted_on", news.getPosted_on());	
		doc2.addField("is_websearch", news.getIs_websearch());
		doc2.addField("source", news.getSource());
		doc2.addField("channel_id", news.getChannel_id());
		doc2.addField("session_id", news.getSession_id());
		doc2.addField("process_id", news.getProcess_id());
		doc2.addField("url_id", news.getUrl_id());
		docs.add(doc2);

	}

	/**
	 * @return false when the documents could not be added and committed
	 */
	public boolean commitData() {
		try {
			System.out.println(docs.size() + " size of docs");
			if (docs.size() > 0) {
				// Sends to the static ServerSolr.server, not to the local instance created in the
				// constructor. If add or commit throws, the list is not cleared, so the same
				// documents are sent again on the next call.
				ServerSolr.server.add(docs);
				ServerSolr.server.commit();
				docs.clear();
				System.out.println("successfull COmmit");
			} else {
				System.out.println("NO NEW DOCS");
			}
			// An empty buffer still counts as success.
			return true;
		} catch (SolrServerException e) {
			e.printStackTrace();
			System.out.println(e + " Solr Server Exetp");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception E) {
			E.printStackTrace();
			System.out.println("Exception in addData " + E);
		}
		return false;
	}

	public static void main(String[] args) {
	}

}
