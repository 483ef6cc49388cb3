#!/usr/bin/env bash
# Run by the pom in generate-sources: unpacks the AARs, puts their classes on the class path and
# has aapt make R for the app and for each library package, and the resource package that
# Robolectric reads.
set -e
cd target/aars
for a in *.aar; do [ -d "${a%.aar}" ] || unzip -qo "$a" -d "${a%.aar}"; done
# aapt v1 needs these on the AARs' resources
find . -path '*/res/values*/*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
find . -path '*/res/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
for j in */classes.jar */libs/*.jar; do
  if [ -f "$j" ]; then unzip -qo "$j" -d ../classes -x 'META-INF/*'; fi
done
res=''; pkgs=''
for d in */; do
  d=${d%/}
  if [ -d "$d/res" ]; then res="$res -S target/aars/$d/res"; fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
cd ../..
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages "${pkgs#:}" -F target/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.zenteria.iskoop\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" > target/test-classes/com/android/tools/test_config.properties
