#!/usr/bin/env bash
# tools/check.sh NAME [FILE...]: compiles build-list.txt + stubs/ + the FILEs (relative to src/main/java)
# with the real build, in target-NAME, and prints the compilers' errors.
set -u
cd "$(dirname "$0")/.."
name=$1; shift
dir=$PWD/target-$name
list=$dir.list
mkdir -p "$dir"
cat build-list.txt > "$list"
printf '%s\n' "$@" >> "$list"
rm -rf "$dir/classes" "$dir/aar/.unpacked"
MAVEN_OPTS=${MAVEN_OPTS:--Xmx5g} mvn -o -B -q compile -Dbuild.dir="$dir" -Dbuild.list="$list" > "$dir.log" 2>&1
rc=$?
grep -E '^(e: |\[ERROR\] /)' "$dir.log" | sed "s#file://$dir/listed-src/##; s#$dir/listed-src/##" | head -${MAXLINES:-400}
echo "errors: $(grep -cE '^(e: |\[ERROR\] /)' "$dir.log")  exit: $rc  (full log: $dir.log)"
