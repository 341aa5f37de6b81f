#!/usr/bin/env bash
# Android resource step of the Maven build (no Android SDK, no Gradle).
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin:copy-dependencies
# has copied every AAR to target/aar-files/main/ (test-only AARs to target/aar-files/test/).
#  1. unzips each AAR to target/aars/<groupId>.<artifactId>-<version>/ (test ones to target/test-aars/);
#  2. puts each AAR's classes.jar (and libs/*.jar) on the class path by unzipping it into
#     target/classes (test AARs into target/test-classes): Maven puts no AAR on a class path;
#  3. patches the few aapt2-only constructs in AAR resources that aapt1 rejects;
#  4. runs aapt (aapt1, Debian package `aapt`) over the app's res/ plus every AAR's res/, making
#     R.java for the app package and for every AAR package that has resources (same ids), and the
#     resources apk target/resources.ap_ that Robolectric loads in its default binary mode.
# Needs: bash, unzip, sed, awk, aapt, /usr/share/android-framework-res/framework-res.apk
# Usage: android-res.sh BASEDIR BUILDDIR APP_PACKAGE FRAMEWORK_RES_APK
set -euo pipefail
BASE=$1 OUT=$2 PKG=$3 FRAMEWORK=$4
GEN=$OUT/generated-sources/aapt
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

# ---- 1. unzip the AARs -------------------------------------------------------------------
unpack_aars() {     # $1 = dir of .aar files, $2 = dir to unzip them into
  rm -rf "$2"; mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    unzip -qo "$f" -d "$2/$(basename "$f" .aar)"
  done
}
unpack_aars "$OUT/aar-files/main" "$OUT/aars"
unpack_aars "$OUT/aar-files/test" "$OUT/test-aars"

# ---- 2. AAR classes onto the class paths --------------------------------------------------
unpack_classes() {   # $1 = dir of unzipped AARs, $2 = class output dir
  mkdir -p "$2"
  for aar in "$1"/*/; do
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"                  # a library's manifest is not the app's
}
unpack_classes "$OUT/aars" "$OUT/classes"
unpack_classes "$OUT/test-aars" "$OUT/test-classes"

# ---- 3. aapt1 fix-ups of AAR resources (in the unzipped copies only) -----------------------
#  <id name="x"/> (lifecycle 2.3, savedstate 1.1)  -> <item type="id" name="x"/>
#  <attr format=".." name="android:alpha"/> in a declare-styleable (constraintlayout 2.0.1) re-declares a
#  framework attr ("Attribute android:alpha has already been defined") -> drop the format
#  android:lStar is API 31, framework-res 29 lacks it (core >= 1.7.0): the styleable's reference becomes a local
#  attr android_lStar (declared in the extra res dir below), so aapt1 still generates the field
#  R.styleable.ColorStateListItem_android_lStar that core's ColorStateListInflaterCompat reads.
for f in "$OUT"/aars/*/res/values*/*.xml; do
  [ -f "$f" ] || continue
  sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar"/>#g' \
    "$f"
done
for f in "$OUT"/aars/*/res/color*/*.xml; do
  [ -f "$f" ] && grep -q 'android:lStar=' "$f" || continue
  sed -i -E -e 's#android:lStar="#lstar:android_lStar="#g' \
    -e '0,/<selector/s#<selector#<selector xmlns:lstar="http://schemas.android.com/apk/res-auto"#' "$f"
done
#  aapt2 lets a layout use @id/x before the @+id/x that defines it, aapt1 does not (material 1.4.0):
#  declare every id named in the AARs' R.txt files in one extra, lowest-priority resource dir.
IDS=$OUT/aapt-ids/res/values
rm -rf "$OUT/aapt-ids"; mkdir -p "$IDS"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  cat "$OUT"/aars/*/R.txt 2>/dev/null | awk '$1=="int" && $2=="id" {print "  <item type=\"id\" name=\"" $3 "\"/>"}' | sort -u
  if grep -qs 'name="android_lStar"' "$OUT"/aars/*/res/values*/*.xml; then echo '  <attr name="android_lStar" format="float"/>'; fi
  echo '</resources>'; } > "$IDS/ids.xml"

# ---- 4. aapt ------------------------------------------------------------------------------
res_args=()                                       # -S order = priority: first wins
[ -d "$BASE/src/main/res" ] && res_args+=(-S "$BASE/src/main/res")
extra=()                                          # packages that get their own R class
for aar in "$OUT"/aars/*/; do
  [ -d "${aar}res" ] && res_args+=(-S "${aar}res")
  if [ -s "${aar}R.txt" ]; then                   # only AARs with resources need an R class
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -n1)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && extra+=("$p")
  fi
done
res_args+=(-S "$OUT/aapt-ids/res")
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
extra_args=()
[ ${#extra[@]} -gt 0 ] && extra_args=(--extra-packages "$(IFS=:; echo "${extra[*]}")")

rm -rf "$GEN"; mkdir -p "$GEN"
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" "${assets[@]}" \
  --custom-package "$PKG" "${extra_args[@]}" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"
