#!/usr/bin/env bash
# Starts the app in Robolectric, its host here: builds it, then runs AppStart, which shows the
# screen as text and takes the user's steps on standard input (see AppStart).
set -e
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
exec java -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" \
  org.junit.runner.JUnitCore com.zenteria.iskoop.AppStart
