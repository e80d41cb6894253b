/*
 * Indexes matched PDF news for one user, ontology and entity_industry_id into Solr, resuming after
 * a checkpoint mnews_id kept in its own file. readNews selects the Complete rows of
 * pdf_matched_news in mnews_id order. For each row it fills one reused News object with the row's
 * fields, the PDF text from PdfText and the url_type. It then buffers the result in an
 * AddDataToSolr instance, which commits every 5000 rows and once more at the end. The checkpoint
 * advances only after that final commit succeeds.
 */
package com.pritabex.index;

import com.pritabex.db.DatabaseConnection;
import com.pritabex.utils.DateUtils;
import com.pritabex.utils.FileUtil;
import com.pritabex.utils.News;
import com.pritabex.utils.PdfText;
import com.pritabex.utils.SolrUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class IndexPdfNews {
    private DatabaseConnection connect = null;
    Connection con = null;
    int count=0;

    public IndexPdfNews()
    {
        connect= new DatabaseConnection();
        con = connect.connectDB();
        System.out.println("Connected to DB");

    }
    public void close(){
        try {
            con.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void readNews(int user_id, int onto_id, int ce_id){

        AddDataToSolr add = new AddDataToSolr();
        News news=new News();
        try
        {
            // Uses PREV_PDF_NEWS_ID_PATH, so this checkpoint moves independently of the one
            // IndexNews keeps.
            String prevMNewsId = FileUtil.getPrevNewsId(SolrUtils.PREV_PDF_NEWS_ID_PATH);
            int tempMNewsId=0;


            // url_type is selected here so that AddDataToSolr can add it whenever it holds
            // non-blank text.
            String sql = "select mnews_id, news_id, url_1, title_1, posted_on_1, categorized_topic, is_blog, source_1, score, event_geo_1, event_company_1, "+
                    "event_company_2, event_company_3, event_geo_2, EVENT_GEO_3, url_type from pdf_matched_news where onto_id="+onto_id+" and entity_industry_id="+ce_id+
                    " and user_id="+user_id +" and status='Complete' and mnews_id> "+prevMNewsId+" order by mnews_id";

            System.out.println("SQL Query: " + sql);
            PreparedStatement stmt = con.prepareStatement(sql);

            ResultSet rs = stmt.executeQuery();
            while(rs.next()){
                int tempC, newsId,mnewsId;
                String url,title,source,long_story_text,categorziedTopic,eventGeo1,eventGeo2,eventGeo3,isBlog, urlType;
                int eventCompany1,eventCompany2,eventCompany3;
                float score;
                long  posted_on;
                count++;
                newsId = rs.getInt("news_id");
                mnewsId = rs.getInt("mnews_id");
                System.out.println("mnews_id: "+mnewsId);
                // Ends as the highest mnews_id read, since rows are ordered by it.
                tempMNewsId = mnewsId;
                url = rs.getString("url_1");
                title = rs.getString("title_1");
                Date pub_date = rs.getDate("posted_on_1");
                // If getLongDate returns anything but digits, parseLong throws, and the generic
                // catch ends the whole run before the final commit.
                posted_on = Long.parseLong(DateUtils.getLongDate(pub_date));
                categorziedTopic = rs.getString("categorized_topic");
                eventGeo1 = rs.getString("event_geo_1");
                eventGeo2 = rs.getString("event_geo_2");
                eventGeo3 = rs.getString("event_geo_3");

                eventCompany1 = rs.getInt("event_company_1");
                eventCompany2 = rs.getInt("event_company_2");
                eventCompany3 = rs.getInt("event_company_3");

                score = rs.getFloat("score");
                source = rs.getString("source_1");
                isBlog = rs.getString("is_blog");
                // PdfText is given only the news_id, not this connection.
                long_story_text = PdfText.getPdfText(newsId);
                urlType = rs.getString("url_type");

                news.setOnto_id(onto_id);
                news.setCe_id(ce_id);
                news.setUser_id(user_id);
                news.setNewsId(newsId);
                news.setMnewsId(mnewsId);
                news.setTitle(title);
                news.setUrl(url);
                news.setPosted_on(posted_on);
                news.setCategorziedTopic(categorziedTopic);
                news.setIsBlog(isBlog);
                news.setEventGeo1(eventGeo1);
                news.setEventGeo2(eventGeo2);
                news.setEventGeo3(eventGeo3);
                news.setEventCompany1(eventCompany1);
                news.setEventCompany2(eventCompany2);
                news.setEventCompany3(eventCompany3);
                news.setScore(score);
                news.setSource(source);
                news.setLong_story_text(long_story_text);
                news.setUrlType(urlType);
                add.addData(news);
                // count is an instance field that is never reset. For example, 7000 rows commit at
                // row 5000, and the final commit sends the other 2000.
                tempC = count%5000;
                if(tempC==0){
                    add.commitData();
                    System.out.println("COMMITING");
                }

            }
            boolean committed = add.commitData();

            // A zero tempMNewsId means no rows were read, so the file is kept as is. A false
            // result from commitData also keeps it, and the next run picks up the same rows.
            if(committed && tempMNewsId!=0)
                FileUtil.writePrevNewsId(tempMNewsId, SolrUtils.PREV_PDF_NEWS_ID_PATH);

            if(stmt!=null)
                stmt.close();

        }
        catch (SQLException E) {
            // Only the message is printed here, with no stack trace; the run ends without the
            // final commit or the checkpoint write.
            System.out.println("READ NEWS ONE SQLException "+E);
        }
        catch (Exception E) {
            E.printStackTrace();
            System.out.println("READ NEWS END Exception "+E);
        }

    }


    public static void main(String[] args) {

        if(args.length < 3){
            System.out.println("USAGE: IndexNews <userId> <ontoId> <ceId>");
            System.exit(0);
        }
        // The ids are parsed before any connection is opened, so a non-numeric argument fails with
        // NumberFormatException first.
        int user_id = Integer.parseInt(args[0]);
        int onto_id = Integer.parseInt(args[1]);
        int ce_id = Integer.parseInt(args[2]);
        // Settings are loaded before construction, because AddDataToSolr reads SolrUtils.SOLR_PATH
        // and readNews reads the PDF checkpoint path.
        SolrUtils.readProperties();
        IndexPdfNews IN = new IndexPdfNews();
        IN.readNews(user_id, onto_id, ce_id);
        IN.close();

    }

}
