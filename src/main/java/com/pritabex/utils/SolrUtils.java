/*
 * Keeps connection settings as mutable public static strings with built-in defaults, which
 * readProperties overwrites from a resource bundle named config.
 */
package com.pritabex.utils;

import java.util.ResourceBundle;

public class SolrUtils {

	public static String SOLR_PATH = "http://solr.example:8080/pubmed-search/";
	public static String HOST_NAME = "db.example";
	public static String PORT_NO = "1521";
	public static String DATABASE = "APPDB";
	public static String USERNAME = "APPDB";
	public static String PASSWD = "<password>";

	/**
	 * These start empty and get a value only when readProperties finds the matching key.
	 */
	public static String SOLR_RELATION_PATH = "";
	public static String PDF_DATA =  "";
	public static String PREV_PDF_NEWS_ID_PATH = "";
	public static String PREV_MNEWS_ID_PATH = "";
	public static String PREV_CKP_ID_PATH = "";
	public static String PREV_DR_ID_PATH = "";
	
	public static void readProperties(){
		
		try{
			// If no config bundle is found, getBundle throws and the outer catch prints the error,
			// leaving every default in place.
			ResourceBundle rb = ResourceBundle.getBundle("config");
			try{
				// Keys are read one by one, so a missing key throws at that point: fields read
				// earlier are already updated while later ones keep their defaults. For example, a
				// missing PDF_DATA leaves the PREV_ paths and SOLR_RELATION_PATH empty.
				SOLR_PATH =  rb.getString("SOLR_PATH");
				HOST_NAME = rb.getString("HOST_NAME");
				PORT_NO = rb.getString("PORT_NO");
				DATABASE = rb.getString("DATABASE");
				USERNAME = rb.getString("USERNAME");
				PASSWD = rb.getString("PASSWD");
				PDF_DATA = rb.getString("PDF_DATA");
				PREV_PDF_NEWS_ID_PATH =  rb.getString("PREV_PDF_NEWS_ID_PATH");
				PREV_MNEWS_ID_PATH = rb.getString("PREV_MNEWS_ID_PATH");
				PREV_CKP_ID_PATH = rb.getString("PREV_CKP_ID_PATH");
				PREV_DR_ID_PATH = rb.getString("PREV_DR_ID_PATH");
				SOLR_RELATION_PATH = rb.getString("SOLR_RELATION_PATH");
			
				// Prints the loaded values, with the password replaced by asterisks.
				System.out.println(SOLR_PATH+"\n"+HOST_NAME+"\n"+PORT_NO+"\n"+DATABASE+"\n"+USERNAME+"\n"+"****"+"\n"+SOLR_RELATION_PATH);
				
			}catch (Exception e) {
				e.printStackTrace();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
