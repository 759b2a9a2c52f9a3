#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class path and links the app's and the libraries' resources with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/aar-unpacked" "$T/assets" "$T/generated-sources/r"

res_args=()
packages=()
for aar in "$T"/aar-all/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-unpacked/$name
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    # compile-scope AARs go to the main class path, test-only ones (androidx.test) to the test class path
    dest=$T/test-classes
    [ -f "$T/aar/$name.aar" ] && dest=$T/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' 'module-info.class' -d "$dest"
    done
  fi
  [ -f "$T/aar/$name.aar" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # androidx.cardview keeps the R class given in src/main/java
    [ "$package" != androidx.cardview ] && packages+=("$package")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" -A "$T/assets" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$extra" > "$T/aapt.log" 2>&1 || { cat "$T/aapt.log"; exit 1; }

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=com.dalnerex.original
EOF
