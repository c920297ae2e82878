#!/usr/bin/env bash
# Android build step that Maven has no plugin for (see pom.xml): jetify and unpack each AAR that
# maven-dependency-plugin copied, put its classes on the class path (target/classes), and let
# Debian's aapt make R (for the app and each library package) and the resource package that
# Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/android
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/unpacked" "$out/gen" target/classes target/test-classes/com/android/tools

# AARs built on the old support library are rewritten to AndroidX first (build/Jetify.java), as a
# Gradle build with Jetifier on does; the others are copied as they are
jetified="$out/jetified"
mkdir -p "$jetified"
stale=()
for aar in "$out"/aars/*.aar; do
  if [ "$aar" -nt "$jetified/$(basename "$aar")" ]; then stale+=("$aar"); fi
done
if [ ${#stale[@]} -gt 0 ]; then
  java -cp "$out/jetifier/*" build/Jetify.java "$jetified" "${stale[@]}"
fi

res_dirs=() packages=()
for aar in "$jetified"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/unpacked/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    # aapt v1 wants <item type="id"> where some libraries write <id>
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -x 'META-INF/*' -d target/classes
    done
    touch "$dir"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" -A src/main/assets \
  -I "$framework" -J "$out/gen" -F "$out/resources.ap_" ${extra:+--extra-packages "$extra"}

# Robolectric finds the app's resources, manifest and assets through this file
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.yd.lawyerclient
PROPS
