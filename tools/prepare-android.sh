#!/usr/bin/env bash
# Unpacks the AARs (classes into the class path, res into aapt) and runs Debian's aapt,
# which writes R.java for the app and each library package and the resource package Robolectric loads.
set -euo pipefail
BASE=$1; T=$2; MAIN_LIST=$3; TEST_LIST=$4; FRAMEWORK=$5
extract() { mkdir -p "$2"; if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
rm -rf "$T/aars" "$T/test-aars" "$T/generated-sources/r" "$T/merged-assets"
mkdir -p "$T/aars" "$T/test-aars" "$T/generated-sources/r" "$T/merged-assets" "$T/classes" "$T/test-classes"
RES_ARGS=(-S "$BASE/src/main/res"); PKGS=()
[ -d "$BASE/src/main/assets" ] && cp -R "$BASE/src/main/assets/." "$T/merged-assets/"

unpack() { # list, dir, classes dir, collect res
  local list=$1 dir=$2 classes=$3 res=$4 i=0 aar d j
  IFS=: read -r -a AARS < "$list" || true
  for aar in "${AARS[@]}"; do
    [ -n "$aar" ] || continue; i=$((i + 1))
    d="$dir/$(printf %02d $i)-$(basename "$aar" .aar)"
    extract "$aar" "$d"
    [ -f "$d/classes.jar" ] && extract "$d/classes.jar" "$classes"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$classes"; done
    [ "$res" = yes ] || continue
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "$d/res")
    [ -s "$d/R.txt" ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
    [ -d "$d/assets" ] && cp -Rn "$d/assets/." "$T/merged-assets/"
  done
  return 0
}
unpack "$MAIN_LIST" "$T/aars" "$T/classes" yes
unpack "$TEST_LIST" "$T/test-aars" "$T/test-classes" no
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"
EXTRA=(); [ ${#PKGS[@]} -gt 0 ] && EXTRA=(--extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)")
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" -A "$T/merged-assets" -J "$T/generated-sources/r" "${EXTRA[@]}" \
  --output-text-symbols "$T" -F "$T/resources.ap_"
