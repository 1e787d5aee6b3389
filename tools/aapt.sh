#!/usr/bin/env bash
# Run by Maven (generate-sources): puts each AAR's classes on the class path (androidx.test's on the
# test path only), then one aapt call makes R for the app and the libraries and the resource package
# that Robolectric loads, and tells Robolectric where they are. $1 is the framework-res.apk to link to.
set -e
T=target
mkdir -p $T/gen $T/classes $T/test-classes/com/android/tools
RES=''; PKGS=''
for a in $(find $T/aars -name '*.aar' | sort); do
  d=${a%.aar}; m=$d/AndroidManifest.xml; out=$T/classes
  [ -d $d ] || unzip -qo $a -d $d
  case $d in *androidx/test*) out=$T/test-classes;; esac
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out -x 'META-INF/*'; done
  if [ -n "$(ls -A $d/res 2>/dev/null)" ]; then
    RES="$RES -S $d/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $m | head -1)"
  fi
done
aapt package -f -m -J $T/gen -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
  --auto-add-overlay --extra-packages ${PKGS#:} -I "$1" -F $T/playa.ap_
B=$(pwd)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.quadeza.playa\n' \
  $B/src/main/AndroidManifest.xml $B/$T/playa.ap_ $B/src/main/assets > $T/test-classes/com/android/tools/test_config.properties
