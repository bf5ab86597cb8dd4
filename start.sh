#!/usr/bin/env bash
# The start: builds, starts the backend stand-in, points the app at it and runs the app under
# Robolectric from its launcher activity. Commands on standard input drive it (see README).
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" \
  org.junit.runner.JUnitCore com.dallanix.app.start.AppStart
