#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar/{main,test}, puts their classes on the class
# path (target/classes, target/test-classes) and runs aapt once over the app's res and every AAR's
# res, so that R exists for the app and for each library package. Run by Maven (generate-sources).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/tmp"
resdirs=()
packages=()
for scope in main test; do
    dest="$T/classes"; [ "$scope" = test ] && dest="$T/test-classes"
    for aar in "$T/aar/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        [ "$scope" = test ] && [ -e "$T/aar/main/$(basename "$aar")" ] && continue
        name=$(basename "$aar" .aar)
        out="$T/aar-unpacked/$scope/$name"
        if [ ! -d "$out" ]; then
            mkdir -p "$out"
            unzip -qo "$aar" -d "$out"
            # aapt v1 does not know AAPT2's <id name="x"/> shorthand
            if [ -d "$out/res" ]; then
                { grep -rl '<id name=' "$out/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
            fi
        fi
        if [ -f "$out/classes.jar" ]; then
            unzip -qo "$out/classes.jar" -d "$dest" -x 'META-INF/*' 2>/dev/null
        fi
        for jar in "$out"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null
        done
        if [ "$scope" = main ] && [ -d "$out/res" ] && [ -s "$out/R.txt" ]; then
            # a test-scope copy of a main AAR is skipped above by scope; main ones give R
            resdirs+=(-S "$out/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
        fi
    done
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --custom-package com.weather.life -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
    "${assets[@]}" -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=com.weather.life
PROPS
