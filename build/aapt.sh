#!/usr/bin/env bash
# Runs Debian's aapt once over the app's res and every library's res (unzipped by android-libs):
# writes R.java for the app package and each library package with the same ids, the resource
# package, and the test config that tells Robolectric where the manifest and resources are.
# Args: <repo root> <unzipped AARs folder> <app target folder> <framework-res.apk>
set -euo pipefail
root=$1 aars=$2 target=$3 framework=$4
res_args=()
for res in "$aars"/*/res; do res_args+=(-S "$res"); done
packages=$(sort -u "$aars/packages.txt" | grep -vx com.renraria.source.monitor | paste -sd: -)
mkdir -p "$target/generated-sources/r" "$target/test-config/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$root/src/main/res" "${res_args[@]}" \
    -J "$target/generated-sources/r" --custom-package com.renraria.source.monitor \
    --extra-packages "$packages" -F "$target/resources.ap_"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.renraria.source.monitor
PROPS
