// The Android steps that Maven has no plugin for, run as a JDK single-file program by exec-maven-plugin.
//   unpack <aars.txt> <classes dir> <res dir>: unzips each AAR's classes.jar and libs/*.jar into the classes dir and
//     copies its res/ (made readable for Debian's aapt1) to <res dir>/<n>/res, listing "<package> <res path>" in
//     <res dir>/list.txt.
//   aapt <manifest> <app res> <assets> <aar res dir> <R out> <ap_ out>: runs aapt over the app's and the AARs'
//     resources, writing R.java for the app's package and each AAR's, and the resources.ap_ that Robolectric reads.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidBuild {
    public static void main(String[] args) throws Exception {
        if (args[0].equals("unpack")) unpack(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
        else aapt(args);
    }

    static void unpack(Path list, Path classes, Path resOut) throws IOException {
        Files.createDirectories(classes);
        Files.createDirectories(resOut);
        StringBuilder packages = new StringBuilder();
        int n = 0;
        for (String aar : Files.readString(list).trim().split(File.pathSeparator)) {
            if (aar.isBlank()) continue;
            Path res = resOut.resolve(String.valueOf(n++)).resolve("res");
            String pkg = null;
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String name = e.getName();
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                        unzip(zip.getInputStream(e), classes);
                    } else if (name.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes()));
                        if (m.find()) pkg = m.group(1);
                    } else if (name.startsWith("res/") && !e.isDirectory()) {
                        Path out = res.resolve(name.substring(4));
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        if (name.endsWith(".xml")) data = forAapt1(new String(data, "UTF-8")).getBytes("UTF-8");
                        Files.write(out, data);
                    }
                }
            }
            if (pkg != null && Files.isDirectory(res)) packages.append(pkg).append(' ').append(res).append('\n');
        }
        Files.writeString(resOut.resolve("list.txt"), packages);
    }

    // aapt2 syntax that aapt1 rejects, and android:lStar (API 31), which Debian's framework-res lacks.
    static String forAapt1(String xml) {
        return xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                .replaceAll("<attr name=\"android:lStar\"\\s*/>", "<attr name=\"android_lStar\" format=\"float\"/>")
                .replaceAll("<item name=\"android:lStar\">[^<]*</item>", "")
                .replaceAll("android:lStar=\"[^\"]*\"", "");
    }

    static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void aapt(String[] a) throws Exception {
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", a[1], "-S", a[2], "-A", a[3]));
        List<String> packages = new ArrayList<>();
        for (String line : Files.readAllLines(Path.of(a[4], "list.txt"))) {
            String[] p = line.split(" ", 2);
            if (!packages.contains(p[0])) packages.add(p[0]);
            cmd.addAll(List.of("-S", p[1]));
        }
        Files.createDirectories(Path.of(a[5]));
        Files.createDirectories(Path.of(a[6]).getParent());
        cmd.addAll(List.of("-I", "/usr/share/android-framework-res/framework-res.apk", "-J", a[5], "-F", a[6],
                "--extra-packages", String.join(":", packages)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }
}
