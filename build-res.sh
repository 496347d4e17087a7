#!/usr/bin/env bash
# Does what the Android Gradle plugin would: puts each AAR's classes on the class path (target/classes)
# and runs Debian's aapt over src/main/res and the AARs' res, making R for the app and each library
# package, and the resources file that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
for aar in $T/aar/*.aar; do
    n=$(basename "$aar" .aar)
    x=$T/aar-x/$n
    [ -d "$x" ] && continue
    mkdir -p "$x"
    unzip -qo "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x 'META-INF/*'
    done
    # The old support library serves Glide's class checks only: its res would clash with androidx's.
    case "$n" in com.android.support.*|android.arch.*) continue ;; esac
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
        r=$T/aar-res/$n
        mkdir -p "$r"
        cp -r "$x/res" "$r/"
        sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1 > "$r/package"
        # The four text changes that Debian's aapt needs in the libraries' res.
        find "$r" -path '*/res/values*' -name '*.xml' -exec perl -0pi -e \
            's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/<macro\b.*?<\/macro>//gs; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr\s+format="[^"]*"\s+(name="android:[^"]*")/<attr $1/g' {} +
        find "$r" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
done
args=(-S src/main/res)
pkgs=()
for r in $T/aar-res/*; do
    [ -d "$r/res" ] || continue
    args+=(-S "$r/res")
    p=$(cat "$r/package")
    [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
[ -d src/main/assets ] && args+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" \
    -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
here=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_merged_assets=$here/src/main/assets
android_resource_apk=$here/$T/resources.ap_
android_custom_package=com.caltabex.pad
PROPS
