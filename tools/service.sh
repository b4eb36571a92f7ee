#!/usr/bin/env bash
# Starts the stand-in web service alone: tools/service.sh [PORT]  (build first: mvn -q test-compile)
cd "$(dirname "$0")/.."
JAR=${HOME}/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar
exec java -cp "target/test-classes:$JAR" stubservice.StubService "${1:-8080}" stubs/service/data.json
