#!/bin/bash
# Unpacks each aar that Maven copied into target/aar (its classes into target/classes) and makes R
# for the app and every library package, plus the compiled resources that Robolectric reads.
set -e
cd target
mkdir -p classes generated-sources/r test-classes/com/android/tools
S=() P=()
for a in aar/*.aar; do
  d=${a%.aar}
  mkdir -p "$d" && (cd "$d" && jar xf "../$(basename "$a")")
  (cd classes && jar xf "../$d/classes.jar" && rm -rf META-INF)
  [ -d "$d/res" ] && S+=(-S "$d/res")
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
main=$(cd ../src/main && pwd)
aapt package -f -m --auto-add-overlay -J generated-sources/r -M "$main/AndroidManifest.xml" \
  -S "$main/res" "${S[@]}" --extra-packages "$(IFS=:; echo "${P[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_ -A "$main/assets"
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$(pwd)/resources.ap_
android_merged_assets=$main/assets
android_custom_package=com.nortatia
PROPS
