#!/bin/sh
# Writes the missing <Class>_ViewBinding.java next to each given source file with Butter Knife's own
# annotation processor (butterknife-compiler 10.2.1), as the app's original build did. Existing
# bindings are left alone. Run after `mvn compile` (it uses target/classes and R):
#   sh scripts/generate-view-bindings.sh src/main/java/com/caltazo/ssp/DashboardActivity.java ...
set -e
T=${BUILD_DIR:-target}
mvn -q -B dependency:get -Dartifact=com.jakewharton:butterknife-compiler:10.2.1
mvn -q -B dependency:build-classpath -Dmdep.outputFile="$T/app.cp" -Dbuild.dir="$T"
printf '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies><dependency><groupId>com.jakewharton</groupId><artifactId>butterknife-compiler</artifactId><version>10.2.1</version></dependency></dependencies></project>' > "$T/bk.pom"
mvn -q -B -f "$T/bk.pom" dependency:build-classpath -Dmdep.outputFile="$T/bk.cp"
OUT="$T/bindings"; mkdir -p "$OUT"
OPENS=""
for p in tree code util processing main comp; do OPENS="$OPENS -J--add-opens=jdk.compiler/com.sun.tools.javac.$p=ALL-UNNAMED"; done
for f in "$@"; do
    javac $OPENS -proc:only -processorpath "$(cat "$T/bk.cp")" -cp "$T/classes:$(cat "$T/app.cp")" \
        -sourcepath src/main/java:stubs:"$T"/generated-sources/r -implicit:none -s "$OUT" -d "$OUT" "$f" >/dev/null 2>&1 || true
done
(cd "$OUT" && find . -name '*_ViewBinding.java') | while read -r b; do
    [ -f "src/main/java/$b" ] || { cp "$OUT/$b" "src/main/java/$b"; echo "wrote src/main/java/$b"; }
done
