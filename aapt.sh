#!/usr/bin/env bash
# Run by the build (pom.xml): unzips the AARs that Maven copied to target/aars, puts their classes on the
# class path (test-only ones on the test class path), and makes R and target/resources.ap_ with aapt.
set -e
res=""
for aar in target/aars/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir=target/aars/$name
    to=target/test-classes
    if [ -f "target/aars/main/$name.aar" ]; then to=target/classes; fi
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$to"; fi
    if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    -F target/resources.ap_ --extra-packages androidx.core:androidx.fragment:androidx.activity

