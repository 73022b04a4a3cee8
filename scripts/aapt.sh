#!/bin/bash
# Unpacks the AARs Maven copied to target/aar, puts their classes on the class path and builds R
# and the resource APK with Debian's aapt. Robolectric finds the APK through test_config.properties.
set -e
T=$PWD/target
rm -rf "$T/aar/x" "$T/generated-sources/r"
mkdir -p "$T/aar/x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
S=() P=()
for aar in "$T"/aar/all/*.aar; do
  n=$(basename "$aar" .aar) d="$T/aar/x/$n" dest="$T/classes"
  [ -f "$T/aar/main/$n.aar" ] || dest="$T/test-classes"
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$dest" -x 'META-INF/*' >/dev/null 2>&1
  if [ "$dest" = "$T/classes" ] && [ -d "$d/res" ]; then
    # This aapt rejects <id name="x"/> in values.xml; <item type="id"> means the same.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
    S+=(-S "$d/res")
    P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
A=()
[ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" "${A[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=awt.beautyapp.selfiecamera
PROPS
