#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars (their classes onto the class path, their
# resources beside ours), then has aapt build R for us and the libraries, and the resource package
# (target/mrphotobro.ap_) that Robolectric reads.  Usage: build-aars.sh <target dir> <R source dir>
set -euo pipefail
target=$1 gen=$2
res_dirs=() packages=()
unpack() { # <aar dir> <classes dir>
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    mkdir -p "$dir" "$2"
    (cd "$dir" && jar xf "$aar")
    [ -f "$dir/classes.jar" ] && (cd "$2" && jar xf "$dir/classes.jar")
    if [ -d "$dir/res" ]; then
      res_dirs+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
}
unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-classes"
base=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_dirs[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  -F "$target/mrphotobro.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
