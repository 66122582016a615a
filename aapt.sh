#!/usr/bin/env bash
# Unpacks the AARs onto the class path, makes R and the resource package with aapt, and writes
# Robolectric's test_config.properties. Run by the pom in generate-sources.
set -e
t=target
# Nothing to do while the resources, the manifest and the AARs are older than the last package.
if [ -f $t/resources.ap_ ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml $t/aar -newer $t/resources.ap_ | head -1)" ]; then exit 0; fi
mkdir -p $t/aarx $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
S=''; P=''
for a in $t/aar/*.aar; do
  d=$t/aarx/$(basename $a .aar); unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes -x 'META-INF/*'
  if [ -d $d/res ]; then
    find $d/res -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    S="$S -S $d/res"
  fi
  p=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' $d/AndroidManifest.xml | head -1); P="$P:$p"
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -M src/main/AndroidManifest.xml -S src/main/res $S --extra-packages $(echo $P | cut -c2-) -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.branenex.videoeditorpro.maniashis\n' $PWD/src/main/AndroidManifest.xml $PWD/$t/resources.ap_ > $t/test-classes/com/android/tools/test_config.properties
