/*
 * Holds one discovered relation between two sides, A and B, as a plain mutable bean that has only
 * Java's default constructor. Each side carries a concept, an impact and an object, each in a
 * plain and a RAW_ string form, plus news, sentence, clause and url ids, two string flags and a
 * posted_on long. The relation itself adds name, type, class, info and match strings. Every getter
 * and setter only reads or writes its field, with no checks or conversion, so callers may fill
 * fields in any order and read them back unchanged.
 */
package com.pritabex.utils;

public class SIRealtions {
	
	/**
	 * Identifier of the relation record; as an int field it stays 0 until set.
	 */
	private int DISCOVERED_RELATIONS_ID;
	/**
	 * String fields default to null, so a getter returns null for any side-A text that was never
	 * set.
	 */
	private String CONCEPT_A, RAW_CONCEPT_A, IMPACT_A, RAW_IMPACT_A, OBJECT_A,
	RAW_OBJECT_A, IS_WEBSEARCH_A, IS_PDF_A;
	/**
	 * Numeric ids for side A default to 0; url_A is an int, not a URL string.
	 */
	private int NEWS_ID_A, SENTENCE_ID_A, CLAUSE_ID_A, url_A;
	/**
	 * Accessors for url_A and url_B sit ahead of url_B's declaration, which Java allows because
	 * fields are visible across the whole class body.
	 */
	public int getUrl_A() {
		return url_A;
	}

	public void setUrl_A(int url_A) {
		this.url_A = url_A;
	}

	public int getUrl_B() {
		return url_B;
	}

	public void setUrl_B(int url_B) {
		this.url_B = url_B;
	}

	/**
	 * Initialised to 0 explicitly, which matches Java's default for a long field.
	 */
	private long posted_on_A = 0 ;
	
	/**
	 * These describe the relation linking the two sides rather than either side, and all five
	 * start as null.
	 */
	private String RELATION_NAME, RELATION_TYPE, RELATION_CLASS, RELATION_INFO, RELATION_MATCH  ;
	/**
	 * Side-B fields mirror the side-A ones name for name, so code written for one side carries
	 * over to the other by swapping the suffix.
	 */
	private String CONCEPT_B, RAW_CONCEPT_B, IMPACT_B, RAW_IMPACT_B, OBJECT_B, RAW_OBJECT_B
	, IS_WEBSEARCH_B, IS_PDF_B;
	private int NEWS_ID_B, SENTENCE_ID_B, CLAUSE_ID_B, url_B;
	private long posted_on_B = 0 ;
	/**
	 * session_id and process_id belong to the record as a whole, not to either side, and default
	 * to 0.
	 */
	private int session_id = 0;
	private int process_id = 0;
	
	
	
	public int getDISCOVERED_RELATIONS_ID() {
		return DISCOVERED_RELATIONS_ID;
	}
	public void setDISCOVERED_RELATIONS_ID(int dISCOVERED_RELATIONS_ID) {
		DISCOVERED_RELATIONS_ID = dISCOVERED_RELATIONS_ID;
	}
	public String getCONCEPT_A() {
		return CONCEPT_A;
	}
	public void setCONCEPT_A(String cONCEPT_A) {
		CONCEPT_A = cONCEPT_A;
	}
	public String getRAW_CONCEPT_A() {
		return RAW_CONCEPT_A;
	}
	public void setRAW_CONCEPT_A(String rAW_CONCEPT_A) {
		RAW_CONCEPT_A = rAW_CONCEPT_A;
	}
	public String getIMPACT_A() {
		return IMPACT_A;
	}
	public void setIMPACT_A(String iMPACT_A) {
		IMPACT_A = iMPACT_A;
	}
	public String getRAW_IMPACT_A() {
		return RAW_IMPACT_A;
	}
	public void setRAW_IMPACT_A(String rAW_IMPACT_A) {
		RAW_IMPACT_A = rAW_IMPACT_A;
	}
	public String getOBJECT_A() {
		return OBJECT_A;
	}
	public void setOBJECT_A(String oBJECT_A) {
		OBJECT_A = oBJECT_A;
	}
	public String getRAW_OBJECT_A() {
		return RAW_OBJECT_A;
	}
	public void setRAW_OBJECT_A(String rAW_OBJECT_A) {
		RAW_OBJECT_A = rAW_OBJECT_A;
	}
	public int getNEWS_ID_A() {
		return NEWS_ID_A;
	}
	public void setNEWS_ID_A(int nEWS_ID_A) {
		NEWS_ID_A = nEWS_ID_A;
	}
	public int getSENTENCE_ID_A() {
		return SENTENCE_ID_A;
	}
	public void setSENTENCE_ID_A(int sENTENCE_ID_A) {
		SENTENCE_ID_A = sENTENCE_ID_A;
	}
	public int getCLAUSE_ID_A() {
		return CLAUSE_ID_A;
	}
	public void setCLAUSE_ID_A(int cLAUSE_ID_A) {
		CLAUSE_ID_A = cLAUSE_ID_A;
	}
	
