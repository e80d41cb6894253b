/*
 * Buffers Solr input documents built from SIRealtions records and sends them in one batch to the
 * Solr server obtained for SolrUtils.SOLR_RELATION_PATH. Each document flattens a relation into
 * three groups of fields: the A side, the relation itself and the B side. Each side carries its
 * concept, impact and object in plain and raw form, plus its news, sentence, clause and url
 * identifiers, and the document then adds session and process ids. addData only appends to memory,
 * and nothing reaches Solr until commitData.
 */
package com.pritabex.SI.relation.indexer;

import com.pritabex.utils.SIRealtions;
import com.pritabex.utils.ServerSolr;
import com.pritabex.utils.SolrUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.common.SolrInputDocument;

public class AddDataToSolr {
    /**
     * Documents waiting for commitData, cleared only after both add and commit succeed.
     */
    Collection<SolrInputDocument> docs = null;

    public AddDataToSolr() {
        ServerSolr s = new ServerSolr();
        s.getSolrServer(SolrUtils.SOLR_RELATION_PATH);
        System.out.println("Got Server having Solr Path  "
                + SolrUtils.SOLR_RELATION_PATH);
        docs = new ArrayList<SolrInputDocument>();
    }

    public void addData(SIRealtions news) {


        SolrInputDocument doc2 = new SolrInputDocument();
        // Fields for side A and side B use the same names with suffix _A or _B, giving one flat
        // document per relation.
        doc2.addField("dr_id", news.getDISCOVERED_RELATIONS_ID());

        doc2.addField("concept_A", news.getCONCEPT_A());
        doc2.addField("raw_concept_A", news.getRAW_CONCEPT_A());
        doc2.addField("impact_A", news.getIMPACT_A());
        doc2.addField("raw_impact_A", news.getRAW_IMPACT_A());
        doc2.addField("object_A", news.getOBJECT_A());
        doc2.addField("raw_object_A", news.getRAW_OBJECT_A());

        doc2.addField("news_id_A", news.getNEWS_ID_A());
        doc2.addField("sentence_id_A", news.getSENTENCE_ID_A());
        doc2.addField("clause_id_A", news.getCLAUSE_ID_A());
        doc2.addField("is_websearch_A", news.getIS_WEBSEARCH_A());
        doc2.addField("is_pdf_A", news.getIS_PDF_A());
        doc2.addField("url_id_A", news.getUrl_A());
        doc2.addField("posted_on_A", news.getPosted_on_A());

        doc2.addField("relation_name", news.getRELATION_NAME());
        doc2.addField("relation_type", news.getRELATION_TYPE());
        doc2.addField("relation_class", news.getRELATION_CLASS());
        doc2.addField("relation_info", news.getRELATION_INFO());
        doc2.addField("relation_match", news.getRELATION_MATCH());


        doc2.addField("concept_B", news.getCONCEPT_B());
        doc2.addField("raw_concept_B", news.getRAW_CONCEPT_B());
        doc2.addField("impact_B", news.getIMPACT_B());
        doc2.addField("raw_impact_B", news.getRAW_IMPACT_B());
        doc2.addField("object_B", news.getOBJECT_B());
        doc2.addField("raw_object_B", news.getRAW_OBJECT_B());

        doc2.addField("news_id_B", news.getNEWS_ID_B());
        doc2.addField("sentence_id_B", news.getSENTENCE_ID_B());
        doc2.addField("clause_id_B", news.getCLAUSE_ID_B());
        doc2.addField("is_websearch_B", news.getIS_WEBSEARCH_B());
        doc2.addField("is_pdf_B", news.getIS_PDF_B());
        doc2.addField("url_id_B", news.getUrl_B());
        doc2.addField("posted_on_B", news.getPosted_on_B());

        doc2.addField("session_id", news.getSession_id());
        doc2.addField("process_id", news.getProcess_id());

        docs.add(doc2);
    }

    /**
     * @return false when the documents could not be added and committed
     */
    public boolean commitData() {
        try {
            System.out.println(docs.size() + " size of docs");
            if (docs.size() > 0) {
                // Logs the base URL of the static ServerSolr.server. That is the server the batch
                // is sent to, rather than the instance created in the constructor.
                System.out.println("Adding docs to " + ServerSolr.server.getBaseURL());
                ServerSolr.server.add(docs);
                ServerSolr.server.commit();
                // Reached only after add and commit both return. If either throws, the documents
                // stay buffered and are sent again with the next call.
                docs.clear();
                System.out.println("successfull Commit");
            } else {
                System.out.println("NO NEW DOCS");
            }
            // Returns true also when nothing was buffered, while every caught exception falls
            // through to false.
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
