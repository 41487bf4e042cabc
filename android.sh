#!/usr/bin/env bash
# Run by Maven after copy-dependencies: puts the AARs' classes on the class path, links all resources
# with Debian's aapt into R and target/resources.apk, and writes the config that Robolectric reads.
set -euo pipefail
cd target
rm -rf aar gen
mkdir -p aar gen classes test-classes/com/android/tools
res=()
pkgs=()
for f in dependency/*/*.aar; do
  d=aar/$(basename "$f" .aar)
  out=classes
  [[ $f == dependency/test/* ]] && out=test-classes
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $out; fi
  done
  if [ -d "$d/res" ]; then
    # aapt (v1) rejects aapt2's <id name="x"/>
    find "$d/res" -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"/>|<item name="\1" type="id"/>|g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J gen -F resources.apk
javac -encoding UTF-8 -nowarn -d classes $(find gen -name R.java)
cat > test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/resources.apk
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_merged_assets=$PWD/../src/main/assets
android_custom_package=com.dorronor.waimai
END
