#!/bin/bash
# Starts the services that the programs and tests need: PostgreSQL with the
# project's role, database and schema, and Apache Solr 3.6.2 with the Solr
# home in solr/ on port 8983. Running it twice does no harm.
set -e
cd "$(dirname "$0")"
setting() { grep "^$1=" src/main/resources/config.properties | cut -d= -f2-; }
DB=$(setting DATABASE); DB_USER=$(setting USERNAME); DB_PASS=$(setting PASSWD); DB_PORT=$(setting PORT_NO)

if ! ls /usr/lib/postgresql/*/bin/postgres >/dev/null 2>&1; then
	apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql
fi
service postgresql start >/dev/null
until runuser -u postgres -- pg_isready -q -p "$DB_PORT"; do sleep 1; done
pg() { runuser -u postgres -- psql -p "$DB_PORT" -tAc "$1"; }
[ "$(pg "select 1 from pg_roles where rolname='$DB_USER'")" = 1 ] ||
	pg "create role $DB_USER login password '$DB_PASS'"
[ "$(pg "select 1 from pg_database where datname='$DB'")" = 1 ] ||
	pg "create database $DB owner $DB_USER"
PGOPTIONS="-c client_min_messages=warning" PGPASSWORD="$DB_PASS" psql -q -h localhost -p "$DB_PORT" -U "$DB_USER" -d "$DB" \
	-f src/main/resources/schema.sql
echo "PostgreSQL is up: database $DB on port $DB_PORT"

SOLR=solr-3.6.2.war; JETTY=jetty-runner-9.4.53.v20231009.jar
[ -f .services/$SOLR ] || mvn -q dependency:copy -DoutputDirectory=.services \
	-Dartifact=org.apache.solr:solr:3.6.2:war
[ -f .services/$JETTY ] || mvn -q dependency:copy -DoutputDirectory=.services \
	-Dartifact=org.eclipse.jetty:jetty-runner:9.4.53.v20231009
solr_up() { curl -sf -o /dev/null "http://localhost:8983/solr/si-search/select?q=*:*"; }
if ! solr_up; then
	nohup java -Dsolr.solr.home=solr -jar .services/$JETTY --port 8983 --path /solr \
		.services/$SOLR >.services/solr.log 2>&1 &
	for i in $(seq 120); do solr_up && break; sleep 1; done
	solr_up || { tail -50 .services/solr.log; exit 1; }
fi
echo "Solr is up: http://localhost:8983/solr/"
