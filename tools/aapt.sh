#!/usr/bin/env bash
# Android part of the plain-Maven build; exec-maven-plugin runs it in generate-sources.
#   env JAVA_HOME = Maven's JDK, FRAMEWORK = framework-res.apk
# In:  target/aars.txt   ':'-separated AAR files in Maven resolution order (dependency:build-classpath)
# Out: target/aars/<name>/           unpacked AARs
#      target/classes/               classes.jar + libs/*.jar of every AAR (so kotlinc, javac, surefire see them)
#      target/generated-sources/r/   R.java for the app package and for every AAR package
#      target/app.ap_                resources.arsc + compiled res/ + assets (what Robolectric loads)
#      target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
T=$PWD/target
FRAMEWORK=${FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}
pkg() { sed -n '/[[:space:]]package="/{s/.*[[:space:]]package="\([^"]*\)".*/\1/p;q}' "$1"; }
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES=(-S src/main/res) PKGS=()   # aapt: the first -S that defines a resource wins
mapfile -t AARS < <(tr : '\n' < "$T/aars.txt")   # (not read -a: the file has no final newline)
for aar in "${AARS[@]}"; do
  d=$T/aars/$(basename "$aar" .aar); c=$d/classes
  if [ ! -e "$d/.done" ]; then
    rm -rf "$d" && mkdir -p "$c" && (cd "$d" && "$JAVA_HOME/bin/jar" xf "$aar")
    # aapt (v1) does not know aapt2's <id name="x"/> shorthand
    sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "$d"/res/values*/*.xml 2>/dev/null || true
    jars=("$d"/classes.jar "$d"/libs/*.jar)
    for j in "${jars[@]}"; do [ -f "$j" ] && (cd "$c" && "$JAVA_HOME/bin/jar" xf "$j"); done
    touch "$d/.done"
  fi
  cp -Rp "$c/." "$T/classes/"
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && RES+=(-S "$d/res")
  [ -s "$d/R.txt" ] && PKGS+=("$(pkg "$d/AndroidManifest.xml")")   # the AAR's classes use <its package>.R
done
[ -d src/main/assets ] && RES+=(-A src/main/assets)
PKGS+=(com.androidx.provider com.qq.e)   # the ad SDK and its R.string.app_name, made from the app's own strings
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/app.ap_" ${EXTRA:+--extra-packages "$EXTRA"}
# read by Robolectric 4.18.1 (DefaultManifestFactory): only these three keys
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=$(pkg src/main/AndroidManifest.xml)
PROPS
