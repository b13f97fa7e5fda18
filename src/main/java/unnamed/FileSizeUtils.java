/*
 * Measures a file or a whole directory tree on disk in megabytes, and formats byte counts as B,
 * KB, MB or GB text. getSize picks the single-file path or the recursive directory path, and both
 * end in fileLength.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class FileSizeUtils {

    public static double getSize(String url) {
        File f = new File(url);
        long x = 0;
        try {
            if (f.isDirectory()) {
                x = dirLength(f);
            } else {
                x = fileLength(f);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.log("获取文件大小失败!");
        }
        // Fixed symbols so the formatted text can always be parsed back as a double.
        return Double.valueOf(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(x / 1048576.0D));
    }

    private static long fileLength(File f) throws Exception {
        long s = 0;
        if (f.exists()) {
            FileInputStream fis;
            fis = new FileInputStream(f);
            // available() is used as the file length; the stream is closed afterwards.
            try {
                s = fis.available();
            } finally {
                fis.close();
            }
        } else {
            // A missing file is created empty as a side effect and counts as zero bytes.
            f.createNewFile();
            AppLogger.log("文件不存在!");
        }
        return s;
    }

    /**
     * Adds up every regular file beneath dir, descending into each subdirectory recursively.
     */
    private static long dirLength(File dir) throws Exception {
        long dirLength = 0;
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                dirLength += dirLength(file);
            } else {
                dirLength += fileLength(file);
            }
        }
        return dirLength;
    }

    public static String formatSize(long size) {
        DecimalFormat decimalFormat2 = new DecimalFormat("#.00");
        DecimalFormat df = new DecimalFormat();
        // Below 1 MB whole units come from integer division, so 1536 gives "1KB"; from 1 MB on two
        // decimals are kept, so 1572864 gives "1.50MB".
        return size != 0L ?
                (size < 1024L ?
                        df.format(size) + "B" :
                        (size < 1048576L ?
                                df.format(size / 1024L) + "KB" :
                                (size < 1073741824L ?
                                        decimalFormat2.format(size / 1048576.0D) + "MB" :
                                        decimalFormat2.format(size / 1073741824.0D) + "GB"))) : "0B";
    }

}
