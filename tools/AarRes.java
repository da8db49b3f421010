// Build step (JDK only), run by pom.xml with `java tools/AarRes.java MODE ...`.
//   prep AAR_X OUT FRAMEWORK_APK PUBLIC_XML PUB_DIR FILE_LIST: copies each unpacked AAR's res/ to OUT/<aar>/res,
//     rewritten so that aapt v1 and the API-29 framework-res.apk accept it (see GUIDE.md "Build"); an AAR
//     already copied is skipped. FILE_LIST gets the names of the app's res and assets files.
//     It also writes PUB_DIR/values/pinned-public.xml, a copy of the app's public.xml with the attr and anim
//     type ids swapped: aapt v1 insists that attr be type 1, the ids the code writes need anim at 1.
//   fix LINKED_AP_ RAW_DIR OUT_DIR GEN_DIR PUBLIC_XML: swaps those two type ids back everywhere in aapt's output
//     (resources.arsc, compiled XML, R.txt, R.java), writing OUT_DIR/resources.ap_, OUT_DIR/R.txt, GEN_DIR/.../R.java.
//   r AAR_X APP_R_TXT GEN_DIR APP_PKG PKG... -- SRC_DIR...: writes the R class of each AAR's package (fields of its
//     R.txt, values from the app's R.txt, as Android's Gradle plugin does) and the R class of each PKG
//     (the app's fields that the sources under SRC_DIR name as R.type.name).
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class AarRes {
    /**
     * args[0] picks the mode; any value other than prep and fix falls through to r, which reads
     * the rest of args by position.
     */
    public static void main(String[] args) throws Exception {
        switch (args[0]) {
            case "prep" -> {
                prep(Path.of(args[1]), Path.of(args[2]), args[3]);
                Path pub = Path.of(args[4]);
                // swapId is its own inverse, so TypeSwap.fix, given the same public.xml, turns
                // these swapped ids back into the ones public.xml holds.
                int[] swap = typeSwap(pub);
                // writeIfChanged leaves the file, and its modification time, alone when the text
                // is the same, and creates PUB_DIR/values on first use.
                writeIfChanged(Path.of(args[5], "values", "pinned-public.xml"), swapIds(read(pub), swap));
                // the list of app resource files, so that a deleted one also makes aapt run again
                StringBuilder list = new StringBuilder();
                // These folders resolve against the working directory; a missing one is skipped.
                for (String dir : new String[] {"src/main/res", "src/main/assets"}) {
                    if (!Files.isDirectory(Path.of(dir))) continue;
                    try (Stream<Path> s = Files.walk(Path.of(dir))) {
                        // Sorted because Files.walk gives no fixed order, and an unordered list
                        // could differ between runs with no file changed and be rewritten each
                        // time.
                        s.map(Path::toString).sorted().forEach(f -> list.append(f).append('\n'));
                    }
                }
                writeIfChanged(Path.of(args[6]), list.toString());
            }
            case "fix" -> TypeSwap.fix(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]), Path.of(args[4]), typeSwap(Path.of(args[5])));
            default -> r(args);
        }
    }

    // ---- prep ----

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>\\s*");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * An <id> element, self-closed or with text: group 1 holds its attributes (null when there are
     * none), group 3 its text (null when self-closed).
     */
    static final Pattern ID_TAG = Pattern.compile("<id(\\s[^>]*?)?(/>|>([^<]*)</id>)");
    /**
     * A dimen whose value ends in %, e.g. <dimen name="w">50%</dimen>; group 1 is the name
     * attribute, group 2 the value.
     */
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen(\\s+name=\"[^\"]+\")\\s*>([^<]*%)</dimen>");
    /**
     * An attr declaration named android:X: group 1 holds the attributes before name, group 2 is X,
     * group 3 the attributes after it, group 4 the / of a self-closed tag.
     */
    static final Pattern ANDROID_ATTR_DECL = Pattern.compile("<attr((?:\\s+[a-z]+=\"[^\"]*\")*?)\\s+name=\"android:([A-Za-z0-9_]+)\"([^>]*?)(/?)>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    /**
     * The leading \s* takes the whitespace and line break before the item, so removing a match
     * leaves no empty line.
     */
    static final Pattern ANDROID_ITEM = Pattern.compile("\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>[^<]*</item>)");
    static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");
    static final Pattern ANDROID_REF = Pattern.compile("([@?])android:(?:(attr|color|dimen|drawable|style|string|id|integer|bool|anim|interpolator|layout|array)/)?([A-Za-z0-9_.]+)");

    static void prep(Path aarX, Path out, String frameworkApk) throws Exception {
        // An AAR whose stamp is older than this source file is redone, so editing the tool
        // reprocesses every AAR; without the file, toolTime is 0 and only a missing stamp counts.
        Path tool = Path.of("tools/AarRes.java");
        long toolTime = Files.exists(tool) ? Files.getLastModifiedTime(tool).toMillis() : 0;
        List<Path> todo = new ArrayList<>();
        Set<String> names = new HashSet<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarX)) {
            for (Path aar : ds) {
                Path res = aar.resolve("res");
                // An AAR with no res folder, or an empty one, stays out of names, so its earlier
                // output is deleted below.
                if (!Files.isDirectory(res) || isEmpty(res)) continue;
                names.add(aar.getFileName().toString());
                Path stamp = out.resolve(aar.getFileName()).resolve(".stamp");
                if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).toMillis() < toolTime) todo.add(aar);
            }
        }
        if (Files.isDirectory(out)) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(out)) {
                // Anything in OUT that is not named after a current AAR with resources is deleted.
                for (Path p : ds) if (!names.contains(p.getFileName().toString())) deleteTree(p);
            }
        }
        // Nothing to redo: returns before aapt dump runs and before any macro is read.
        if (todo.isEmpty()) return;
        Set<String> framework = frameworkNames(frameworkApk);
        // macros are global: material defines them in one file and uses them in others
        Map<String, String> macros = new HashMap<>();
        for (String name : names) {
            for (Path f : xmlFiles(aarX.resolve(name).resolve("res"))) {
                if (!f.getParent().getFileName().toString().startsWith("values")) continue;
                Matcher m = MACRO.matcher(read(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (Path aar : todo) {
            Path dst = out.resolve(aar.getFileName());
            // Clearing the old copy first keeps files removed from the AAR from lingering, and
            // keeps Files.copy below from meeting an existing target, which it would refuse.
            deleteTree(dst);
            Path res = aar.resolve("res");
            try (Stream<Path> s = Files.walk(res)) {
                // The walk visits res itself first (rel is empty) and each folder before its
                // files, so every target folder exists before anything is written into it.
                for (Path f : (Iterable<Path>) s::iterator) {
                    String rel = res.relativize(f).toString();
                    // The test covers the whole relative path, so a values-watch folder and each
                    // file in it are both skipped.
                    if (rel.contains("-watch")) continue; // watch-only overrides
                    Path t = dst.resolve("res").resolve(rel);
                    if (Files.isDirectory(f)) { Files.createDirectories(t); continue; }
                    if (!f.toString().endsWith(".xml")) { Files.copy(f, t); continue; }
                    boolean values = f.getParent().getFileName().toString().startsWith("values");
                    String src = read(f);
                    String fixed = values ? fixValues(src, macros, framework) : fixXml(src, macros, framework);
                    Files.writeString(t, fixed, StandardCharsets.UTF_8);
                }
            }
            // Written last, so an AAR whose copy failed partway has no stamp and is redone on the
            // next run.
            Files.writeString(dst.resolve(".stamp"), "");
        }
    }

    static String fixValues(String s, Map<String, String> macros, Set<String> fw) {
        // The macro definitions are dropped; expandMacros then replaces each use with its value.
        s = MACRO.matcher(s).replaceAll("");
        s = expandMacros(s, macros);
        // e.g. <id name="a"/> becomes <item type="id" name="a"/>, and <id name="a">x</id> becomes
        // <item type="id" name="a">x</item>; quoteReplacement keeps a $ or \ in the text literal.
        s = ID_TAG.matcher(s).replaceAll(m -> Matcher.quoteReplacement(
                "<item type=\"id\"" + (m.group(1) == null ? "" : m.group(1))
                        + (m.group(3) == null ? "/>" : ">" + m.group(3) + "</item>")));
        // e.g. <dimen name="w">50%</dimen> becomes <item name="w" type="dimen"
        // format="fraction">50%</item>.
        s = PERCENT_DIMEN.matcher(s).replaceAll("<item$1 type=\"dimen\" format=\"fraction\">$2</item>");
        // android: attributes take the framework's format; one the framework lacks becomes an app attr android_X
        s = ANDROID_ATTR_DECL.matcher(s).replaceAll(m -> {
            // rest gathers the other attributes and puts them after name: <attr format="color"
            // name="android:x"/>, with x unknown to the framework, gives <attr name="android_x"
            // format="color"/>.
            String x = m.group(2), rest = m.group(1) + m.group(3);
            boolean known = fw.contains("attr/" + x);
            if (known) rest = FORMAT.matcher(rest).replaceAll("");
            else if (!FORMAT.matcher(rest).find()) rest = rest + " format=\"float\"";
            return Matcher.quoteReplacement("<attr name=\"" + (known ? "android:" : "android_") + x + "\"" + rest + m.group(4) + ">");
        });
        // A style item is removed when the framework lacks its attribute; otherwise the match is
        // put back unchanged.
        s = ANDROID_ITEM.matcher(s).replaceAll(m -> fw.contains("attr/" + m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        return fixRefs(s, fw);
    }

    static String fixXml(String s, Map<String, String> macros, Set<String> fw) {
        s = expandMacros(s, macros);
        // Each @id/ at the start of a quoted value becomes @+id/, which makes aapt create the id
        // when no file declares it.
        s = s.replace("\"@id/", "\"@+id/");
        // An attribute the framework lacks is removed along with the whitespace before it.
        s = ANDROID_XML_ATTR.matcher(s).replaceAll(m -> fw.contains("attr/" + m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        return fixRefs(s, fw);
    }

    // a reference to a framework resource that the API-29 framework lacks: colours become a grey
    static String fixRefs(String s, Set<String> fw) {
        return ANDROID_REF.matcher(s).replaceAll(m -> {
            // The type is the one written, else attr for ?android:name; @android:name with no type
            // gives null and stays as written, while ?android:colorAccent looks up
            // attr/colorAccent.
            String type = m.group(2) != null ? m.group(2) : m.group(1).equals("?") ? "attr" : null;
            if (type == null || fw.contains(type + "/" + m.group(3))) return Matcher.quoteReplacement(m.group());
            // e.g. @android:color/x, with color/x missing, becomes #FF808080; a missing resource
            // of any other type stays as written.
            if (type.equals("color")) return "#FF808080";
            return Matcher.quoteReplacement(m.group());
        });
    }

    static String expandMacros(String s, Map<String, String> macros) {
        // Up to 8 passes resolve a macro whose value names another macro; an unknown name stays as
        // written, and the cap ends the loop for a macro that names itself.
        for (int i = 0; i < 8 && s.contains("@macro/"); i++)
            s = MACRO_REF.matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        return s;
    }

    static Set<String> frameworkNames(String apk) throws Exception {
        // aapt is looked up on the PATH; stderr is merged into stdout so that one reader drains
        // both.
        Process p = new ProcessBuilder("aapt", "dump", "resources", apk).redirectErrorStream(true).start();
        Set<String> set = new HashSet<>();
        // A spec resource line for android:attr/x adds attr/x, the type/name form that the lookups
        // in fixValues, fixXml and fixRefs use.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+)");
        try (var r = p.inputReader()) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) set.add(m.group(1));
            }
        }
        // An empty set also counts as failure, since with it every android: reference would count
        // as missing and be stripped.
        if (p.waitFor() != 0 || set.isEmpty()) throw new IllegalStateException("aapt dump resources " + apk + " failed");
        return set;
    }

    // ---- the attr/anim type swap ----

    static final Pattern PUBLIC_ATTR = Pattern.compile("type=\"attr\"[^>]*id=\"0x7f([0-9a-fA-F]{2})");
    static final Pattern HEX_ID = Pattern.compile("0x7f([0-9a-fA-F]{2})([0-9a-fA-F]{4})");

    /** {1, t} where t is the type id public.xml gives attr; {1, 1} (no swap) where it gives none or 1. */
    static int[] typeSwap(Path publicXml) throws IOException {
        Matcher m = PUBLIC_ATTR.matcher(Files.exists(publicXml) ? read(publicXml) : "");
        // Only the first attr entry counts: id="0x7f040000" gives {1, 4}, and a missing
        // public.xml, read as empty text, gives {1, 1}.
        return new int[] {1, m.find() ? Integer.parseInt(m.group(1), 16) : 1};
    }

    static int swapId(int id, int[] swap) {
        // Only package 0x7f ids change; framework ids of package 0x01 pass through unchanged.
        if (id >>> 24 != 0x7f) return id;
        int t = (id >>> 16) & 0xff;
        // The type byte moves between the pair and the entry bits stay: with {1, 4}, 0x7f040012
        // becomes 0x7f010012, 0x7f010003 becomes 0x7f040003, and 0x7f020000 stays as it is.
        int u = t == swap[0] ? swap[1] : t == swap[1] ? swap[0] : t;
        return (id & 0xff00ffff) | (u << 16);
    }

    static String swapIds(String s, int[] swap) {
        // Each 0x7f plus six hex digits is rewritten as lowercase 8-digit hex, so with {1, 4}
        // 0x7F040012 comes out as 0x7f010012.
        return HEX_ID.matcher(s).replaceAll(m -> String.format("0x%08x", swapId((int) Long.parseLong("7f" + m.group(1) + m.group(2), 16), swap)));
    }

    // ---- r ----

    static final Pattern R_REF = Pattern.compile("\\bR\\.([a-z]+)\\.([A-Za-z0-9_]+)");

    static void r(String[] args) throws Exception {
        Path aarX = Path.of(args[1]);
        Path gen = Path.of(args[3]);
        String appPkg = args[4];
        List<String> pkgs = new ArrayList<>();
        List<Path> srcs = new ArrayList<>();
        boolean dirs = false;
        // Arguments after -- are source folders and those before it are packages; with no -- every
        // one is a package.
        for (int i = 5; i < args.length; i++) {
            if (args[i].equals("--")) dirs = true;
            else if (dirs) srcs.add(Path.of(args[i]));
            else pkgs.add(args[i]);
        }
        // the app's symbols: "type name" -> full R.txt line
        Map<String, String> app = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Path.of(args[2]))) {
            // A line reads java-type res-type name value, e.g. int attr foo 0x7f010000; the limit
            // of 4 keeps a styleable array such as { 0x7f010000, 0x7f010001 } in one field, and
            // shorter lines are skipped.
            String[] f = line.split(" ", 4);
            if (f.length == 4) app.put(f[1] + " " + f[2], line);
        }
        // Keyed by package, so AARs that share a package share one R class; the sorted map and
        // sets fix the output order, which lets writeIfChanged see identical text.
        Map<String, Set<String>> byPkg = new TreeMap<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarX)) {
            for (Path aar : ds) {
                Path rtxt = aar.resolve("R.txt");
                if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
                String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
                Set<String> keys = byPkg.computeIfAbsent(pkg, k -> new TreeSet<>());
                for (String line : Files.readAllLines(rtxt)) {
                    String[] f = line.split(" ", 4);
                    // Only symbols that the app's R.txt also has are kept, and rClass takes their
                    // values from it.
                    if (f.length == 4 && app.containsKey(f[1] + " " + f[2])) keys.add(f[1] + " " + f[2]);
                }
            }
        }
        Set<String> named = new TreeSet<>();
        for (Path dir : srcs) {
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path f : (Iterable<Path>) s::iterator) {
                    String n = f.toString();
                    if (!n.endsWith(".java") && !n.endsWith(".kt")) continue;
                    // Matches any R.type.name text, qualified or not, in code or comments; only
                    // pairs that the app's R.txt has are kept.
                    Matcher m = R_REF.matcher(read(f));
                    while (m.find()) {
                        String k = m.group(1) + " " + m.group(2);
                        if (app.containsKey(k)) named.add(k);
                    }
                }
            }
        }
        // Each PKG gets every named symbol, merged with those of any AAR of the same package.
        for (String p : pkgs) byPkg.computeIfAbsent(p, k -> new TreeSet<>()).addAll(named);
        // The app's own package is never written here, whether it came from an AAR or from the PKG
        // list; its R.java comes from aapt's output through TypeSwap.fix.
        byPkg.remove(appPkg);
        for (Map.Entry<String, Set<String>> e : byPkg.entrySet())
            writeIfChanged(gen.resolve(e.getKey().replace('.', '/')).resolve("R.java"), rClass(e.getKey(), e.getValue(), app));
    }

    /**
     * Builds one R class, with a nested class per type in type order; each field comes from the
     * app's line, so int[] styleable Foo { 0x7f010000 } gives public static final int[] Foo = {
     * 0x7f010000 };.
     */
    static String rClass(String pkg, Set<String> keys, Map<String, String> app) {
        StringBuilder b = new StringBuilder(64 + keys.size() * 60);
        b.append("/* Generated by tools/AarRes.java from the app's R.txt. */\npackage ").append(pkg)
                .append(";\n\npublic final class R {\n    private R() {}\n");
        Map<String, List<String>> byType = new TreeMap<>();
        for (String k : keys) byType.computeIfAbsent(k.substring(0, k.indexOf(' ')), t -> new ArrayList<>()).add(app.get(k));
        for (Map.Entry<String, List<String>> e : byType.entrySet()) {
            b.append("    public static final class ").append(e.getKey()).append(" {\n        private ").append(e.getKey()).append("() {}\n");
            for (String line : e.getValue()) {
                String[] f = line.split(" ", 4);
                b.append("        public static final ").append(f[0]).append(' ').append(f[2]).append(" = ").append(f[3]).append(";\n");
            }
            b.append("    }\n");
        }
        return b.append("}\n").toString();
    }

    static String manifestPackage(Path manifest) throws IOException {
        // The first package="..." anywhere in the text counts, since the file is not parsed as
        // XML; a manifest without one stops the step.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    // ---- files ----

    static void writeIfChanged(Path file, String text) throws IOException {
        if (Files.exists(file) && read(file).equals(text)) return;
        Files.createDirectories(file.getParent());
        Files.writeString(file, text, StandardCharsets.UTF_8);
    }

    static List<Path> xmlFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(p -> p.toString().endsWith(".xml")).toList();
        }
    }

    static boolean isEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) { return s.findAny().isEmpty(); }
    }

    static String read(Path f) throws IOException {
        return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts each path before its parent folder, so folders are already empty
            // when they are deleted; a missing p returns earlier.
            for (Path q : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(q);
        }
    }
}

