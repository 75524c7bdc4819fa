#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes, res kept) and
# links the app's resources with Debian's aapt: R for the app and for every AAR's package.
# Usage: link-resources.sh [build dir [R output dir]]   (from the project root)
set -e
T=$(realpath -m "${1:-target}")
R=${2:-$T/generated-sources/r}
rm -rf "$R"; mkdir -p $T/aar $T/classes "$R"
RES="-S src/main/res"; [ -d stubs/res ] && RES="$RES -S stubs/res"; PKGS=com.xuexiang.xui
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; (cd "$d" && jar xf "$T/aars/$n.aar")
    (cd $T/classes && jar xf "$d/classes.jar" && rm -rf META-INF)
  fi
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    RES="$RES -S $d/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
# AARs only the tests use (Robolectric's androidx.test): their classes go to target/test-classes.
for a in $T/test-aars/*.aar; do
  [ -e "$a" ] || continue
  n=$(basename "$a" .aar)
  if [ ! -e "$T/aars/$n.aar" ] && [ ! -d "$T/aar/$n" ]; then
    mkdir -p "$T/aar/$n" $T/test-classes; (cd "$T/aar/$n" && jar xf "$T/test-aars/$n.aar")
    (cd $T/test-classes && jar xf "$T/aar/$n/classes.jar" && rm -rf META-INF)
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES \
  -I /usr/share/android-framework-res/framework-res.apk -J "$R" --extra-packages "$PKGS" -F $T/resources.ap_
