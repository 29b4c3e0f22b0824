#!/usr/bin/env bash
# Files join the build as they compile. usage: build/tools/fixpoint.sh [tree] [grep -E pattern]
# With a pattern, first takes the matching files out of build/excluded.txt (to try them); then builds,
# and while the build fails puts every file with a compile error back into build/excluded.txt,
# until the build is green. Logs: target/fixpoint-N.log under build/app.
set -uo pipefail
root=$(cd "${1:-$(dirname "$0")/../..}" && pwd); cd "$root"
ex=build/excluded.txt
if [ -n "${2:-}" ]; then grep -v -E "$2" $ex > $ex.tmp; mv $ex.tmp $ex; fi
for i in $(seq 1 60); do
  log=build/app/target/fixpoint-$i.log; mkdir -p build/app/target
  mvn -B -o -q process-classes -pl build/app > $log 2>&1 && { echo "green after $i"; exit 0; }
  new=$(grep -oE '(file://)?/[^ ]*/build/app/target/src/[^:]+\.(kt|java)' $log | sed -E 's#(file://)?/[^ ]*/build/app/target/src/##' | sort -u | while read -r f; do [ -e src/main/java/$f ] && echo "$f"; done)
  [ -z "$new" ] && { echo "failing outside the sources: see $log"; exit 1; }
  echo "round $i: $(echo "$new" | wc -l) files out"
  (cat $ex; echo "$new") | grep . | sort -u > $ex.tmp && mv $ex.tmp $ex
done
