#!/usr/bin/env bash
# Starts the app in Robolectric, its host here: builds it, starts the SAP backend stand-in on
# 127.0.0.1:8089 unless it is running, then runs AppStart against it, which shows the screen as
# text and takes the user's steps on standard input (see AppStart).
set -e
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
classpath="target/test-classes:target/classes:$(cat target/classpath.txt)"
if ! (exec 3<>/dev/tcp/127.0.0.1/8089) 2>/dev/null; then
  java -cp "$classpath" sap.BackendServer 8089 stubs/sap/backend-data.json > target/backend.log 2>&1 &
  for i in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/8089) 2>/dev/null && break; sleep 0.2; done
fi
exec java -Drobolectric.usePreinstrumentedJars=false -Diskoop.service.url=http://127.0.0.1:8089/ \
  -cp "$classpath" org.junit.runner.JUnitCore com.zenteria.iskoop.AppStart
