#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar-files, puts their jars' classes on the class
# path (target/classes) and builds the resources with Debian's aapt (R classes and resources.ap_).
set -euo pipefail
T=target
mkdir -p $T/aars $T/classes $T/test-classes/com/android/tools $T/generated-sources/aapt $T/aapt
res=() pkgs=()
for aar in $(ls $T/aar-files/*.aar | sort); do
    d=$T/aars/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF'
        done
        # aapt v1 does not know <id name="x"/>
        [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    fi
    [ -d "$d/res" ] && res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}"):com.ry.message
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --custom-package com.ry.main --extra-packages "$extra" \
    -J $T/generated-sources/aapt --output-text-symbols $T/aapt -F $T/aapt/resources.ap_
# The first commit's hand-written R classes stand for these packages.
rm -rf $T/generated-sources/aapt/com/obreren/common/R.java $T/generated-sources/aapt/com/obreren/commonres/R.java \
    $T/generated-sources/aapt/com/ry/mt/R.java
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/aapt/resources.ap_
android_custom_package=com.ry.mt
PROPS
