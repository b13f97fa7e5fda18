/*
 * Keeps one log sink per process in static fields guarded by the class lock. appenderOpen fixes
 * the folder, the name prefix and the console switch, and setLogLevel sets the threshold. Each
 * logD, logI or logE call goes through write, which filters by level, may echo the entry to
 * logcat, and appends a formatted line to the current day's file, opening a new writer when the
 * day changes. getLogPaths and getLogPathsByTime find day files by their name suffix.
 * decryptLogPath flushes the open writer first, so a file read back includes the latest entries.
 */
package com.ralrelio.zztcp;

import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's log file writer (used by the main and the ":im" process). Each process writes one file
 * a day, "<prefix>_<yyyyMMdd>.xlog" in the log directory, one entry per line:
 * "[I][yyyy-MM-dd HH:mm:ss.SSS][pid][tag] message". Entries below the level set by setLogLevel
 * (0 verbose, 1 debug, 2 info, 3 warning, 4 error) are dropped, and nothing is written before
 * appenderOpen. The files are plain text: the public key given to appenderOpen is not applied, so
 * decryptLogPath only reads a file back.
 */
public final class ZLog {
    /**
     * Compared with each entry's level in write; as a static int it starts at 0, so every level
     * passes until setLogLevel raises it.
     */
    private static int logLevel;
    /**
     * Null until appenderOpen; write and getLogPathsByTime treat null as not opened and do
     * nothing.
     */
    private static File logDir;
    private static String namePrefix;
    private static boolean consoleLog;
    /**
     * The yyyyMMdd day the open writer belongs to; null makes write open a new file on the next
     * entry.
     */
    private static String fileDay;
    /**
     * Append-mode writer for the file of fileDay, kept open between entries and closed only when
     * write switches to another day.
     */
    private static Writer writer;

    private ZLog() {
    }

    public static synchronized void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * mode and backupDir are taken as given; entries go to logDir, and with consoleLog also to
     * logcat.
     */
    public static synchronized void appenderOpen(int mode, String logDir, String backupDir, String namePrefix,
                                                 boolean consoleLog, String pubKey) {
        ZLog.logDir = new File(logDir);
        // The result of mkdirs is ignored; if the folder cannot be made, opening the file in write
        // fails later and is only printed.
        ZLog.logDir.mkdirs();
        ZLog.namePrefix = namePrefix;
        ZLog.consoleLog = consoleLog;
        // Clearing the day makes the next entry open a file under the new folder and prefix; the
        // previous writer is closed at that point, not here.
        fileDay = null;
    }

    /**
     * The sync argument has no effect; the writer is flushed the same way either way, and nothing
     * happens before the first entry has opened it.
     */
    public static synchronized void appenderFlush(boolean sync) {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void logD(String tag, String msg) {
        write(1, "D", tag, msg);
    }

    public static void logI(String tag, String msg) {
        write(2, "I", tag, msg);
    }

    public static void logE(String tag, String msg) {
        write(4, "E", tag, msg);
    }

    private static synchronized void write(int level, String mark, String tag, String msg) {
        // The level check comes before the console echo, so dropped entries reach neither logcat
        // nor the file.
        if (level < logLevel || logDir == null) {
            return;
        }
        if (consoleLog) {
            // Only levels 4 and 2 get their own logcat priorities; every other level goes out as
            // DEBUG.
            Log.println(level == 4 ? Log.ERROR : level == 2 ? Log.INFO : Log.DEBUG, tag, msg);
        }
        // One timestamp serves both the file choice and the entry text, so an entry written across
        // midnight lands in the file of the day it shows.
        Date now = new Date();
        try {
            // A formatter is made per call because SimpleDateFormat instances are not meant to be
            // shared between threads.
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
            if (!day.equals(fileDay)) {
                if (writer != null) {
                    writer.close();
                }
                // Append mode keeps earlier entries when a day's file is opened again, for example
                // after appenderOpen or a restart of the process.
                writer = new FileWriter(new File(logDir, namePrefix + "_" + day + ".xlog"), true);
                fileDay = day;
            }
            // Entries are buffered by the writer; they reach the file when the buffer fills, on
            // appenderFlush, or when the writer is closed at a day change.
            writer.write("[" + mark + "][" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now)
                    + "][" + Process.myPid() + "][" + tag + "] " + msg + "\n");
        } catch (IOException e) {
            // A failed open or write is only printed; the entry is lost and the caller never sees
            // the error.
            e.printStackTrace();
        }
    }

    /**
     * The log files of the last days days (today counts as one), newest day first.
     */
    public static List<String> getLogPaths(int days) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            // The 24L keeps the product in long arithmetic. Example: days 3 asks for now, now
            // minus 24 h and now minus 48 h; 0 or a negative days gives an empty list.
            paths.addAll(getLogPathsByTime(System.currentTimeMillis() - i * 24L * 3600 * 1000));
        }
        return paths;
    }

    /**
     * The log files, of every process, of the day that time (ms) falls on.
     */
    public static synchronized List<String> getLogPathsByTime(long time) {
        List<String> paths = new ArrayList<>();
        // A null folder or one that cannot be listed gives an empty list.
        File[] files = logDir == null ? null : logDir.listFiles();
        if (files != null) {
            String suffix = "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(time)) + ".xlog";
            // Sorting by path puts the files of one day in name order, that is by prefix.
            Arrays.sort(files);
            for (File file : files) {
                // Matching on the day suffix alone picks up every prefix, so the files of all
                // processes for that day are returned.
                if (file.getName().endsWith(suffix)) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }

    /**
     * The text of a log file; "" when it cannot be read.
     */
    public static String decryptLogPath(String path) {
        appenderFlush(true);
        File file = new File(path);
        // Sized from the length at this moment; a missing file has length 0, and opening it then
        // fails, which gives "".
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // A single read may return fewer bytes than asked, so reading repeats until the buffer
            // is full or the stream ends early; a file that shrank yields only the bytes read.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Decoded as UTF-8, the default charset FileWriter uses on Android, so the text
            // round-trips.
            return new String(bytes, 0, read, "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
