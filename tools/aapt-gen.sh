#!/bin/bash
# usage: aapt-gen.sh <basedir> <builddir>
# Generates R.java for the app and for every AAR package that has resources
# (--extra-packages), plus the compiled resource apk <builddir>/resources.ap_ for Robolectric.
set -euo pipefail
BASE="$1"; BUILD="$2"; TOOLS="$(cd "$(dirname "$0")" && pwd)"
FW=/usr/share/android-framework-res/framework-res.apk
GEN="$BUILD/generated-sources/r"
rm -rf "$GEN"; mkdir -p "$GEN"
FWATTRS="$BUILD/framework-attrs.txt"
[ -s "$FWATTRS" ] || aapt dump resources "$FW" \
  | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$FWATTRS"
args=(-S "$BASE/src/main/res")
# the assets the app opens (splash.png, share.png, announce.html) go into the apk Robolectric reads
[ -d "$BASE/src/main/assets" ] && args+=(-A "$BASE/src/main/assets")
pkgs=()
shopt -s nullglob
for d in "$BUILD"/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
perl "$TOOLS/fix-aar-res.pl" "$FWATTRS" "$BUILD/dropped-attrs.txt" "$BUILD"/aar/*/res
# the core module's R (com.jalrolor.core.R) names the same resources as the app's
pkgs+=(com.jalrolor.core)
[ -n "${EXTRA_R_PACKAGES:-}" ] && pkgs+=(${EXTRA_R_PACKAGES//:/ })
extra=$(IFS=:; echo "${pkgs[*]}")
set -x
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
  "${args[@]}" ${extra:+--extra-packages "$extra"} \
  -J "$GEN" -F "$BUILD/resources.ap_"
find "$GEN" -name R.java -print0 | xargs -0 perl "$TOOLS/alias-r-fields.pl" "$BUILD/dropped-attrs.txt"
# aapt v1 gives attr the type id 1; the app's attrs are pinned at 0x7f03xxxx
python3 "$TOOLS/arsc-types.py" "$BUILD/resources.ap_" "$GEN" attr=3
