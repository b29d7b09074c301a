// Build steps that Maven has no plugin for (run with `java tools/AndroidBuild.java STEP ...` from the pom):
//   prepare TARGET           unpack each AAR's classes and jars into TARGET/classes, its resources into TARGET/aar/NAME
//   resources TARGET BASEDIR filter copies of the res folders for Debian's aapt2, run aapt2, write and compile every R class
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[1]);
        if (args[0].equals("prepare")) prepare(target);
        else resources(target, Paths.get(args[2]), args[3], args[4]);
    }

    // ---- prepare ----
    static void prepare(Path target) throws IOException {
        Path classes = target.resolve("classes"), marker = target.resolve("aar/.unpacked");
        Path aars = target.resolve("aars");
        if (Files.exists(marker)) return;
        Files.createDirectories(classes);
        List<Path> files;
        try (Stream<Path> s = Files.walk(aars)) { files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : files) {
            String name = aar.getParent().getFileName().toString();
            Path out = target.resolve("aar").resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unjar(in, classes); }
                    } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml") || n.startsWith("assets/")) {
                        Path p = out.resolve(n);
                        Files.createDirectories(p.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
        }
        Files.createDirectories(marker.getParent());
        Files.writeString(marker, "");
    }

    static void unjar(InputStream in, Path dest) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/") && !n.endsWith(".kotlin_module")) continue;
            Path p = dest.resolve(n).normalize();
            if (!p.startsWith(dest)) continue;
            Files.createDirectories(p.getParent());
            Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---- resources ----
    static final Pattern VERSION = Pattern.compile("-v(\\d+)(-|$)");

    static void resources(Path target, Path base, String aapt, String frameworkRes) throws Exception {
        Path filtered = target.resolve("res-filtered");
        deleteTree(filtered);
        List<Path> resDirs = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) resDirs.add(filter(appRes, filtered.resolve("app")));
        List<Path> libs = new ArrayList<>();
        Path aarRoot = target.resolve("aar");
        try (Stream<Path> s = Files.list(aarRoot)) { s.filter(Files::isDirectory).sorted().forEach(libs::add); }
        Path assets = target.resolve("assets");
        deleteTree(assets);
        for (Path lib : libs) {
            if (Files.isDirectory(lib.resolve("res"))) resDirs.add(filter(lib.resolve("res"), filtered.resolve(lib.getFileName())));
            if (Files.isDirectory(lib.resolve("assets"))) copyTree(lib.resolve("assets"), assets);
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) copyTree(base.resolve("src/main/assets"), assets);
        Files.createDirectories(assets);
        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        Path symbols = target.resolve("aapt-symbols");
        Files.createDirectories(symbols);
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        String pkg = attr(Files.readString(manifest), "package");
        List<String> cmd = new ArrayList<>(List.of(aapt, "link", "--auto-add-overlay", "--manifest", manifest.toString(),
                "-I", frameworkRes, "--extra-packages", "com.prirero.holcim19:com.datadog.android",
                "--output-text-symbols", symbols.resolve("R.txt").toString(), "-A", assets.toString(), "--java", gen.toString(),
                "-o", target.resolve("resources.ap_").toString()));
        // public.xml's ids go in as stable ids: as <public> entries they would move the other attrs out of type 0x04 (to ^attr-private).
        Path pub = filtered.resolve("app/values/public.xml");
        if (Files.exists(pub)) {
            StringBuilder stable = new StringBuilder();
            Matcher m = Pattern.compile("<public type=\"([^\"]+)\" name=\"([^\"]+)\" id=\"([^\"]+)\"").matcher(Files.readString(pub));
            while (m.find()) stable.append(pkg).append(':').append(m.group(1)).append('/').append(m.group(2)).append(" = ").append(m.group(3)).append('\n');
            Files.delete(pub);
            Files.writeString(symbols.resolve("stable-ids.txt"), stable);
            cmd.addAll(List.of("--stable-ids", symbols.resolve("stable-ids.txt").toString()));
        }
        // Each res folder compiled on its own; the later overlay wins, so the app's res comes last.
        Collections.reverse(resDirs);
        for (Path d : resDirs) {
            Path flat = Paths.get(d + ".flat.zip");
            run(aapt, "compile", "--dir", d.toString(), "-o", flat.toString());
            if (d != resDirs.get(0)) cmd.add("-R");
            cmd.add(flat.toString());
        }
        run(cmd.toArray(new String[0]));
        // Each library's R from its own R.txt, with the ids of the app's resource table.
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) ids.put(f[1] + " " + f[2], line);
        }
        Set<String> done = new HashSet<>(List.of(pkg, "com.prirero.holcim19", "com.datadog.android"));
        for (Path lib : libs) {
            Path rtxt = lib.resolve("R.txt"), man = lib.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(man) || Files.size(rtxt) == 0) continue;
            String libPkg = attr(Files.readString(man), "package");
            if (libPkg == null || !done.add(libPkg)) continue;
            writeLibraryR(gen, libPkg, Files.readAllLines(rtxt), ids);
        }
        // R is compiled here, before kotlinc, which then reads it as classes (kotlinc 2.1 crashes on some library R sources).
        List<String> rSources;
        try (Stream<Path> s = Files.walk(gen)) { rSources = s.filter(f -> f.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList()); }
        List<String> javac = new ArrayList<>(List.of("-nowarn", "--release", "17", "-d", target.resolve("classes").toString()));
        javac.addAll(rSources);
        if (javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])) != 0)
            throw new IllegalStateException("javac failed on R");
        // Robolectric reads these three keys from the test class path.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_").toAbsolutePath() + "\n"
                + "android_custom_package=" + pkg + "\n");
    }

    static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException(cmd[0] + " " + cmd[1] + " failed");
    }

    static void writeLibraryR(Path gen, String pkg, List<String> lines, Map<String, String> ids) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : lines) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            String app = ids.get(f[1] + " " + f[2]);
            if (app == null) continue;
            String[] a = app.split(" ", 4);
            String value = a[0].equals("int[]") ? "{ " + a[3].replaceAll("^\\{|\\}$", "").trim() + " }" : a[3];
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("    public static ").append(a[0]).append(' ').append(f[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        src.append("}\n");
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, src);
    }

    static String attr(String xml, String name) {
        Matcher m = Pattern.compile("\\s" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    // The rewrites that aapt2 2.19 needs on today's resources; applied to copies.
    static Path filter(Path res, Path out) throws IOException {
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files)
            if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
                Matcher m = macro.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        for (Path f : files) {
            String dir = f.getParent().getFileName().toString();
            Matcher v = VERSION.matcher(dir);
            if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
            Path dest = out.resolve(res.relativize(f).toString());
            Files.createDirectories(dest.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, dest); continue; }
            String x = Files.readString(f, StandardCharsets.UTF_8);
            for (Map.Entry<String, String> e : macros.entrySet()) x = x.replace("@macro/" + e.getKey(), e.getValue());
            if (dir.startsWith("values")) {
                x = macro.matcher(x).replaceAll("");
                x = x.replace("name=\"android:lStar\"", "name=\"android_lStar\" format=\"float\"");
            }
            Files.writeString(dest, x, StandardCharsets.UTF_8);
        }
        return out;
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path d = to.resolve(from.relativize(f).toString());
                Files.createDirectories(d.getParent());
                Files.copy(f, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
