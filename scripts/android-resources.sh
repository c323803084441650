#!/bin/sh
# Gathers the build list (buildlist/*.txt) into one file, puts the classes of the AARs that Maven
# copied to <build dir>/aars into <build dir>/classes (where javac and surefire find them), and links
# the app's resources with theirs through aapt, writing R.java files to
# <build dir>/generated-sources/r and the resource package <build dir>/ssp.ap_ that Robolectric reads.
set -e
T=${1:-target}
MANIFEST=${2:-src/main/AndroidManifest.xml}
RESDIR=${3:-src/main/res}
# javac inlines R's ids: when the resources change, the classes compiled against the old R go.
if [ -f "$T/res.stamp" ] && [ -n "$(find "$MANIFEST" "$RESDIR" -newer "$T/res.stamp" | head -n 1)" ]; then
    rm -rf "$T/classes" "$T/aar"
fi
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
cat buildlist/*.txt > "$T/buildlist.txt"
RES=""
PKGS=""
for f in "$T"/aars/*.aar; do
    n=$(basename "$f" .aar)
    d="$T"/aar/$n
    if [ ! -f "$d/AndroidManifest.xml" ] || [ "$f" -nt "$d/AndroidManifest.xml" ]; then
        rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$j" ]; then unzip -q -o "$j" -d "$T"/classes -x 'META-INF/*'; fi
        done
    fi
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    case "$n" in
        # the support libraries serve material-dialogs' classes only; their resources clash with AndroidX's
        # (their R classes are written from AndroidX's resources of the same names)
        support-*|*-v7-*|animated-vector-drawable-*) continue ;;
    esac
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then RES="$RES -S $d/res"; fi
done
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -S "$RESDIR" $RES \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "${PKGS#:}" -J "$T"/generated-sources/r -F "$T"/ssp.ap_
touch "$T/res.stamp"
