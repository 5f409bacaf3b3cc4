#!/usr/bin/env bash
# Build step (maven-antrun, generate-sources): puts the AARs' classes into target/classes, compiles
# src/main/res with the libraries' resources by Debian's aapt into target/resources.apk, writes the R classes
# that the first commit does not hold, and tells Robolectric where the apk and the manifest are.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-res $T/generated-sources/r $T/test-classes/com/android/tools
mkdir -p $T/aars
for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
done
[ -f $T/framework-attrs.txt ] || aapt dump resources $FRAMEWORK | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's#android:attr/##' | sort -u > $T/framework-attrs.txt
pkgs=()
res=()
for aar in $T/aars/*/; do
  name=$(basename "$aar")
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d $T/classes
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    out=$T/aar-res/$name
    if [ ! -d "$out" ]; then
      cp -r "$aar/res" "$out"
      # aapt v1 knows attributes up to API 29: drop the folders for API 31 and later
      find "$out" -maxdepth 1 -type d -regex '.*-v3[0-9]+\(-.*\)?' -exec rm -rf {} +
      python3 scripts/aapt_fix.py "$out" $T/framework-attrs.txt
    fi
    res+=(-S "$out")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" com.selviro.ai hj.res.material com.priderio.music.module.tutorial com.priderio.music.sdk.sound.id com.zalnoria.soundid.sdk | sort -u | paste -sd: -)
rm -rf $T/generated-sources/r/*
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I $FRAMEWORK -F $T/resources.apk -J $T/generated-sources/r --extra-packages "$extra"
python3 scripts/aapt_fix.py --r $T/generated-sources/r
# R classes that the first commit holds stay as written
for r in $(cd src/main/java && find . -name R.java); do rm -f "$T/generated-sources/r/$r"; done
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.priderio.music
PROPS