	public long getPosted_on_A() {
		return posted_on_A;
	}
	public void setPosted_on_A(long posted_on_A) {
		this.posted_on_A = posted_on_A;
	}
	public String getRELATION_NAME() {
		return RELATION_NAME;
	}
	public void setRELATION_NAME(String rELATION_NAME) {
		RELATION_NAME = rELATION_NAME;
	}
	public String getRELATION_TYPE() {
		return RELATION_TYPE;
	}
	public void setRELATION_TYPE(String rELATION_TYPE) {
		RELATION_TYPE = rELATION_TYPE;
	}
	public String getRELATION_CLASS() {
		return RELATION_CLASS;
	}
	public void setRELATION_CLASS(String rELATION_CLASS) {
		RELATION_CLASS = rELATION_CLASS;
	}
	public String getRELATION_INFO() {
		return RELATION_INFO;
	}
	public void setRELATION_INFO(String rELATION_INFO) {
		RELATION_INFO = rELATION_INFO;
	}
	public String getRELATION_MATCH() {
		return RELATION_MATCH;
	}
	public void setRELATION_MATCH(String rELATION_MATCH) {
		RELATION_MATCH = rELATION_MATCH;
	}
	public String getCONCEPT_B() {
		return CONCEPT_B;
	}
	public void setCONCEPT_B(String cONCEPT_B) {
		CONCEPT_B = cONCEPT_B;
	}
	public String getRAW_CONCEPT_B() {
		return RAW_CONCEPT_B;
	}
	public void setRAW_CONCEPT_B(String rAW_CONCEPT_B) {
		RAW_CONCEPT_B = rAW_CONCEPT_B;
	}
	public String getIMPACT_B() {
		return IMPACT_B;
	}
	public void setIMPACT_B(String iMPACT_B) {
		IMPACT_B = iMPACT_B;
	}
	public String getRAW_IMPACT_B() {
		return RAW_IMPACT_B;
	}
	public void setRAW_IMPACT_B(String rAW_IMPACT_B) {
		RAW_IMPACT_B = rAW_IMPACT_B;
	}
	public String getOBJECT_B() {
		return OBJECT_B;
	}
	public void setOBJECT_B(String oBJECT_B) {
		OBJECT_B = oBJECT_B;
	}
	public String getRAW_OBJECT_B() {
		return RAW_OBJECT_B;
	}
	public void setRAW_OBJECT_B(String rAW_OBJECT_B) {
		RAW_OBJECT_B = rAW_OBJECT_B;
	}
	public int getNEWS_ID_B() {
		return NEWS_ID_B;
	}
	public void setNEWS_ID_B(int nEWS_ID_B) {
		NEWS_ID_B = nEWS_ID_B;
	}
	public int getSENTENCE_ID_B() {
		return SENTENCE_ID_B;
	}
	public void setSENTENCE_ID_B(int sENTENCE_ID_B) {
		SENTENCE_ID_B = sENTENCE_ID_B;
	}
	public int getCLAUSE_ID_B() {
		return CLAUSE_ID_B;
	}
	public void setCLAUSE_ID_B(int cLAUSE_ID_B) {
		CLAUSE_ID_B = cLAUSE_ID_B;
	}
	public long getPosted_on_B() {
		return posted_on_B;
	}
	public void setPosted_on_B(long posted_on_B) {
		this.posted_on_B = posted_on_B;
	}
	
	
	/**
	 * The IS_WEBSEARCH and IS_PDF flags are stored as Strings, so whatever text the caller passes
	 * is kept as given; no boolean parsing happens here.
	 */
	public String getIS_WEBSEARCH_A() {
		return IS_WEBSEARCH_A;
	}
	public void setIS_WEBSEARCH_A(String iS_WEBSEARCH_A) {
		IS_WEBSEARCH_A = iS_WEBSEARCH_A;
	}
	public String getIS_PDF_A() {
		return IS_PDF_A;
	}
	public void setIS_PDF_A(String iS_PDF_A) {
		IS_PDF_A = iS_PDF_A;
	}
	public String getIS_WEBSEARCH_B() {
		return IS_WEBSEARCH_B;
	}
	public void setIS_WEBSEARCH_B(String iS_WEBSEARCH_B) {
		IS_WEBSEARCH_B = iS_WEBSEARCH_B;
	}
	public String getIS_PDF_B() {
		return IS_PDF_B;
	}
	public void setIS_PDF_B(String iS_PDF_B) {
		IS_PDF_B = iS_PDF_B;
	}
	
	
	/**
	 * Builds a one-line dump of side A, then the relation, then side B. session_id and process_id
	 * are left out, and unset strings print as the word null.
	 */
	@Override
	public String toString() {
		return "SIRealtions [DISCOVERED_RELATIONS_ID="
				+ DISCOVERED_RELATIONS_ID + ", CONCEPT_A=" + CONCEPT_A
				+ ", RAW_CONCEPT_A=" + RAW_CONCEPT_A + ", IMPACT_A=" + IMPACT_A
				+ ", RAW_IMPACT_A=" + RAW_IMPACT_A + ", OBJECT_A=" + OBJECT_A
				+ ", RAW_OBJECT_A=" + RAW_OBJECT_A + ", NEWS_ID_A=" + NEWS_ID_A
				+ ", SENTENCE_ID_A=" + SENTENCE_ID_A + ", CLAUSE_ID_A="
				+ CLAUSE_ID_A + ", IS_WEBSEARCH_A=" + IS_WEBSEARCH_A
				+ ", IS_PDF_A=" + IS_PDF_A + ", url_A=" + url_A
				+ ", posted_on_A=" + posted_on_A + ", RELATION_NAME="
				+ RELATION_NAME + ", RELATION_TYPE=" + RELATION_TYPE
				+ ", RELATION_CLASS=" + RELATION_CLASS + ", RELATION_INFO="
				+ RELATION_INFO + ", RELATION_MATCH=" + RELATION_MATCH
				+ ", CONCEPT_B=" + CONCEPT_B + ", RAW_CONCEPT_B="
				+ RAW_CONCEPT_B + ", IMPACT_B=" + IMPACT_B + ", RAW_IMPACT_B="
				+ RAW_IMPACT_B + ", OBJECT_B=" + OBJECT_B + ", RAW_OBJECT_B="
				+ RAW_OBJECT_B + ", NEWS_ID_B=" + NEWS_ID_B + ", SENTENCE_ID_B="
				+ SENTENCE_ID_B + ", CLAUSE_ID_B=" + CLAUSE_ID_B
				+ ", IS_WEBSEARCH_B=" + IS_WEBSEARCH_B + ", IS_PDF_B="
				+ IS_PDF_B + ", url_B=" + url_B + ", posted_on_B="
				+ posted_on_B + "]";
	}
	/**
	 * Accessors for the record-wide ids, read and written without any range check.
	 */
	public int getSession_id() {
		return session_id;
	}
	public void setSession_id(int session_id) {
		this.session_id = session_id;
	}
	public int getProcess_id() {
		return process_id;
	}
	public void setProcess_id(int process_id) {
		this.process_id = process_id;
	}
	
	

}
