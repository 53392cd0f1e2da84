#!/usr/bin/env bash
# Unpacks the AARs' classes onto the class paths and generates R (one aapt call) for the app's three packages.
# Usage: aapt.sh <framework-res.apk>; run by Maven in generate-sources from the project root.
set -euo pipefail
fw=$1
t=target
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/aar-x"
unpack() { # aar folder, classes folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    x="$t/aar-x/$(basename "$aar" .aar)"
    rm -rf "$x"; mkdir -p "$x"; unzip -q -o "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
}
unpack "$t/aars" "$t/classes"
unpack "$t/test-aars" "$t/test-classes"
res=() pkgs=()
for x in "$t"/aar-x/*; do
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && [ -f "$x/AndroidManifest.xml" ]; then
    res+=(-S "$x/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}"):com.mobile.shree.naina.recharge:com.mobile.shree.balajimulti.recharge
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$fw" -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"
