#!/bin/bash
# Resource step of the build: unpacks the AARs (classes into target/classes, resources made aapt1-readable
# into target/aar-res), runs Debian's aapt for R and the resource APK, and writes Robolectric's test config.
set -e
aars=$1; target=$2; out=$target/aar-res; rm -rf $out; mkdir -p $out $target/classes $target/generated-sources/r $target/test-classes
S=""; P=""
for a in $aars/*.aar; do
  n=$(basename $a .aar); mkdir -p $out/$n; unzip -q -o $a -d $out/$n
  [ -f $out/$n/classes.jar ] && unzip -q -o $out/$n/classes.jar -d $target/classes -x 'META-INF/*'
  pkg=$(grep -o 'package="[^"]*"' $out/$n/AndroidManifest.xml | cut -d'"' -f2)
  if [ -d $out/$n/res ] && [ -n "$(ls -A $out/$n/res)" ]; then
    find $out/$n/res -name '*.xml' -path '*values*' | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g'
    find $out/$n/res -name '*.xml' -path '*layout*' | xargs -r sed -i -E 's#"@id/#"@+id/#g'
    S="$S -S $out/$n/res"; P="$P:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $target/generated-sources/r --extra-packages ${P#:} -F $target/resources.ap_
mkdir -p $target/test-classes/com/android/tools
cat > $target/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.example.english
EOP
