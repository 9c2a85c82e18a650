#!/usr/bin/env bash
# Build step run by pom.xml in generate-sources: unpacks the AARs that Maven copied to
# target/aar, puts their classes on the class paths, builds R and the resource package with aapt,
# and tells Robolectric where they are. Arguments: project root, target folder, framework-res.apk.
set -euo pipefail
root=$1 target=$2 framework=$3
res=() packages=()

# $1: folder of AARs, $2: where their classes go, $3: folder of AARs to pass over
unpack() {
    for aar in "$1"/*.aar; do
        if [ -e "$3/$(basename "$aar")" ]; then continue; fi
        dir=$target/aars/$(basename "$aar" .aar)
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
        done
        [ "$2" = "$target/classes" ] || continue
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        if [ -s "$dir/R.txt" ]; then packages+=("$package"); fi
        # The androidx AARs repeat the support library's attributes: their packages only.
        if [[ -d $dir/res && $package != androidx.* ]]; then res+=(-S "$dir/res"); fi
    done
}

mkdir -p "$target/aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
unpack "$target/aar/main" "$target/classes" /nonexistent
unpack "$target/aar/test" "$target/test-classes" "$target/aar/main"

aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" \
    "${res[@]}" -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
EOF
