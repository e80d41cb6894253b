/*
 * Collects minimal Solr documents (id, url and optional title and text) in a list and pushes them
 * to the Solr server in one add-and-commit step. The constructor must run before commitData, since
 * it calls ServerSolr.getSolrServer with SolrUtils.SOLR_PATH. main shows the order: load
 * properties, construct, add, commit.
 */
package com.pritabex.index;

import com.pritabex.utils.ServerSolr;
import com.pritabex.utils.SolrUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.common.SolrInputDocument;

public class AddPdfDataToSolr {
    Collection<SolrInputDocument> docs = null;
    public AddPdfDataToSolr(){
        ServerSolr s = new ServerSolr();
        s.getSolrServer(SolrUtils.SOLR_PATH);
        System.out.println("Got the server");
        docs = new ArrayList<SolrInputDocument>();
    }
    /**
     * Only news_id and url are always set; a null title or text leaves that field out.
     */
    public void addData(int news_id, String url, String title, String longstorytext){
        SolrInputDocument doc2 = new SolrInputDocument();
        doc2.addField( "news_id", news_id );
        doc2.addField( "url", url);
        if(title!=null)
            doc2.addField( "title", title);
        if(longstorytext!=null)
            doc2.addField( "long_story_text", longstorytext);

        docs.add(doc2);
    }

    public void commitData(){

        try {
            System.out.println(docs.size() + " size of docs");
            // There is no size check here, so an empty buffer is still sent and committed, and
            // failures are only printed, not returned to the caller.
            ServerSolr.server.add(docs);
            ServerSolr.server.commit();
            // Cleared only on success; after an exception the documents remain and go out with the
            // next call.
            docs.clear();
            System.out.println("successfull COmmit");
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

    }

    public static void main(String[] args) {
        SolrUtils.readProperties();
        AddPdfDataToSolr ad = new AddPdfDataToSolr();
        ad.addData(1,"sdlfjksdl","Hello","Illusionary NLP Team");
        ad.commitData();

    }

}
