#!/usr/bin/env bash
# Build step (run by Maven in target/): unpacks each AAR's classes onto the class path and
# makes R and the resource APK from the app's and the AARs' resources with Debian's aapt.
set -e
basedir=$1; framework=$2
rm -rf aar; mkdir -p aar classes generated-sources/r
res=(); pkgs=()
for a in aars/*.aar; do
  d=aar/$(basename "$a" .aar); mkdir -p "$d"; (cd "$d" && unzip -qo "../../$a")
  [ -f "$d/classes.jar" ] && (cd classes && unzip -qo "../$d/classes.jar" -x 'META-INF/*')
  # aapt cannot read <aapt:attr>: Material's plain drawable/ versions of these stay
  rm -f "$d"/res/drawable-v21/{avd_show_password,avd_hide_password,design_password_eye}.xml
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m -J generated-sources/r -M "$basedir/src/main/AndroidManifest.xml" \
  -S "$basedir/src/main/res" "${res[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I "$framework" -F resources.ap_
