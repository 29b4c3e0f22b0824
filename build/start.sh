#!/usr/bin/env bash
# The app's start: builds it (once), then runs AppStart (backend stand-in + the app under Robolectric).
# usage: bash build/start.sh [--data FILE] [--uri URI] [--steps FILE] [--shots DIR] [ACTION ...]
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q install -DskipTests
mvn -B -q -f build/app dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
cp=$(cat build/app/target/classpath.txt)
exec java --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -cp "build/app/target/test-classes:build/app/target/classes:$cp" \
  com.obvadex.start.AppStart "$@"
