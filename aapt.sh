#!/bin/sh
# Unpacks the AARs that Maven copied to target/dependency and links every resource with
# Debian's aapt2: R.java to target/gen, the resource table to target/res.apk.
set -e
t=target
mkdir -p $t/aar $t/gen $t/classes
libs=""
packages=""
for aar in $t/dependency/*.aar; do
  d=$t/aar/$(basename $aar .aar)
  unzip -qo $aar -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $t/classes
  if [ -d $d/res ]; then
    aapt2 compile --dir $d/res -o $d.zip
    libs="$libs -R $d.zip"
  fi
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt2 compile --dir src/main/res -o $t/app.zip
aapt2 link -o $t/res.apk -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml --auto-add-overlay $libs -R $t/app.zip \
  --java $t/gen --extra-packages ${packages#:}
