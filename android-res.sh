#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs that copy-dependencies left in target/aars,
# puts their classes beside the app's, and has Debian's aapt make R and the resource apk.
set -e
cd "$(dirname "$0")/target"
res=(-S ../src/main/res)
packages=()
for kind in main test; do
    for aar in aars/$kind/*.aar; do
        dir=${aar%.aar}
        unzip -qo "$aar" -d "$dir"
        if [ $kind = main ]; then
            unzip -qo "$dir/classes.jar" -d classes
            [ -d "$dir/res" ] && res+=(-S "$dir/res")
            packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
        else
            unzip -qo "$dir/classes.jar" -d test-classes
        fi
    done
done
mkdir -p generated-sources/r
extra=${packages[*]}
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "${extra// /:}" -J generated-sources/r -F resources.ap_
