#!/usr/bin/env bash
# Staged build: links the sources listed in build/staged/*.txt (files or folders under the
# repository root, one a line, '#' starts a comment) into target/staged-src, which is what compiles.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/staged-src
rm -rf "$out"; mkdir -p "$out"
root=$(pwd)
cat build/staged/*.txt | sed 's/#.*//; s/[[:space:]]*$//' | { grep -v '^$' || true; } | while read -r p; do
  [ -e "$p" ] || { echo "stage.sh: $p is listed but missing" >&2; exit 1; }
  find "$p" -type f \( -name '*.kt' -o -name '*.java' \) | while read -r f; do
    rel=${f#src/main/java/}
    mkdir -p "$out/$(dirname "$rel")"
    ln -sf "$root/$f" "$out/$rel"
  done
done
