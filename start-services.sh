#!/bin/bash
# Starts the services that the programs and tests need: PostgreSQL with the
# project's role, database and schema. Running it twice does no harm.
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
