package com.pritabex.utils;

/**
 * Holder for one key phrase row; int fields start at 0 and String fields at null, unlike News
 * which uses "".
 */
public class SICluster {
	private int cluster_key_phrase_id;
	private int cluster_id;
	private int news_id;
	private int sentence_id;
	private int clause_id;
	private int chunk_id;
	private String key_phrase;
	private int phrase_rank;
	/**
	 * Score is an int here but a float in News.
	 */
	private int score;
	private String is_websearch;
	private String source;
	private int channel_id;
	private int session_id;
	private int process_id;

	@Override
	public String toString() {
		// Leaves out session_id, process_id and url_id, so two objects that differ only in those
		// print the same.
		return "SICluster [cluster_key_phrase_id=" + cluster_key_phrase_id
				+ ", cluster_id=" + cluster_id + ", news_id=" + news_id
				+ ", sentence_id=" + sentence_id + ", clause_id=" + clause_id
				+ ", chunk_id=" + chunk_id + ", key_phrase=" + key_phrase
				+ ", phrase_rank=" + phrase_rank + ", score=" + score
				+ ", is_websearch=" + is_websearch + ", source=" + source
				+ ", channel_id=" + channel_id + ", posted_on=" + posted_on
				+ "]";
	}

	/**
	 * Declared after toString, yet like every field initialized before the object is used, so the
	 * order of declarations has no effect on toString output.
	 */
	private int url_id=0;
	/**
	 * Long, unlike the int id fields; News also holds posted_on as a long.
	 */
	private long posted_on = 0;

	/**
	 * @return the cluster_key_phrase_id
	 */
	public int getCluster_key_phrase_id() {
		// Accessors keep the underscore field names, so the bean property names are
		// cluster_key_phrase_id and so on rather than camel case.
		return cluster_key_phrase_id;
	}

	/**
	 * @param cluster_key_phrase_id
	 *            the cluster_key_phrase_id to set
	 */
	public void setCluster_key_phrase_id(int cluster_key_phrase_id) {
		this.cluster_key_phrase_id = cluster_key_phrase_id;
	}

	/**
	 * @return the news_id
	 */
	public int getNews_id() {
		return news_id;
	}

	/**
	 * @param news_id
	 *            the news_id to set
	 */
	public void setNews_id(int news_id) {
		this.news_id = news_id;
	}

	/**
	 * @return the sentence_id
	 */
	public int getSentence_id() {
		return sentence_id;
	}

	/**
	 * @param sentence_id
	 *            the sentence_id to set
	 */
	public void setSentence_id(int sentence_id) {
		this.sentence_id = sentence_id;
	}

	/**
	 * @return the clause_id
	 */
	public int getClause_id() {
		return clause_id;
	}

	/**
	 * @param clause_id
	 *            the clause_id to set
	 */
	public void setClause_id(int clause_id) {
		this.clause_id = clause_id;
	}

	/**
	 * @return the chunk_id
	 */
	public int getChunk_id() {
		return chunk_id;
	}

	/**
	 * @param chunk_id
	 *            the chunk_id to set
	 */
	public void setChunk_id(int chunk_id) {
		this.chunk_id = chunk_id;
	}

	/**
	 * @return the key_phrase
	 */
	public String getKey_phrase() {
		return key_phrase;
	}

	/**
	 * @param key_phrase
	 *            the key_phrase to set
	 */
	public void setKey_phrase(String key_phrase) {
		this.key_phrase = key_phrase;
	}

	/**
	 * @return the phrase_rank
	 */
	public int getPhrase_rank() {
		return phrase_rank;
	}

	/**
	 * @param phrase_rank
	 *            the phrase_rank to set
	 */
	public void setPhrase_rank(int phrase_rank) {
		this.phrase_rank = phrase_rank;
	}

	/**
	 * @return the score
	 */
	public int getScore() {
		return score;
	}

	/**
	 * @param score
	 *            the score to set
	 */
	public void setScore(int score) {
		this.score = score;
	}

	/**
	 * @return the posted_on
	 */
	public long getPosted_on() {
		return posted_on;
	}

	/**
	 * @param posted_on
	 *            the posted_on to set
	 */
	public void setPosted_on(long posted_on) {
		this.posted_on = posted_on;
	}

	/**
	 * @return the cluster_id
	 */
	public int getCluster_id() {
		// cluster_id and cluster_key_phrase_id are separate fields with separate accessors;
		// setting one does not change the other.
		return cluster_id;
	}

	/**
	 * @param cluster_id
	 *            the cluster_id to set
	 */
	public void setCluster_id(int cluster_id) {
		this.cluster_id = cluster_id;
	}

	/**
	 * @return the is_websearch
	 */
	public String getIs_websearch() {
		return is_websearch;
	}

	/**
	 * @param is_websearch
	 *            the is_websearch to set
	 */
	public void setIs_websearch(String is_websearch) {
		this.is_websearch = is_websearch;
	}

	/**
	 * @return the source
	 */
	public String getSource() {
		return source;
	}

	/**
	 * @param source
	 *            the source to set
	 */
	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * @return the channel_id
	 */
	public int getChannel_id() {
		return channel_id;
	}

	/**
	 * @param channel_id
	 *            the channel_id to set
	 */
	public void setChannel_id(int channel_id) {
		this.channel_id = channel_id;
	}

	/**
	 * @return the session_id
	 */
	public int getSession_id() {
		// session_id and process_id have accessors but are not printed by toString.
		return session_id;
	}

	/**
	 * @param session_id
	 *            the session_id to set
	 */
	public void setSession_id(int session_id) {
		this.session_id = session_id;
	}

	/**
	 * @return the process_id
	 */
	public int getProcess_id() {
		return process_id;
	}

	/**
	 * @param process_id
	 *            the process_id to set
	 */
	public void setProcess_id(int process_id) {
		this.process_id = process_id;
	}

	/**
	 * @return the url_id
	 */
	public int getUrl_id() {
		return url_id;
	}

	/**
	 * @param url_id the url_id to set
	 */
	public void setUrl_id(int url_id) {
		this.url_id = url_id;
	}

}
