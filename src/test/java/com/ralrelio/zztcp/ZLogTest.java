/*
 * Sets level 2, opens the appender on a folder under the app's files dir, writes one debug, one
 * info and one error entry, and flushes before reading back. Listing by count and by time must
 * agree on today's single file, and decryptLogPath must return text without the debug entry.
 */
package com.ralrelio.zztcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/**
 * The log files that the log screens list and read: one file a day per process, entries from the
 * set level up, each starting with its level marker.
 */
@RunWith(RobolectricTestRunner.class)
public class ZLogTest {

    @Test
    public void entriesFromTheLevelUpGoToTodaysFile() {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dplog");
        ZLog.setLogLevel(2);
        ZLog.appenderOpen(0, dir.getPath(), dir.getPath() + "-backup", "DP", false, "key");
        ZLog.logD("Tcp", "dropped");
        ZLog.logI("Tcp", "connected");
        ZLog.logE("Http", "failed");
        // Flushes before listing so the entries are in the file that is read back below.
        ZLog.appenderFlush(true);

        List<String> paths = ZLog.getLogPaths(1);
        assertEquals(1, paths.size());
        assertTrue(paths.get(0).startsWith(new File(dir, "DP_").getPath()));
        assertEquals(paths, ZLog.getLogPathsByTime(System.currentTimeMillis()));
        // Two days back falls outside today's file, so no path is listed.
        assertTrue(ZLog.getLogPathsByTime(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L).isEmpty());
        String text = ZLog.decryptLogPath(paths.get(0));
        // Each entry is "[level][text][digits][tag] message" and a newline; the pattern allows any
        // text between the error marker and its tag.
        assertTrue(text.matches("(?s)\\[I\\]\\[[^]]+\\]\\[\\d+\\]\\[Tcp\\] connected\n\\[E\\].*\\[Http\\] failed\n"));
        assertFalse(text.contains("dropped"));
    }
}
