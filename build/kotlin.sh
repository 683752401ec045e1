#!/usr/bin/env bash
# Compiles the Kotlin sources (process-sources, before javac) with the embeddable compiler, for which
# the parcelize compiler plugin (@Parcelize) is built. Its output goes to target/kotlin-classes and is
# then copied to target/classes: kotlinc does not read classes from its own output folder, and
# target/classes holds the AARs' classes. android-all carries the framework's @Nullable marks that
# the SDK's android.jar leaves to lint: they warn here, as they do in an Android build.
# Argument: the compile class path.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target="$root/target"
rm -rf "$target/kotlin-classes"
java -cp "$target/kotlin-compiler/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -d "$target/kotlin-classes" -classpath "$1:$target/classes" \
  -jvm-target 17 -no-stdlib -no-reflect -nowarn -Xnullability-annotations=@android.annotation:warn \
  -Xplugin="$target/kotlin-plugins/kotlin-parcelize-compiler.jar" \
  "$root/src/main/java" "$root/stubs/java" "$target/generated-sources/r"
cp -r "$target/kotlin-classes/." "$target/classes/"
