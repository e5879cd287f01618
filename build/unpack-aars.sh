#!/usr/bin/env bash
# Unzips each AAR the build depends on into target/aar/<name>/ and explodes its classes
# (classes.jar and libs/*.jar) into target/classes (test-only AARs into target/test-classes).
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/aar" "$T/classes" "$T/test-classes"
explode() { # $1 aar file, $2 classes dir
  local name dir
  name=$(basename "$1" .aar); dir="$T/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"; touch "$dir/.done"
  fi
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qq -o "$j" -d "$2" || [ $? -eq 11 ]; }
  done
  return 0
}
for a in "$T"/aar-files/*.aar; do explode "$a" "$T/classes"; done
for a in "$T"/aar-files-test/*.aar; do
  [ -f "$T/aar-files/$(basename "$a")" ] || explode "$a" "$T/test-classes"
done
