import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build helper, run by maven-antrun-plugin as a Java single-file program ({@code <java
 * sourcefile=...>}), with Jetifier on its class path.
 *
 * <p>args: aarListFile outDir classesDir appPackage jetifyPrefixes [extra input files...]
 *
 * <ul>
 *   <li>aarListFile: the AARs of the build, as written by maven-dependency-plugin build-classpath
 *       (includeTypes=aar), separated by the path separator.
 *   <li>Each AAR is unzipped to outDir/NAME/ (NAME = file name without .aar). AARs whose file name
 *       starts with one of jetifyPrefixes (comma separated) first go through Jetifier
 *       (android.support.* to androidx.*, in classes and res XML alike).
 *   <li>classes.jar and libs/*.jar of every AAR are extracted into classesDir (target/classes),
 *       where javac and surefire both find them.
 *   <li>res XML is rewritten where aapt v1 rejects what aapt2 accepts (see aapt1Compat).
 *   <li>outDir/aapt.properties gets aapt.res.args (-S dir ...) and aapt.extra.packages
 *       (p1:p2:...) for every AAR that has resources.
 * </ul>
 *
 * Does nothing when outDir/.stamp records the same AAR list and is newer than the extra inputs.
 */
public class PrepareAars {
  public static void main(String[] args) throws Exception {
    Path listFile = Path.of(args[0]);
    Path out = Path.of(args[1]);
    Path classes = Path.of(args[2]);
    String appPackage = args[3];
    List<String> jetify = new ArrayList<>();
    for (String s : args[4].split(",")) if (!s.isBlank()) jetify.add(s.trim());
    List<File> inputs = new ArrayList<>();
    for (int i = 5; i < args.length; i++) inputs.add(new File(args[i]));

    String list = Files.readString(listFile).trim();
    TreeSet<String> sorted = new TreeSet<>();
    for (String p : list.split(File.pathSeparator)) if (!p.isBlank()) sorted.add(p);
    List<File> aars = new ArrayList<>();
    for (String p : sorted) aars.add(new File(p));
    aars.sort((a, b) -> a.getName().compareTo(b.getName())); // deterministic -S order
    String stampText = String.join("\n", sorted);

    Path stamp = out.resolve(".stamp");
    if (Files.exists(stamp) && Files.exists(out.resolve("aapt.properties"))) {
      long t = Files.getLastModifiedTime(stamp).toMillis();
      boolean fresh = Files.readString(stamp).equals(stampText);
      for (File f : inputs) if (f.lastModified() > t) fresh = false;
      if (fresh) {
        System.out.println("[PrepareAars] up to date: " + out);
        return;
      }
    }
    deleteTree(out);
    Files.createDirectories(out);
    Files.createDirectories(classes);
    Path jetOut = out.resolve(".jetified");
    Files.createDirectories(jetOut);

    Processor jetifier = null;
    StringBuilder resArgs = new StringBuilder();
    Set<String> packages = new TreeSet<>();
    for (File aar : aars) {
      String name = aar.getName().replaceAll("\\.aar$", "");
      File src = aar;
      if (jetify.stream().anyMatch(name::startsWith)) {
        if (jetifier == null) {
          Config config = ConfigParser.INSTANCE.loadDefaultConfig();
          // config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing,
          // allowAmbiguousPackages, stripSignatures, dataBindingVersion
          jetifier = Processor.Companion.createProcessor3(config, false, false, true, false, true, null);
        }
        File dst = jetOut.resolve(aar.getName()).toFile();
        jetifier.transform2(Set.of(new FileMapping(aar, dst)), true, false);
        System.out.println("[PrepareAars] jetified " + aar.getName());
        src = dst;
      }
      Path dir = out.resolve(name);
      unzip(src, dir, false);
      Path classesJar = dir.resolve("classes.jar");
      if (Files.exists(classesJar)) unzip(classesJar.toFile(), classes, true);
      Path libs = dir.resolve("libs");
      if (Files.isDirectory(libs)) {
        try (Stream<Path> s = Files.list(libs)) {
          for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).sorted().collect(Collectors.toList())) {
            unzip(jar.toFile(), classes, true);
          }
        }
      }
      Path res = dir.resolve("res");
      if (Files.isDirectory(res) && hasFiles(res)) {
        aapt1Compat(res);
        resArgs.append(" -S ").append(res.toAbsolutePath());
        String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
        if (pkg != null && !pkg.equals(appPackage)) packages.add(pkg);
      }
    }
    String props =
        "aapt.res.args=" + resArgs.toString().trim() + "\n"
            + "aapt.extra.packages=" + String.join(":", packages) + "\n";
    Files.writeString(out.resolve("aapt.properties"), props);
    Files.writeString(stamp, stampText);
    System.out.println(
        "[PrepareAars] unpacked " + aars.size() + " AARs, " + packages.size() + " library R packages");
  }

  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  static final Pattern ANDROID_ATTR_TAG = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^>]*>");
  static final Pattern FORMAT_ATTR = Pattern.compile("\\s+format=\"[^\"]*\"");

  /**
   * Rewrites res XML that aapt2 accepts but aapt v1 rejects: the {@code <id name=../>} short
   * form ("Found tag id where item is expected"), a {@code format=} on a framework attr inside
   * declare-styleable ("Attribute android:alpha has already been defined"), and forward "@id/x"
   * references in layouts ("No resource found that matches the given name"), made "@+id/x".
   */
  static void aapt1Compat(Path res) throws IOException {
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    for (Path f : files) {
      String x = Files.readString(f, StandardCharsets.UTF_8);
      String y;
      if (!f.getParent().getFileName().toString().startsWith("values")) {
        y = x.replace("\"@id/", "\"@+id/");
      } else {
        y = ID_TAG.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
        Matcher m = ANDROID_ATTR_TAG.matcher(y);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          m.appendReplacement(sb, Matcher.quoteReplacement(FORMAT_ATTR.matcher(m.group()).replaceAll("")));
        }
        m.appendTail(sb);
        y = sb.toString();
      }
      if (!y.equals(x)) Files.writeString(f, y, StandardCharsets.UTF_8);
    }
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  static final Pattern PKG = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");

  static String manifestPackage(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return null;
    Matcher m = PKG.matcher(Files.readString(manifest, StandardCharsets.UTF_8));
    return m.find() ? m.group(1) : null;
  }

  static void unzip(File zip, Path dest, boolean classesOnly) throws IOException {
    Files.createDirectories(dest);
    Path root = dest.toAbsolutePath().normalize();
    try (ZipFile zf = new ZipFile(zip)) {
      Enumeration<? extends ZipEntry> en = zf.entries();
      while (en.hasMoreElements()) {
        ZipEntry e = en.nextElement();
        if (classesOnly && e.getName().equalsIgnoreCase("META-INF/MANIFEST.MF")) continue;
        Path p = root.resolve(e.getName()).normalize();
        if (!p.startsWith(root)) throw new IOException("bad zip entry " + e.getName());
        if (e.isDirectory()) {
          Files.createDirectories(p);
        } else {
          Files.createDirectories(p.getParent());
          try (InputStream is = zf.getInputStream(e)) {
            Files.copy(is, p, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : (Iterable<Path>) s.sorted((a, b) -> b.compareTo(a))::iterator) Files.delete(x);
    }
  }
}
