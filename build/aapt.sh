#!/usr/bin/env bash
# Compiles src/main/res with the AARs' resources into res.R, one slim R per library package,
# the resource package target/resources.ap_ and Robolectric's test_config.properties.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
T=target
python3 build/fix-aar-res.py "$T/aar"
args=(-S src/main/res)
# The pre-AndroidX support AARs (com.android.support.*) hold older copies of AndroidX resources under the
# same names, some with other formats: they are left out, and their R classes point at the AndroidX ones.
for r in "$T"/aar/*/res; do
  case "$r" in "$T"/aar/com.android.support.*) continue ;; esac
  [ -n "$(ls -A "$r")" ] && args+=(-S "$r")
done
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" --custom-package res \
  --output-text-symbols "$T" -F "$T/resources.ap_"
python3 build/gen-lib-r.py "$T/aar" "$T/R.txt" "$T/generated-sources/r"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=res
PROPS
