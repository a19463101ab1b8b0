#!/usr/bin/env bash
# Run by Maven before javac. Unpacks each AAR that Maven copied to target/aars: its classes into
# target/classes, where javac and surefire read them, and its res/ folder for aapt. Then Debian's
# aapt links src/main/res with the libraries' resources against the framework, writes R.java for
# the app and each library, and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(-S src/main/res)
pkgs=()
for a in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt v1 refuses a format given again to a framework attribute inside a styleable.
    find "$d/res" -name 'values*.xml' -exec sed -i -E 's/<attr format="[a-z|]+" name="android:/<attr name="android:/g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$extra" -F "$t/resources.ap_"
mkdir -p "$t/assets"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$t/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.syvazo
PROPS
