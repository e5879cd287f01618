#!/usr/bin/env bash
# Builds the stand-in native library (stubs/native) for the JVM tests into target/native.
set -euo pipefail
cd "$(dirname "$0")/.."
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p target/native
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o target/native/libnative-lib.so stubs/native/native-lib.c
