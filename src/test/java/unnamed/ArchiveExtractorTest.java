/*
 * Writes a real zip into a JUnit temporary folder and hands it to ArchiveExtractor.extract with a
 * listener, then waits for that listener. Only onComplete and onError set result, to "done" or
 * "error", so a null result means neither came within the wait. The wait idles the main looper
 * between sleeps so calls posted there run, and result is volatile so a write from any thread is
 * seen by the polling loop.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Unpacking the downloaded animation and game zips: the files land in the folder and the listener
 * hears of the end on the main thread; a zip that cannot be read reports an error.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveExtractorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private volatile String result;

    private ArchiveExtractor.ProgressListener listener() {
        return new ArchiveExtractor.ProgressListener() {
            @Override
            public void onComplete() {
                result = "done";
            }

            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onError(String error) {
                result = "error";
            }

            @Override
            public void onCancelled() {
            }
        };
    }

    private void waitForResult() throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s; the loop ends early once either callback fired,
        // and a timeout shows up as a null mismatch in the assert.
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void unpacksIntoTheFolder() throws Exception {
        File zip = tmp.newFile("anim.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The entry sits in a subfolder, so the extractor must create anim/ under the target.
            out.putNextEntry(new ZipEntry("anim/data.json"));
            out.write("{\"v\":1}".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        File dir = new File(tmp.getRoot(), "out");
        // The target folder out does not exist yet when extraction starts.
        ArchiveExtractor.extract(zip, dir.getPath(), "", listener());
        waitForResult();
        assertEquals("done", result);
        assertEquals("{\"v\":1}", new String(Files.readAllBytes(new File(dir, "anim/data.json").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void missingZipReportsError() throws Exception {
        // none.zip is never created, so the only expected outcome is onError.
        ArchiveExtractor.extract(new File(tmp.getRoot(), "none.zip"), tmp.getRoot().getPath(), "", listener());
        waitForResult();
        assertEquals("error", result);
    }
}
