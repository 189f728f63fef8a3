/*
 * Builds the app's resource APK and R classes with aapt, and points Robolectric at the result.
 * main lists the library folders in sorted order and copies each one's res through copyRes, which
 * rewrites forms aapt1 rejects. It then merges manifests with mergeManifests and lets
 * buildExtraAndroidPackage declare framework resources that the given framework APK lacks. One
 * aapt run writes R.java under generated-sources/r, and stripComments then shrinks it. run prints
 * aapt's output and throws on a nonzero exit, and every output folder is deleted before it is
 * rebuilt.
 */
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build step of the app module: compiles the app's resources together with those of its AARs
 * with Debian's aapt (aapt1, API 29 framework), generates R for the app and each library package,
 * merges the libraries' manifest entries, and writes Robolectric's test_config.properties.
 *
 * Arguments: appDir aarDir androidAllJar frameworkApk outDir
 */
public class AndroidResources {
  /**
   * Captures a macro's name and body (lazy and DOTALL, so bodies may span lines) plus trailing
   * whitespace, so removing a match leaves no blank line behind.
   */
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
  static final Pattern ANDROID_REF = Pattern.compile("(?:[@?]android:(attr|color|dimen|style|drawable|string|id)/|name=\"android:)([A-Za-z0-9_]+)");

