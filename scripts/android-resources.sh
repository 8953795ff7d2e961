#!/bin/bash
# Puts the AARs' classes on the class path (target/classes), then compiles and links the
# libraries' and the app's resources with aapt2 into R classes and the apk that Robolectric loads.
set -euo pipefail
cd "$1"
T=target
mkdir -p $T/classes/com/android/tools $T/aar $T/flat $T/generated-sources/r
links=()
packages=()
# Maven lists nearer dependencies first; later -R overlays win, so the list is read backwards.
for aar in $({ tr ':' '\n' < $T/aar-classpath.txt; echo; } | tac); do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes
  done
  if [ -n "$(find "$dir/res" -type f 2>/dev/null)" ]; then
    [ -f $T/flat/$name.zip ] || aapt2 compile --dir "$dir/res" -o $T/flat/$name.zip
    links+=(-R $T/flat/$name.zip)
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -f $T/classes/module-info.class
aapt2 compile --dir src/main/res -o $T/flat/app.zip
aapt2 link -o $T/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml --auto-add-overlay "${links[@]}" -R $T/flat/app.zip \
  --java $T/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > $T/classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.lannotra.fastvpnproxy
END
