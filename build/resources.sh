#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs Maven copied to target/aar-files (test-scope ones to
# target/test-aar-classes, kept out of surefire's test scan), runs Debian's aapt over src/main/res and the
# AARs' res, keeps R classes for every package, writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; X=$T/aar; GEN=$T/generated-sources/r; TMP=$T/r-new
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $X $T/classes $T/test-aar-classes $GEN
res=(); pkgs=com.lanlatro.epark:com.common.library
for scope in compile test; do
  for f in $T/aar-files/$scope/*.aar; do
    [ -e "$f" ] || continue
    d=$X/$(basename "$f" .aar); dest=$T/classes; [ $scope = test ] && dest=$T/test-aar-classes
    if [ ! -e "$d/.unpacked" ]; then
      unzip -qo "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d $dest -x 'META-INF/*' || [ $? = 11 ]; done
      touch "$d/.unpacked"
    fi
    [ $scope = compile ] || continue
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs=$pkgs:$p
  done
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $TMP; mkdir -p $TMP
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK -S src/main/res "${res[@]}" \
  "${assets[@]}" --extra-packages $pkgs -J $TMP -F $T/resources.ap_
# only changed R files are copied, so an unchanged build does not recompile everything
(cd $TMP && find . -name R.java) | while read -r r; do
  cmp -s "$TMP/$r" "$GEN/$r" || { mkdir -p "$(dirname "$GEN/$r")"; cp "$TMP/$r" "$GEN/$r"; }
done
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
PROPS
# the backend stand-in's self-signed certificate (stubs/server) and a trust store holding it
if [ ! -f $T/stub-trust.p12 ]; then
  hosts=$(sed 's/^127.0.0.1 //; s/ /,dns:/g; s/^/dns:/' stubs/server/hosts)
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend -ext SAN=$hosts \
    -keystore $T/stub-server.p12 -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -alias backend -keystore $T/stub-server.p12 -storepass changeit -file $T/stub-server.crt >/dev/null 2>&1
  keytool -importcert -noprompt -alias backend -file $T/stub-server.crt -keystore $T/stub-trust.p12 \
    -storetype PKCS12 -storepass changeit >/dev/null 2>&1
fi
