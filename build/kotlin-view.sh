#!/usr/bin/env bash
# Kotlin compiles before javac and reads the Java sources itself: both compile from this view of src/main/java
# without the files that pom.xml's <excludes> leave out of the build, so an older copy of a class
# (e.g. home/HomeFragment.java beside HomeFragment.kt) is not seen twice.
set -euo pipefail
BASEDIR="$1"; VIEW="$2/kotlin-view"
rm -rf "$VIEW"; mkdir -p "$VIEW"
mapfile -t EXCL < <(sed -n 's:.*<exclude>\(.*\)</exclude>.*:\1:p' "$BASEDIR/pom.xml")
cd "$BASEDIR/src/main/java"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's:^\./::' | while read -r rel; do
  for e in "${EXCL[@]}"; do [[ "$rel" == $e ]] && continue 2; done
  mkdir -p "$VIEW/$(dirname "$rel")"
  ln -s "$BASEDIR/src/main/java/$rel" "$VIEW/$rel"
done
