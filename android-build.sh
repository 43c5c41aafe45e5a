#!/usr/bin/env bash
# Run by each app's build (generate-sources) in the module's folder: unpacks the AARs that
# maven-dependency-plugin copied to target/aar, makes R and the resource package with Debian's aapt,
# generates the AIDL interfaces with Debian's aidl, and tells Robolectric where the resources are.
# Arguments: framework-res.apk, extra R packages (colon-separated, may be empty), AIDL folder (may be empty).
set -euo pipefail
fw=$1
extra=${2:-}
aidl_dir=${3:-}
t=target
rm -rf "$t/aar-x" "$t/generated-sources/r" "$t/generated-sources/aidl"
mkdir -p "$t/aar-x" "$t/classes/com/android/tools" "$t/generated-sources/r" "$t/generated-sources/aidl"
res_args=()
pkgs=()
for aar in "$t"/aar/*.aar; do
    [ -e "$aar" ] || continue
    d="$t/aar-x/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then
        unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res_args+=(-S "$d/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
[ -n "$extra" ] && pkgs+=("$extra")
extra_args=()
if [ ${#pkgs[@]} -gt 0 ]; then
    extra_args=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
fi
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    "${assets[@]}" -I "$fw" "${extra_args[@]}" -J "$t/generated-sources/r" -F "$t/resources.ap_"
if [ -n "$aidl_dir" ] && [ -d "$aidl_dir" ]; then
    grep -rl --include='*.aidl' '^interface\|^oneway interface' "$aidl_dir" | while read -r f; do
        aidl -I"$aidl_dir" -o"$t/generated-sources/aidl" "$f"
    done
fi
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$t/resources.ap_
PROPS
