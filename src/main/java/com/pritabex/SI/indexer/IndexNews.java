/*
 * Reads key-phrase rows joined with their news rows from the database, turns each row into an
 * SICluster and feeds it to the Solr indexer in AddDataToSolr, committing every 10000 rows and
 * once more at the end. With no argument it resumes after the cluster_key_phrase_id stored in a
 * checkpoint file and writes back the last id it indexed. With an argument, that argument is run
 * as the whole SQL query, and no checkpoint is read or written. main loads the properties before
 * connecting, and close releases the connection afterwards.
 */
package com.pritabex.SI.indexer;

import com.pritabex.db.DatabaseConnection;
import com.pritabex.utils.DateUtils;
import com.pritabex.utils.FileUtil;
import com.pritabex.utils.SICluster;
import com.pritabex.utils.SolrUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class IndexNews {	
	private DatabaseConnection connect = null;
	Connection con = null;
	
	/**
	 * Rows read so far by this object. It is not reset between calls, so batch boundaries follow
	 * the running total.
	 */
	int count=0;

	public IndexNews() {
		connect = new DatabaseConnection();
		con = connect.connectDB();
		System.out.println("Connected to DB");
	}

	public void close() {
		try {
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void readSINews() {
		

		AddDataToSolr add = new AddDataToSolr();
		// One SICluster is reused for every row. addData reads its values into a new document at
		// the time of the call, so overwriting it on the next row does not change documents
		// already buffered.
		SICluster news = new SICluster();
		try {

			String prevCKPId = FileUtil
					.getPrevNewsId(SolrUtils.PREV_CKP_ID_PATH);
			int tempMNewsId = 0;
			// Rows come in ascending cluster_key_phrase_id order, so the last row seen holds the
			// highest id, and that id becomes the next checkpoint.
			String sql = "select c.*,n.posted_on,n.channel_id,n.source from cluster_key_phrase c , news n where c.news_id = n.news_id and c.cluster_key_phrase_id >"
					+ prevCKPId + " order by c.cluster_key_phrase_id";

			System.out.println("SQL Query: " + sql);
			PreparedStatement stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				count++;
				int newsId = rs.getInt("news_id");
				int cluster_key_phrase_id = rs
						.getInt("cluster_key_phrase_id");
				Date pub_date = rs.getDate("posted_on");

				tempMNewsId = cluster_key_phrase_id;
				long posted_on = Long.parseLong(DateUtils.getLongDate(pub_date));
				int cluster_id = rs.getInt("cluster_id");
				int sentence_id = rs.getInt("sentence_id");
				int clause_id = rs.getInt("clause_id");
				int chunk_id = rs.getInt("chunk_id");
				int phrase_rank = rs.getInt("phrase_rank");
				String key_phrase = rs.getString("key_phrase");
				String source = rs.getString("source");
				int channel_id = rs.getInt("channel_id");
				int url_id = rs.getInt("url_id");
				
				// A null IS_WEBSEARCH column is stored as a single space.
				String is_websearch = " ";
				if (rs.getString("IS_WEBSEARCH") != null) {
					is_websearch = rs.getString("IS_WEBSEARCH");
				}
				int score= rs.getInt("score");
				
				news.setChunk_id(chunk_id);
				news.setClause_id(clause_id);
				news.setCluster_key_phrase_id(cluster_key_phrase_id);
				news.setCluster_id(cluster_id);
				news.setKey_phrase(key_phrase);
				news.setNews_id(newsId);
				news.setPhrase_rank(phrase_rank);
				news.setPosted_on(posted_on);
				news.setScore(score);
				news.setSentence_id(sentence_id);
				news.setSource(source);
				news.setChannel_id(channel_id);
				news.setIs_websearch(is_websearch);
				news.setUrl_id(url_id);
				// Add data to solr
				add.addData(news);
				System.out.println("ADDING NEWSID :" +news);
				
				// For example, 25000 rows give commits after rows 10000 and 20000, and the final
				// commit after the loop sends the remaining 5000.
				int tempC = count % 10000; 

				if(tempC == 0){
					// commit
					add.commitData();
					System.out.println("COMMITING");
				}

			}

			// The checkpoint moves forward only when this final commit succeeds and at least one
			// row was read. An exception inside the loop skips both, so the next run starts again
			// from the old checkpoint.
			boolean committed = add.commitData();
			// Remember the last indexed key phrase id for the next run
			if (committed && tempMNewsId != 0) {
				FileUtil.writePrevNewsId(tempMNewsId,
						SolrUtils.PREV_CKP_ID_PATH);
			}

			if (stmt != null)
				stmt.close();
		} catch (SQLException E) {
			E.printStackTrace();
		} catch (Exception E) {
			E.printStackTrace();
		}
	}
	public void readSINews(String query) {
	

		AddDataToSolr add = new AddDataToSolr();
		SICluster news = new SICluster();
		try {

			String sql = query;

			System.out.println("SQL Query: " + sql);
			PreparedStatement stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				count++;
				int newsId = rs.getInt("news_id");
				int cluster_key_phrase_id = rs
						.getInt("cluster_key_phrase_id");
				Date pub_date = rs.getDate("posted_on");

				long posted_on = Long.parseLong(DateUtils.getLongDate(pub_date));
				int cluster_id = rs.getInt("cluster_id");
				int sentence_id = rs.getInt("sentence_id");
				int clause_id = rs.getInt("clause_id");
				int chunk_id = rs.getInt("chunk_id");
				int phrase_rank = rs.getInt("phrase_rank");
				String key_phrase = rs.getString("key_phrase");
				String source = rs.getString("source");
				int channel_id = rs.getInt("channel_id");
				// Unlike the checkpoint mode, this mode needs the query's result to also supply
				// session_id and process_id columns, since getInt on a missing column throws
				// SQLException.
				int session_id = rs.getInt("session_id");
				int url_id = rs.getInt("url_id");
				int process_id = rs.getInt("process_id");
				String is_websearch = " ";
				if (rs.getString("IS_WEBSEARCH") != null) {
					is_websearch = rs.getString("IS_WEBSEARCH");
				}
				int score= rs.getInt("score");
				
				news.setChunk_id(chunk_id);
				news.setClause_id(clause_id);
				news.setCluster_key_phrase_id(cluster_key_phrase_id);
				news.setCluster_id(cluster_id);
				news.setKey_phrase(key_phrase);
				news.setNews_id(newsId);
				news.setPhrase_rank(phrase_rank);
				news.setPosted_on(posted_on);
				news.setScore(score);
				news.setSentence_id(sentence_id);
				news.setSource(source);
				news.setChannel_id(channel_id);
				news.setIs_websearch(is_websearch);
				news.setProcess_id(process_id);
				news.setSession_id(session_id);
				news.setUrl_id(url_id);
				// Add data to solr
					add.addData(news);
				
				int tempC = count % 10000;
				if(tempC == 0){
					// commit
					add.commitData();
					System.out.println("COMMITING");
				}

			}

			add.commitData();
			

			if (stmt != null)
				stmt.close();
		} catch (SQLException E) {
			E.printStackTrace();
		} catch (Exception E) {
			E.printStackTrace();
		}
	}

	public static void main(String[] args) {
		SolrUtils.readProperties();
		IndexNews IN = new IndexNews();
		
			// A first argument is taken as a complete SQL query.
			if (args.length > 0) {
				 IN.readSINews(args[0]);
			} else {
				IN.readSINews();
			}
			IN.close();
	}

}
