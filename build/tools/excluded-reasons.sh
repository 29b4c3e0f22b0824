#!/usr/bin/env bash
# Prints the table of build/excluded.txt with a reason each (for the README): builds once with every
# file in (only the library copies out) to collect each Kotlin file's errors, and takes the Java
# files' errors from the last fixpoint run (build/app/target/fixpoint-*.log).
set -uo pipefail
cd "$(dirname "$0")/../.."
cp build/excluded.txt build/app/target/excluded.save
sed 's/ *#.*//' build/library-copies.txt | grep . > build/excluded.txt
mvn -B -o -q process-classes -pl build/app > build/app/target/full-compile.log 2>&1
cp build/app/target/excluded.save build/excluded.txt
python3 build/tools/excluded-reasons.py build/app/target/full-compile.log build/app/target/fixpoint-*.log
