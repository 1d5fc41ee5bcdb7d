#!/usr/bin/env bash
# Starts the web server stand-in and the example host on it:
#   bash example/run.sh [1.8.9|1.12.2|1.16.5] [name] [uuid]
# It runs in target/example-run, which keeps the Cosmetics/ folder and config.json between runs.
set -e
cd "$(dirname "$0")/.."
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
bash stubs/webserver/keystore.sh target/stub-tls.jks
run=target/example-run
mkdir -p "$run"
cp -rn example/Cosmetics "$run"/
[ -f "$run/config.json" ] || cp example/config.json "$run/config.json"
cd "$run"
java -Djava.awt.headless=true -Dstub.keystore=../stub-tls.jks \
  -Djavax.net.ssl.trustStore=../stub-tls.jks -Djavax.net.ssl.trustStorePassword=changeit \
  -cp "../classes:$(cat ../classpath.txt)" example.Host "${1:-1.8.9}" "${2:-Steve}" \
  "${3:-11111111-2222-3333-4444-555555555555}" config.json ../../example/server
