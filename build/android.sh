#!/bin/bash
# Android side of the build, run by the pom in generate-sources:
# unpacks the AARs that maven-dependency-plugin copied into target/aar/{main,test}, puts their
# classes on the class path (target/classes, target/test-classes), runs Debian's aapt over the
# app's and the AARs' resources to make R for every package and the binary resource package,
# and writes the config that Robolectric reads to find them.
set -euo pipefail
base=$1 target=$2 framework=$3
r_src=$target/generated-sources/r
rm -rf "$r_src" "$target/aar/unpacked"
mkdir -p "$r_src" "$target/classes" "$target/test-classes" "$target/aar/unpacked"

res_args=() packages=()
for scope in main test; do
  classes=$target/classes
  [ $scope = test ] && classes=$target/test-classes
  for aar in "$target"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    [ $scope = test ] && [ -e "$target/aar/main/$(basename "$aar")" ] && continue
    dir=$target/aar/unpacked/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    if [ $scope = main ]; then
      [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && packages+=("$pkg")
    fi
  done
done

manifest=$base/src/main/AndroidManifest.xml
extra=$(IFS=:; echo "com.welvenor.android.adio${packages[*]:+:${packages[*]}}")
mkdir -p "$base/src/main/res"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$framework" -S "$base/src/main/res" "${res_args[@]}" \
  $( [ -d "$base/src/main/assets" ] && echo "-A $base/src/main/assets" ) \
  --extra-packages "$extra" -J "$r_src" -F "$target/resources.ap_"

config=$target/generated-test-resources/robolectric/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=com.welvenor.android.bolha
EOF
