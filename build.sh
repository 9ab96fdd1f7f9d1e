#!/bin/bash -e
# Builds the app with Capacitor's sources and runs its Robolectric test.
dpkg -s aapt ivy unzip >/dev/null 2>&1 || { apt-get update; apt-get install -y aapt ivy unzip; }
npm install
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -retrieve 'build/lib/[artifact]-[revision].[ext]' -types jar aar bundle
C=node_modules/@capacitor/android/capacitor/src/main
R="-S $C/res" P=com.getcapacitor.android L=$(echo build/lib/*.jar | tr ' ' :)
rm -rf build/gen build/classes build/aar; mkdir -p build/gen build/aar
for a in build/lib/*.aar; do
  d=build/aar/$(basename $a .aar); unzip -q $a -d $d
  [ -d $d/res ] && R="$R -S $d/res" && sed -i 's/<id name=/<item type="id" name=/' $d/res/values/values.xml 2>/dev/null || true
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  L=$L:$d/classes.jar
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $R -A src/main/assets -A $C/assets -I build/lib/android-all-*.jar --extra-packages $P -J build/gen -F build/app.ap_
rm build/gen/com/gallaria/app/R.java
javac -d build/classes -cp $L $(find src/main/java src/test/java $C/java build/gen -name '*.java')
java -cp build/classes:src/test/resources:$L org.junit.runner.JUnitCore com.gallaria.app.MainActivityTest