/** Swaps two type ids of package 0x7f in a linked resource APK and aapt's symbol files. */
class TypeSwap {
    /**
     * Chunk type codes of Android's binary resource format; each chunk starts with a u16 type, a
     * u16 header size and a u32 total size, which the loops below use to step from chunk to chunk.
     */
    static final int RES_XML = 0x0003, RES_TABLE = 0x0002, RES_STRING_POOL = 0x0001, RES_TABLE_PACKAGE = 0x0200,
            RES_TABLE_TYPE = 0x0201, RES_TABLE_TYPE_SPEC = 0x0202, RES_XML_RESOURCE_MAP = 0x0180,
            RES_XML_START_ELEMENT = 0x0102, RES_XML_CDATA = 0x0104;

    static void fix(Path linked, Path rawDir, Path outDir, Path genDir, int[] swap) throws IOException {
        Files.createDirectories(outDir);
        // The archive is written under a temporary name and moved over resources.ap_ only once
        // complete, so a failure leaves the earlier output in place.
        Path tmp = outDir.resolve("resources.ap_.tmp");
        try (java.util.zip.ZipFile in = new java.util.zip.ZipFile(linked.toFile());
             java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(Files.newOutputStream(tmp))) {
            for (java.util.zip.ZipEntry e : java.util.Collections.list(in.entries())) {
                byte[] data = in.getInputStream(e).readAllBytes();
                // With an equal pair no byte changes and every entry is copied as it is; the
                // ByteBuffer wraps data, so its in-place edits are what gets written.
                if (swap[0] != swap[1]) {
                    java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                    // An .xml entry is patched only when binary, that is, when it starts with
                    // chunk type RES_XML; plain-text XML passes through unchanged.
                    if (e.getName().equals("resources.arsc")) table(b, swap);
                    else if (e.getName().endsWith(".xml") && data.length >= 8 && b.getShort(0) == RES_XML) xml(b, swap);
                }
                java.util.zip.ZipEntry o = new java.util.zip.ZipEntry(e.getName());
                o.setMethod(e.getMethod());
                // ZipOutputStream needs the size, compressed size and CRC of a STORED entry before
                // its data; the CRC is recomputed because the bytes may have changed, while the
                // length stays the same since every edit is in place.
                if (e.getMethod() == java.util.zip.ZipEntry.STORED) {
                    java.util.zip.CRC32 crc = new java.util.zip.CRC32();
                    crc.update(data);
                    o.setSize(data.length);
                    o.setCompressedSize(data.length);
                    o.setCrc(crc.getValue());
                }
                out.putNextEntry(o);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, outDir.resolve("resources.ap_"), StandardCopyOption.REPLACE_EXISTING);
        Files.writeString(outDir.resolve("R.txt"), AarRes.swapIds(AarRes.read(rawDir.resolve("R.txt")), swap));
        try (Stream<Path> s = Files.walk(rawDir)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".java")).toList())
                AarRes.writeIfChanged(genDir.resolve(rawDir.relativize(f).toString()), AarRes.swapIds(AarRes.read(f), swap));
        }
    }

    static int u16(java.nio.ByteBuffer b, int at) { return b.getShort(at) & 0xffff; }

    static void swapAt(java.nio.ByteBuffer b, int at, int[] swap) { b.putInt(at, AarRes.swapId(b.getInt(at), swap)); }

    /** a Res_value at `at`: its data is an id where it is a reference or an attribute */
    static void value(java.nio.ByteBuffer b, int at, int[] swap) {
        // A Res_value is a u16 size, a zero byte, a u8 data type and u32 data; types 0x01 and 0x02
        // (reference, attribute) and 0x07 and 0x08 (their dynamic forms) all hold a resource id.
        int type = b.get(at + 3) & 0xff;
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) swapAt(b, at + 4, swap);
    }

    static void table(java.nio.ByteBuffer b, int[] swap) {
        for (int at = u16(b, 2); at < b.getInt(4); at += b.getInt(at + 4)) {
            // A package chunk holds its u32 id right after its 8-byte header; only package 0x7f is
            // patched.
            if (u16(b, at) == RES_TABLE_PACKAGE && b.getInt(at + 8) == 0x7f) pkg(b, at, swap);
        }
    }

    static void pkg(java.nio.ByteBuffer b, int p, int[] swap) {
        // type names: swap the two entries of the type string pool's offset table
        int pool = p + b.getInt(p + 8 + 4 + 256);
        int offsets = pool + u16(b, pool + 2);
        // Type ids start at 1, so type t's name is string t-1; with {1, 4}, offset entries 0 and 3
        // are exchanged, which works for UTF-8 and UTF-16 pools alike because only offsets move.
        int i = offsets + 4 * (swap[0] - 1), j = offsets + 4 * (swap[1] - 1);
        int t = b.getInt(i);
        b.putInt(i, b.getInt(j));
        b.putInt(j, t);
        for (int at = p + u16(b, p + 2); at < p + b.getInt(p + 4); at += b.getInt(at + 4)) {
            int kind = u16(b, at);
            if (kind != RES_TABLE_TYPE_SPEC && kind != RES_TABLE_TYPE) continue;
            // The u8 type id at offset 8 goes through swapId as 0x7fTT0000: with {1, 4}, id 4
            // becomes 0x7f040000, then 0x7f010000, then 1.
            b.put(at + 8, (byte) (AarRes.swapId(0x7f000000 | ((b.get(at + 8) & 0xff) << 16), swap) >>> 16));
            if (kind == RES_TABLE_TYPE) type(b, at, swap);
        }
    }

    static void type(java.nio.ByteBuffer b, int at, int[] swap) {
        // Flags 0x01 and 0x02 mark sparse and 16-bit offset tables, which this reader does not
        // walk, so such a chunk stops the step.
        if ((b.get(at + 9) & 0x03) != 0) throw new IllegalStateException("sparse or 16-bit type chunk");
        int count = b.getInt(at + 12), entries = at + b.getInt(at + 16), offsets = at + u16(b, at + 2);
        for (int k = 0; k < count; k++) {
            int off = b.getInt(offsets + 4 * k);
            // An offset of -1 marks an entry with no value in this configuration.
            if (off == -1) continue;
            int e = entries + off, size = u16(b, e), flags = u16(b, e + 2);
            // Without flag 0x0001 (complex), one Res_value follows the entry's size-byte header.
            if ((flags & 0x0001) == 0) { value(b, e + size, swap); continue; }
            swapAt(b, e + 8, swap); // parent
            // A complex entry holds its parent id at 8 and its map count at 12; each map after the
            // header is a u32 attribute id and an 8-byte Res_value, 12 bytes in all.
            int n = b.getInt(e + 12);
            for (int m = 0, map = e + size; m < n; m++, map += 12) {
                swapAt(b, map, swap); // attribute key
                value(b, map + 4, swap);
            }
        }
    }

    static void xml(java.nio.ByteBuffer b, int[] swap) {
        for (int at = u16(b, 2); at < b.getInt(4); at += b.getInt(at + 4)) {
            int kind = u16(b, at), head = u16(b, at + 2);
            if (kind == RES_XML_RESOURCE_MAP) {
                // The resource map is a run of u32 attribute ids after its header, each swapped.
                for (int q = at + head; q < at + b.getInt(at + 4); q += 4) swapAt(b, q, swap);
            } else if (kind == RES_XML_START_ELEMENT) {
                // The element extension follows the node header: attributeStart at 8,
                // attributeSize at 10 and attributeCount at 12, all relative to ext.
                int ext = at + head, start = u16(b, ext + 8), size = u16(b, ext + 10), n = u16(b, ext + 12);
                // An attribute's typed Res_value sits 12 bytes in, after its namespace, name and
                // raw-value indexes.
                for (int a = 0; a < n; a++) value(b, ext + start + a * size + 12, swap);
            } else if (kind == RES_XML_CDATA) {
                // A CDATA extension is a u32 string index followed by its Res_value.
                value(b, at + head + 4, swap);
            }
        }
    }
}
