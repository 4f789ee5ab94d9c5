#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class paths,
# runs Debian's aapt over the app's and the AARs' resources (R sources and the resource apk that
# Robolectric reads) and makes the backend stand-in's certificate.
# Usage: android/prepare.sh TARGET_DIR KEYSTORE PASSWORD
set -euo pipefail
target=$1 keystore=$2 password=$3
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar"

res_args=() packages=()
unpack() { # $1: folder of copied AARs, $2: class folder
  while IFS= read -r aar; do
    dir="$target/aar/$(basename "$aar" .aar)-$(echo "$aar" | md5sum | cut -c1-8)"
    [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"; done
    if [ "$2" = "$target/classes" ] && [ -d "$dir/res" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done < <(find "$1" -name '*.aar' | sort)
}
unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-classes"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" -A src/main/assets --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=go.mantra.mobile.application
PROPS

# The stand-in's certificate names every https host of the app's code.
if [ ! -f "$keystore" ]; then
  sans=$(grep -rhoE 'https://[^/":]+' src/main/java | sed -E 's|https://||; s/^[0-9.]+$/ip:&/; /^ip:/!s/^/dns:/' | sort -u | paste -sd, -)
  keytool -genkeypair -keystore "$keystore" -storetype PKCS12 -storepass "$password" -alias backend \
    -keyalg EC -groupname secp256r1 -validity 3650 -dname CN=backend -ext "SAN=$sans" >/dev/null 2>&1
fi
