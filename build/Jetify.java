// Build step run by android-resources.sh: Jetifier (the tool Android's Gradle builds use, served on
// Maven Central) rewrites AARs built on the old support library (android.support.*) to AndroidX, as
// a Gradle build with Jetifier on does. AARs that already name AndroidX are copied unchanged.
// Usage: java -cp '<jetifier jars>' build/Jetify.java <out dir> <aar>...
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class Jetify {
    public static void main(String[] args) throws IOException {
        File outDir = new File(args[0]);
        // LinkedHashSet keeps the argument order for the "jetified" lines printed at the end.
        Set<FileMapping> rewrite = new LinkedHashSet<>();
        for (int i = 1; i < args.length; i++) {
            File aar = new File(args[i]);
            // Each output keeps its input's file name. REPLACE_EXISTING lets a rerun overwrite
            // earlier output.
            File out = new File(outDir, aar.getName());
            if (usesOnlySupportLibrary(aar)) {
                rewrite.add(new FileMapping(aar, out));
            } else {
                Files.copy(aar.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // The Processor is built only when at least one AAR needs rewriting. When every AAR was
        // copied, Jetifier never runs.
        if (!rewrite.isEmpty()) {
            // The default config holds Jetifier's support-library-to-AndroidX mapping.
            Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                    false, false, true, false, true, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
            processor.transform2(rewrite, true, false);
            rewrite.forEach(m -> System.out.println("jetified " + m.getFrom().getName()));
        }
    }

    /** Whether the AAR's classes name android/support/ and never androidx/. */
    private static boolean usesOnlySupportLibrary(File aar) throws IOException {
        boolean support = false;
        try (ZipFile zip = new ZipFile(aar)) {
            ZipEntry classes = zip.getEntry("classes.jar");
            // An AAR without classes.jar has nothing to rewrite and is copied unchanged.
            if (classes == null) {
                return false;
            }
            try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(classes))) {
                for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                    if (!e.getName().endsWith(".class")) {
                        continue;
                    }
                    // Class files are read as ISO-8859-1 so every byte becomes exactly one char.
                    // Package names in the constant pool then match as plain text among the binary
                    // data.
                    String text = new String(jar.readAllBytes(), StandardCharsets.ISO_8859_1);
                    // One class naming androidx/ is enough to treat the whole AAR as already
                    // migrated, so it is copied rather than rewritten.
                    if (text.contains("androidx/")) {
                        return false;
                    }
                    support |= text.contains("android/support/");
                }
            }
        }
        return support;
    }
}
