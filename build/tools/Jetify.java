import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

/**
 * Build step: rewrites an AAR that still names the old support library (android.support.*) to AndroidX,
 * as the Android Gradle plugin's jetifier does (classes, layouts, manifest), with the jetifier's own
 * processor and its default mapping. The AAR is replaced in place; a file AAR.jetified beside it marks it
 * done, so the step runs again only when a newer copy of the AAR arrives.
 *
 *     java -cp jetifier-processor.jar:... Jetify.java AAR...
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        for (String name : args) {
            File aar = new File(name), mark = new File(name + ".jetified");
            if (!aar.isFile() || (mark.isFile() && mark.lastModified() >= aar.lastModified())) continue;
            File out = new File(name + ".tmp.aar");
            // the defaults: not reversed, no support library, fallback for unknown types, no ambiguous packages, signatures kept
            Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
            processor.transform2(Set.of(new FileMapping(aar, out)), true, false);
            Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Files.write(mark.toPath(), new byte[0]);
            System.out.println("Jetify: " + aar.getName() + " rewritten to AndroidX");
        }
    }
}