  /**
   * The five arguments are positional and unchecked; fewer than five throws
   * ArrayIndexOutOfBoundsException.
   */
  public static void main(String[] args) throws Exception {
    Path app = Path.of(args[0]);
    Path aars = Path.of(args[1]);
    Path androidAll = Path.of(args[2]);
    Path framework = Path.of(args[3]);
    Path out = Path.of(args[4]);
    Path resCopies = out.resolve("aar-res");
    Path gen = out.resolve("generated-sources/r");
    // Clearing first matters because copyRes uses Files.copy without REPLACE_EXISTING, which fails
    // on a file left from an earlier run.
    deleteTree(resCopies);
    deleteTree(gen);
    Files.createDirectories(gen);

    List<Path> resDirs = new ArrayList<>();
    // The app's own res comes first in the -S list, and the library copies follow in sorted folder
    // order.
    resDirs.add(app.resolve("src/main/res"));
    Set<String> packages = new LinkedHashSet<>();
    List<Path> libManifests = new ArrayList<>();
    List<Path> libs;
    try (Stream<Path> s = Files.list(aars)) {
      // Sorting fixes the order of res dirs and manifests, so output does not depend on the file
      // system's listing order.
      libs = s.filter(Files::isDirectory).sorted().toList();
    }
    for (Path lib : libs) {
      Path manifest = lib.resolve("AndroidManifest.xml");
      if (Files.exists(manifest)) libManifests.add(manifest);
      Path rtxt = lib.resolve("R.txt");
      // A library gets its own R class only with a non-empty R.txt and a manifest whose package
      // attribute matches; a library with res but no R.txt still adds its res.
      if (Files.exists(rtxt) && Files.size(rtxt) > 0 && Files.exists(manifest)) {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        // The LinkedHashSet drops repeated package names and keeps first-seen order.
        if (m.find()) packages.add(m.group(1));
      }
      Path res = lib.resolve("res");
      if (Files.isDirectory(res)) {
        // Each library's copy lands under aar-res/<library folder>/res, so two libraries never
        // write to the same files.
        Path copy = resCopies.resolve(lib.getFileName()).resolve("res");
        copyRes(res, copy);
        resDirs.add(copy);
      }
    }

    Path merged = out.resolve("AndroidManifest.xml");
    mergeManifests(app.resolve("src/main/AndroidManifest.xml"), libManifests, merged);
    // matchOne gives null when the merged manifest has no package attribute, and remove(null) then
    // changes nothing.
    String appPackage = matchOne(Files.readString(merged), "package=\"([^\"]+)\"");
    // The app's package already gets R through -J, so only library packages stay for
    // --extra-packages.
    packages.remove(appPackage);

    // This must run after every res copy exists, because it scans resDirs for android: references;
    // null means nothing had to be added.
    Path extra = buildExtraAndroidPackage(resDirs, androidAll, framework, out);
    Path apk = out.resolve("resources.ap_");
    // -m puts R.java into package subfolders under -J, -f overwrites existing output, and
    // --auto-add-overlay lets later res dirs add resources the first lacks.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", merged.toString(), "-I", framework.toString()));
    // The extra package is a second -I include, so names missing from the framework APK still
    // resolve.
    if (extra != null) cmd.addAll(List.of("-I", extra.toString()));
    for (Path r : resDirs) {
      // The guard skips the app's src/main/res when the folder does not exist.
      if (Files.isDirectory(r)) cmd.addAll(List.of("-S", r.toString()));
    }
    Path assets = app.resolve("src/main/assets");
    if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
    // The packages are joined with colons, e.g. two libraries give "a.b:c.d".
    if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
    cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString()));
    run(cmd, true);
    // This runs after aapt, because aapt writes javadoc into every generated R.java.
    stripComments(gen);

    // Robolectric looks for this file at com/android/tools on the test classpath; absolute paths
    // keep it independent of the test JVM's working directory.
    Path config = out.resolve("generated-test-resources/com/android/tools/test_config.properties");
    Files.createDirectories(config.getParent());
    Files.writeString(config, "android_merged_manifest=" + merged.toAbsolutePath() + "\n"
        + "android_resource_apk=" + apk.toAbsolutePath() + "\n");
  }

  /** Copies a library's res/ and rewrites the aapt2-era forms that aapt1 rejects. */
  static void copyRes(Path from, Path to) throws IOException {
    // The first pass collects the macros of all files before any file is rewritten, since a file
    // may use a macro declared in another; a name declared twice keeps the last one found.
    Map<String, String> macros = new LinkedHashMap<>();
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : s.filter(f -> f.toString().endsWith(".xml")).toList()) {
        Matcher m = MACRO.matcher(Files.readString(p));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : s.filter(Files::isRegularFile).toList()) {
        // The target mirrors the file's path relative to the library's res folder.
        Path target = to.resolve(from.relativize(p).toString());
        Files.createDirectories(target.getParent());
        // Non-XML files such as images are copied byte for byte.
        if (!p.toString().endsWith(".xml")) {
          Files.copy(p, target);
          continue;
        }
        String text = Files.readString(p);
        // Qualified folders such as values-night or values-v31 also count as values folders.
        boolean values = p.getParent().getFileName().toString().startsWith("values");
        // Macro declarations are dropped from every copy, since aapt1 does not know the element.
        text = MACRO.matcher(text).replaceAll("");
        // Only whole attribute values ("@macro/x") and whole element text (>@macro/x<) are
        // replaced; a reference with surrounding spaces stays as it is.
        for (Map.Entry<String, String> e : macros.entrySet()) {
          text = text.replace("\"@macro/" + e.getKey() + "\"", "\"" + e.getValue() + "\"")
              .replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
        }
        if (values) {
          // <id name="x"/> and empty <id> elements become id items, format is removed from
          // redeclared android: attrs in either attribute order, and a dimen like 50% becomes a
          // fraction item.
          text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
              .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
              .replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
              .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1")
              .replaceAll("<dimen\\s+name=\"([^\"]+)\">([^<]*%)</dimen>",
                  "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        } else {
          // With @+id/, aapt creates the id when no values file declares it, where @id/ would fail
          // to resolve.
          text = text.replaceAll("\"@id/", "\"@+id/");
        }
        Files.writeString(target, text);
      }
    }
  }

  /**
   * Framework resources newer than API 29 that the resources name (android:lStar,
   * system colours, ...), declared with their real public ids in a small package "android".
   */
  static Path buildExtraAndroidPackage(List<Path> resDirs, Path androidAll, Path framework, Path out)
      throws Exception {
    // Each dump line containing "android:attr/foo:" yields the key "attr/foo".
    Set<String> known = new TreeSet<>();
    Process dump = new ProcessBuilder("aapt", "dump", "resources", framework.toString()).start();
    String listing = new String(dump.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    // The output is read before waitFor, so a full pipe cannot stall aapt; the exit code of the
    // dump is not checked.
    dump.waitFor();
    Matcher km = Pattern.compile("android:(\\w+)/(\\w+):").matcher(listing);
    while (km.find()) known.add(km.group(1) + "/" + km.group(2));
    Set<String> wanted = new TreeSet<>();
    for (Path dir : resDirs) {
      if (!Files.isDirectory(dir)) continue;
      try (Stream<Path> s = Files.walk(dir)) {
        for (Path p : s.filter(f -> f.toString().endsWith(".xml")).toList()) {
          Matcher m = ANDROID_REF.matcher(Files.readString(p));
          while (m.find()) wanted.add((m.group(1) == null ? "attr" : m.group(1)) + "/" + m.group(2));
        }
      }
    }
    // Only names the framework APK lacks remain, and the TreeSet keeps them sorted, so the
    // generated file is stable.
    wanted.removeAll(known);
    StringBuilder values = new StringBuilder("<resources>\n");
    int count = 0;
    // The null parent makes android.R$type load only from the androidAll jar, not from the tool's
    // own classpath.
    try (URLClassLoader loader = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
      for (String name : wanted) {
        String[] parts = name.split("/");
        int id;
        try {
          // The static field's value becomes the declared id; a name the jar lacks throws
          // ReflectiveOperationException and is skipped.
          id = loader.loadClass("android.R$" + parts[0]).getField(parts[1]).getInt(null);
        } catch (ReflectiveOperationException e) {
          continue;
        }
        // Each type gets a placeholder value; attr gets the widest format list so any library use
        // of it is accepted, and drawable falls to default and is skipped.
        String item = switch (parts[0]) {
          case "attr" -> "<attr name=\"" + parts[1] + "\" format=\"float|dimension|color|reference|integer|boolean|string|enum|flags\"/>";
          case "color" -> "<color name=\"" + parts[1] + "\">#ff808080</color>";
          case "dimen" -> "<dimen name=\"" + parts[1] + "\">0dp</dimen>";
          case "style" -> "<style name=\"" + parts[1] + "\"/>";
          case "string" -> "<string name=\"" + parts[1] + "\">" + parts[1] + "</string>";
          case "id" -> "<item type=\"id\" name=\"" + parts[1] + "\"/>";
          default -> null;
        };
        if (item == null) continue;
        values.append("  ").append(item).append('\n');
        // <public> pins the entry to its android.R id; %08x pads it, so 16842752 prints as
        // 0x01010000.
        values.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", parts[0], parts[1], id));
        count++;
      }
    }
    // Returning null tells main to leave out the second -I.
    if (count == 0) return null;
    Path dir = out.resolve("android-extra");
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("res/values/values.xml"), values.append("</resources>\n"));
    // Naming the package "android" makes its entries answer @android: references.
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    Path apk = out.resolve("android-extra.apk");
    // Warnings are not filtered here, because filterExtraPackageWarnings is false.
    run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-I", framework.toString(), "-F", apk.toString()), false);
    return apk;
  }

  /** Adds the application entries and permissions of the libraries to the app's manifest; a provider or service that
   * several libraries declare gets the meta-data of all of them. */
  static void mergeManifests(Path appManifest, List<Path> libs, Path target) throws IOException {
    String text = Files.readString(appManifest);
    String appPackage = matchOne(text, "package=\"([^\"]+)\"");
    // Every android:name in the app manifest is seeded here, so a library element with a name the
    // app already uses is skipped.
    Set<String> names = new LinkedHashSet<>();
    Matcher own = Pattern.compile("android:name=\"([^\"]+)\"").matcher(text);
    while (own.find()) names.add(own.group(1));
    StringBuilder entries = new StringBuilder();
    StringBuilder permissions = new StringBuilder();
    Map<String, StringBuilder> componentMeta = new LinkedHashMap<>();
    // Group 1 is the tag, 2 its attributes, 3 the closing form, and 4 the body, which is null for
    // a self-closing element.
    Pattern element = Pattern.compile("<(provider|service|receiver|activity|uses-permission|meta-data)\\b(.*?)(/>|>(.*?)</\\1>)", Pattern.DOTALL);
    for (Path lib : libs) {
      // Comments are removed so commented-out elements are not merged, and ${applicationId}
      // becomes the app's package.
      String lt = Files.readString(lib).replaceAll("(?s)<!--.*?-->", "").replace("${applicationId}", appPackage);
      Matcher m = element.matcher(lt);
      while (m.find()) {
        String name = matchOne(m.group(2), "android:name=\"([^\"]+)\"");
        // An element without android:name is skipped.
        if (name == null) continue;
        String body = m.group(4) == null ? "" : m.group(4);
        // Such a component gets one placeholder @META:name@ in entries, and the meta-data of every
        // library declaring it (intent filters removed) collects in componentMeta. If the app
        // already declares the name, no placeholder exists and the collected meta-data is not
        // used.
        if (m.group(1).matches("provider|service") && body.contains("<meta-data")) {
          componentMeta.computeIfAbsent(name, k -> new StringBuilder());
          if (!names.contains(name)) {
            names.add(name);
            entries.append("    <").append(m.group(1)).append(stripTools(m.group(2))).append(">@META:").append(name).append("@</").append(m.group(1)).append(">\n");
          }
          componentMeta.get(name).append(stripTools(body.replaceAll("(?s)<intent-filter.*?</intent-filter>", "")));
          continue;
        }
        // add returns false for a repeated name, so the first library in sorted order wins.
        if (!names.add(name)) continue;
        String xml = "<" + m.group(1) + stripTools(m.group(2)) + (m.group(4) == null ? "/>" : ">" + stripTools(body) + "</" + m.group(1) + ">");
        (m.group(1).equals("uses-permission") ? permissions : entries).append("    ").append(xml).append('\n');
      }
    }
    String result = entries.toString();
    for (Map.Entry<String, StringBuilder> e : componentMeta.entrySet()) {
      result = result.replace("@META:" + e.getKey() + "@", e.getValue().toString());
    }
    // The entries go before the first </application>; quoteReplacement keeps $ and \ in the XML
    // literal.
    text = text.replaceFirst("</application>", Matcher.quoteReplacement(result) + "  </application>");
    // The permissions go right before the first <application tag.
    text = text.replaceFirst("(<application\\b)", Matcher.quoteReplacement(permissions.toString()) + "  $1");
    Files.createDirectories(target.getParent());
    Files.writeString(target, text);
  }

  /**
   * Removes each tools:xxx="..." attribute together with the whitespace before it.
   */
  static String stripTools(String xml) {
    return xml.replaceAll("\\s+tools:\\w+=\"[^\"]*\"", "");
  }

  /**
   * Returns group 1 of the first match, or null when nothing matches.
   */
  static String matchOne(String text, String regex) {
    Matcher m = Pattern.compile(regex).matcher(text);
    return m.find() ? m.group(1) : null;
  }

  /** R.java with javadoc is several times larger than without; javac does not need it. */
  static void stripComments(Path gen) throws IOException {
    try (Stream<Path> s = Files.walk(gen)) {
      for (Path p : s.filter(f -> f.toString().endsWith(".java")).toList()) {
        List<String> kept = new ArrayList<>();
        boolean comment = false;
        for (String line : Files.readAllLines(p)) {
          String t = line.trim();
          if (t.startsWith("/*")) comment = true;
          if (!comment) kept.add(line);
          if (comment && t.endsWith("*/")) comment = false;
        }
        Files.write(p, kept);
      }
    }
  }

  static void run(List<String> cmd, boolean filterExtraPackageWarnings) throws Exception {
    // Merging stderr into stdout lets one read drain both streams before waitFor.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    for (String line : output.split("\n")) {
      if (line.isBlank()) continue;
      // These aapt warnings are hidden only for the main build.
      if (filterExtraPackageWarnings && (line.contains("ResourceType W") || line.contains("Package not found for resource")
          || line.contains("multiple packages"))) continue;
      System.out.println(line);
    }
    // The output is printed first, so aapt's messages appear before the exception.
    if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + "): " + String.join(" ", cmd));
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      for (Path p : s.sorted((a, b) -> b.getNameCount() - a.getNameCount()).toList()) Files.delete(p);
    }
  }
}
