#!/usr/bin/env bash
# Starts the app as its users run it here: the stand-in service as its own process, then the app
# under Robolectric, pointed at that service through its server address setting.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${1:-8080}
mvn -q test-compile
tools/service.sh "$PORT" &
SERVICE=$!
trap 'kill $SERVICE' EXIT
mvn -q surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.server=http://127.0.0.1:$PORT
