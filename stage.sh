#!/bin/sh
# Stages the sources both compilers read into target/src: src/main/java and stubs/, less every path
# listed in build-exclude.txt (one path a line, then '#' and the reason it stays out of the build).
set -e
rm -rf target/src && mkdir -p target/src
cp -r src/main/java/. target/src/
[ -d stubs ] && cp -r stubs/. target/src/
sed -e 's/[[:space:]]*#.*//' build-exclude.txt | while IFS= read -r p; do [ -n "$p" ] && rm -rf "target/src/$p"; done
exit 0
