-- The tables and columns that the indexers read (PostgreSQL)
create table if not exists news (
	news_id integer primary key,
	channel_id integer,
	url text,
	posted_on timestamp,
	title text,
	ce_id integer,
	source text
);

create table if not exists news_details (
	news_id integer primary key,
	long_story text,
	long_story_text text
);

create table if not exists matched_news (
	mnews_id integer primary key,
	news_id integer,
	user_id integer,
	onto_id integer,
	entity_industry_id integer,
	status text,
	url_1 text,
	title_1 text,
	posted_on_1 timestamp,
	source_1 text,
	categorized_topic text,
	is_blog text,
	score real,
	event_geo_1 text,
	event_geo_2 text,
	event_geo_3 text,
	event_company_1 integer,
	event_company_2 integer,
	event_company_3 integer
);

create table if not exists pdf_matched_news (like matched_news including all);
alter table pdf_matched_news add column if not exists url_type text;

create table if not exists cluster_key_phrase (
	cluster_key_phrase_id integer primary key,
	cluster_id integer,
	news_id integer,
	sentence_id integer,
	clause_id integer,
	chunk_id integer,
	key_phrase text,
	phrase_rank integer,
	score integer,
	is_websearch text,
	url_id integer,
	session_id integer,
	process_id integer
);

create table if not exists discovered_relations (
	discovered_relations_id integer primary key,
	concept_a text,
	raw_concept_a text,
	impact_a text,
	raw_impact_a text,
	object_a text,
	raw_object_a text,
	news_id_a integer,
	sentence_id_a integer,
	clause_id_a integer,
	is_websearch_a text,
	is_pdf_a text,
	url_id_a integer,
	relation_name text,
	relation_type text,
	relation_class text,
	relation_info text,
	relation_match text,
	concept_b text,
	raw_concept_b text,
	impact_b text,
	raw_impact_b text,
	object_b text,
	raw_object_b text,
	news_id_b integer,
	sentence_id_b integer,
	clause_id_b integer,
	is_websearch_b text,
	is_pdf_b text,
	url_id_b integer,
	session_id integer,
	process_id integer
);
