# Unpacks the AARs, runs aapt, makes the config host's key, runs mvn test.
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target/aar
cd target
mkdir -p gen classes/com/android/tools
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && res="$res -S $d/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${packages#:} -J gen -F app.ap_
cat > classes/com/android/tools/test_config.properties <<END
android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=target/app.ap_
END
rm -f config-host.p12
keytool -genkeypair -keystore config-host.p12 -storepass changeit -keyalg RSA -dname CN=config-host.example \
  -ext SAN=dns:config-host.example
cd ..
mvn test "$@"
