# Run by Maven before compiling: puts the classes of the AARs that Maven copied to target/aar on the
# class path, makes R and the resource package with Debian's aapt, and tells Robolectric where they are.
set -e
cd target
res=() packages=()
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -q "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ ! -f "$jar" ] || unzip -qo "$jar" -d classes; done
  if [ -d "$dir/res" ]; then
    sed -i 's/<id name=/<item type="id" name=/' "$dir"/res/values*/*.xml 2>/dev/null || true
    res+=(-S "$dir/res")
  fi
  packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
mkdir -p gen test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J gen --extra-packages "$(IFS=:; echo "${packages[*]}")" -F app.ap_
javac -nowarn -d classes $(find gen -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=craftski.zombies.mod\n' \
  "$(cd .. && pwd)/src/main/AndroidManifest.xml" "$PWD/app.ap_" > test-classes/com/android/tools/test_config.properties
