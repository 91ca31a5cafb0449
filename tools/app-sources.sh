#!/usr/bin/env bash
# Gathers the sources that the build compiles into target/app-src: every file under src/main/java and stubs/,
# less the files named in left-out.txt (one path a line, from the repository root; '#' starts a comment);
# and the tests under src/test/java and src/test/kotlin into target/test-src, less those named there too.
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
OUT=$BASE/target/app-src
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASE"
sed 's/#.*//;s/[[:space:]]*$//;/^$/d' left-out.txt > "$BASE/target/left-out.lst"
n=0
while IFS= read -r f; do
  rel=${f#src/main/java/}; rel=${rel#stubs/}
  mkdir -p "$OUT/$(dirname "$rel")"; cp "$f" "$OUT/$rel"; n=$((n+1))
done < <(find src/main/java stubs -type f \( -name '*.java' -o -name '*.kt' \) 2>/dev/null | sort | grep -vxFf "$BASE/target/left-out.lst" || true)
rm -rf "$BASE/target/test-src"; mkdir -p "$BASE/target/test-src"; t=0
while IFS= read -r f; do
  rel=${f#src/test/java/}; rel=${rel#src/test/kotlin/}
  mkdir -p "$BASE/target/test-src/$(dirname "$rel")"; cp "$f" "$BASE/target/test-src/$rel"; t=$((t+1))
done < <(find src/test/java src/test/kotlin -type f \( -name '*.java' -o -name '*.kt' \) 2>/dev/null | sort | grep -vxFf "$BASE/target/left-out.lst" || true)
echo "app-sources: $t test files"
echo "app-sources: $n files to compile, $(wc -l < "$BASE/target/left-out.lst") left out (left-out.txt)"
