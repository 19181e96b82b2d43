#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after `dependency:copy-dependencies` copied every .aar
# to target/aar/<scope>/.
# 1. copies src/main/java minus the files named in excluded-sources.txt to target/app-sources
#    (the build's source root): files come into the build as that list shrinks
# 2. unzips each aar; its classes.jar (+ libs/*.jar) goes into target/classes (compile/runtime scope)
#    or target/test-classes (test scope), which puts it on kotlinc's, javac's and surefire's classpath
# 3. aapt (v1): app R + every library's R (same ids) -> target/generated-sources/r, resource apk -> target/resources.ap_
# 4. writes com/android/tools/test_config.properties for Robolectric's binary-resources mode
set -euo pipefail
T=${1:-target}; ALL=${2:-false}; MANIFEST=src/main/AndroidManifest.xml; RES=src/main/res
rm -rf "$T/app-sources"; mkdir -p "$T/app-sources"
cp -r src/main/java/. "$T/app-sources/"
[ "$ALL" = true ] || { grep -v '^#' excluded-sources.txt || true; } | (cd "$T/app-sources" && xargs -r -d '\n' rm -f)
GEN=$T/generated-sources/r; X=$T/aar/x
rm -rf "$GEN" "$X"; mkdir -p "$GEN" "$X" "$T/classes" "$T/test-classes/com/android/tools"
S=(-S "$RES"); P=()
for a in "$T"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$a")"); d=$X/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/MANIFEST.MF' -d "$out" 2>/dev/null || true
  done
  [ "$scope" = test ] && continue
  # the pre-AndroidX support libraries (only bga-banner's ViewPager) bring classes, not resources
  case $(basename "$a") in com.android.support.*) continue;; esac
  if [ -d "$d/res" ]; then
    # aapt v1 vs aapt2-era resources: <id name=x/> -> <item type="id" name=x/>;
    # drop format= on re-declared android: attrs ("Attribute android:translationX has already been defined")
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    # forward @id/ references in layouts (aapt2 resolves them globally, aapt v1 does not)
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#="@id/#="@+id/#g' {} +
    S+=(-S "$d/res")
  fi
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -J "$GEN" -M "$MANIFEST" "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
# Library R classes (needed at runtime, same ids): instead of `--extra-packages` (a full R.java per
# library) every library gets a small R whose nested classes extend the app's.
APP=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
APPR=$GEN/${APP//.//}/R.java
sed -i 's/public static final class/public static class/' "$APPR"
TYPES=$(sed -n 's/^    public static class \([a-z_]*\) {.*/\1/p' "$APPR")
for p in $(printf '%s\n' "${P[@]}" | sort -u); do
  [ "$p" = "$APP" ] && continue
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $APP.R.$t {}"; done
    echo "}"; } > "$GEN/${p//.//}/R.java"
done
ABS=$(cd "$T" && pwd)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' \
  "$ABS/resources.ap_" "$(cd "$(dirname "$MANIFEST")" && pwd)/$(basename "$MANIFEST")" \
  > "$T/test-classes/com/android/tools/test_config.properties"
