#!/usr/bin/env bash
# Build step (generate-sources): puts the AARs' classes on the class path, compiles and links the resources with
# Debian's aapt2 into R classes and the resource table Robolectric reads, and lays out the app sources to compile.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
CACHE=$T/res-cache
mkdir -p $CACHE $T/classes $T/test-classes $T/generated-sources/r

# 1. classes of each AAR (main ones into target/classes, test-only ones into target/test-classes)
extract() { # aar-dir dest
  find "$1" -name '*.aar' 2>/dev/null | sort | while read -r aar; do
    stamp=$CACHE/$(basename "$aar").$(basename "$2").done
    [ -f "$stamp" ] && continue
    tmp=$(mktemp -d)
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ] || [ $? -eq 1 ]
    done
    rm -rf "$tmp" "$2/META-INF/MANIFEST.MF" "$2/module-info.class" "$2/META-INF/versions"
    touch "$stamp"
  done
}
extract $T/aar/main $T/classes
extract $T/aar/test $T/test-classes

# 2. library resources, compiled once per AAR
LIBS=() PKGS=()
while read -r aar; do
  name=$(basename "$aar" .aar)
  zip=$CACHE/$name.zip pkgf=$CACHE/$name.pkg
  if [ ! -f "$pkgf" ]; then
    tmp=$(mktemp -d)
    unzip -q -o "$aar" 'res/*' AndroidManifest.xml -d "$tmp" 2>/dev/null || true
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 > "$pkgf"
    if [ -d "$tmp/res" ]; then
      find "$tmp/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\).*' -exec rm -rf {} +
      python3 scripts/fix_res.py "$tmp/res"
      aapt2 compile --legacy --no-crunch --dir "$tmp/res" -o "$zip"
    fi
    rm -rf "$tmp"
  fi
  [ -f "$zip" ] && LIBS+=(-R "$zip")
  pkg=$(cat "$pkgf"); [ -n "$pkg" ] && PKGS+=("$pkg")
done < <(find $T/aar/main -name '*.aar' | sort)

# 3. app resources and the link
rm -rf $T/generated-sources/r/* $T/app-res.zip
aapt2 compile --legacy --dir src/main/res -o $T/app-res.zip
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt2 link -o $T/resources.ap_ --manifest src/main/AndroidManifest.xml -I $FW --auto-add-overlay \
  --no-version-vectors "${ASSETS[@]}" --java $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" "${LIBS[@]}" -R $T/app-res.zip
find $T/generated-sources/r -name R.java -exec perl -0pi -e \
  's/(public static final int ColorStateListItem_lStar=(\d+);)/$1\n    public static final int ColorStateListItem_android_lStar=$2;/' {} +

# 4. Robolectric's view of the app
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=io.uployal.dulindelivery\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties

# 5. the app sources that compile (the pom's app.excluded.sources are left out)
rm -rf $T/generated-sources/app && mkdir -p $T/generated-sources/app
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||') | sort > $T/all-sources.txt
printf '%s\n' "${EXCLUDED_SOURCES:-}" | tr ' ' '\n' | sed '/^$/d' | sort > $T/excluded-sources.txt
comm -23 $T/all-sources.txt $T/excluded-sources.txt | while read -r f; do
  mkdir -p "$T/generated-sources/app/$(dirname "$f")"; ln -f "src/main/java/$f" "$T/generated-sources/app/$f"
done
