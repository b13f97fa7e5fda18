/*
 * Passes calls on to FileUtil and ArchiveExtractor; because FileCallback extends
 * ArchiveExtractor.ProgressListener, any FileCallback can go straight to extract.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * File helpers under the name some callers use: copyFile is FileUtil.copyFile and extract is
 * ArchiveExtractor.extract.
 */
public final class FileUtils {
    public interface FileCallback extends ArchiveExtractor.ProgressListener {
    }

    private FileUtils() {
    }

    /**
     * The result and any exception are those of FileUtil.copyFile.
     */
    public static boolean copyFile(File source, File target) throws IOException {
        return FileUtil.copyFile(source, target);
    }

    public static void extract(File zip, String dir, String password, FileCallback callback) {
        ArchiveExtractor.extract(zip, dir, password, callback);
    }
}
