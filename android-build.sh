#!/usr/bin/env bash
# Maven runs this in generate-sources: it unpacks the AARs that copy-dependencies left in
# target/aar (their classes into target/classes, the test-only ones into target/test-classes)
# and makes R.java and the resources APK with Debian's aapt, for the build and for Robolectric.
# Argument: framework-res.apk to link against.
set -euo pipefail
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/aar/x
res=() packages=()
for aar in $t/aar/main/*.aar $t/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  out=$t/classes
  case $aar in $t/aar/test/*) [ -f $t/aar/main/$name.aar ] && continue; out=$t/test-classes ;; esac
  dir=$t/aar/x/$name
  rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $out
  if [ $out = $t/classes ] && [ -n "$(find "$dir/res" -type f 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$1" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J $t/generated-sources/r -F $t/resources.apk
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.apk
android_custom_package=com.renrilio.yojana.scheme
EOF
