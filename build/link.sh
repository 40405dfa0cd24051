#!/usr/bin/env bash
# Called by Maven in generate-sources: unpacks each AAR that copy-dependencies put in
# target/aars/{main,test}, puts its classes on the class path (target/classes, or target/test-classes
# for test-only ones) and links every library's res/ with the app's in one aapt run, which writes
# the R classes and the resources apk that Robolectric reads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
exploded=$target/aars/exploded
mkdir -p "$exploded" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=()
assets=()
packages=()
for scope in main test; do
    out=$target/classes
    [ "$scope" = test ] && out=$target/test-classes
    for aar in "$target/aars/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$exploded/$(basename "$aar" .aar)
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$out"
        done
        if [ "$scope" = main ]; then
            [ -d "$dir/res" ] && res+=(-S "$dir/res")
            [ -d "$dir/assets" ] && assets+=(-A "$dir/assets")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
extra=$(IFS=:; echo "${packages[*]}")
# aapt gives each attr its id when it first reads it, reading the last -S first. The libraries go
# in reverse name order, so it reads them in name order: appcompat's buttonTint then gets a lower
# id than material's useMaterialThemeColors, the styleable order MaterialRadioButton's literal
# indices (0 button tint, 1 use material theme colors) expect.
reversed=()
for ((i = ${#res[@]} - 1; i > 0; i -= 2)); do
    reversed+=(-S "${res[i]}")
done
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${reversed[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" \
    --extra-packages "$extra" \
    -F "$target/resources.ap_"
