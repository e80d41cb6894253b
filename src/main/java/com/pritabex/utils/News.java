/*
 * Holds one news record as mutable fields, each with a getter and setter pair, and nothing is
 * checked or derived: each setter stores its argument as given and each getter returns it. Numeric
 * fields start at 0 and string fields at the empty string, so an object that was never filled
 * returns those defaults rather than null until a setter is passed null.
 */
package com.pritabex.utils;

public class News {

	/**
	 * These three ids share their names with the user_id, onto_id and ce_id Solr fields that
	 * SearchIndex filters on and prints, and 0 here means the value was never set.
	 */
	private int onto_id = 0;
	private int user_id = 0;
	private int ce_id = 0;
	private int url_id = 0; 
	private int newsId = 0;
	private int channelId=0;
	private int mnewsId = 0;
	private String url = "";
	private String title = "";
	/**
	 * Kept as a long rather than an int, like posted_on in SICluster; 0 means no setter has stored
	 * a value.
	 */
	private long posted_on = 0;
	/**
	 * The field name is used as it stands by its getter and setter, so any code that maps
	 * properties by name must use categorziedTopic.
	 */
	private String categorziedTopic = "";
	private String eventGeo1 = "";
	private String eventGeo2 = "";
	private String eventGeo3 = "";
	private int eventCompany1 = 0;
	private int eventCompany2 = 0;
	private int eventCompany3 = 0;
	/**
	 * A float here, while SICluster keeps its score as an int.
	 */
	private float score = 0;
	private String source = "";
	private String isBlog = "";
	/**
	 * Snake case in the field, but reached only through getUrlType and setUrlType, so
	 * JavaBeans-style tools see the property as urlType, not url_type.
	 */
	private String url_type="";
	private String long_story_text = "";

	public int getOnto_id() {
		return onto_id;
	}

	public void setOnto_id(int onto_id) {
		this.onto_id = onto_id;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public int getCe_id() {
		return ce_id;
	}

	public void setCe_id(int ce_id) {
		this.ce_id = ce_id;
	}

	public int getNewsId() {
		return newsId;
	}

	public void setNewsId(int newsId) {
		this.newsId = newsId;
	}

	public int getMnewsId() {
		return mnewsId;
	}

	public void setMnewsId(int mnewsId) {
		this.mnewsId = mnewsId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getPosted_on() {
		return posted_on;
	}

	public void setPosted_on(long posted_on) {
		this.posted_on = posted_on;
	}

	public String getCategorziedTopic() {
		return categorziedTopic;
	}

	public void setCategorziedTopic(String categorziedTopic) {
		this.categorziedTopic = categorziedTopic;
	}

	public String getEventGeo1() {
		return eventGeo1;
	}

	public void setEventGeo1(String eventGeo1) {
		this.eventGeo1 = eventGeo1;
	}

	public String getEventGeo2() {
		return eventGeo2;
	}

	public void setEventGeo2(String eventGeo2) {
		this.eventGeo2 = eventGeo2;
	}

	public String getEventGeo3() {
		return eventGeo3;
	}

	public void setEventGeo3(String eventGeo3) {
		this.eventGeo3 = eventGeo3;
	}

	public int getEventCompany1() {
		return eventCompany1;
	}

	public void setEventCompany1(int eventCompany1) {
		this.eventCompany1 = eventCompany1;
	}

	public int getEventCompany2() {
		return eventCompany2;
	}

	public void setEventCompany2(int eventCompany2) {
		this.eventCompany2 = eventCompany2;
	}

	public int getEventCompany3() {
		return eventCompany3;
	}

	public void setEventCompany3(int eventCompany3) {
		this.eventCompany3 = eventCompany3;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getIsBlog() {
		return isBlog;
	}

	public void setIsBlog(String isBlog) {
		this.isBlog = isBlog;
	}

	public String getLong_story_text() {
		return long_story_text;
	}

	public void setLong_story_text(String long_story_text) {
		this.long_story_text = long_story_text;
	}

	public String getUrlType() {
		return url_type;
	}

	public void setUrlType(String urlType) {
		this.url_type = urlType;
	}

	/**
	 * No setter in this class checks its argument, so zero or negative ids are stored the same as
	 * positive ones.
	 */
	public void setChannelId(int channelId) {
		this.channelId=channelId;
		
	}

	public int getChannelId() {
		return channelId;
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
