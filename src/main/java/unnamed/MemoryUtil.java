/*
 * Each getter opens /proc/meminfo anew and scans for one labelled line. Values are whole MB from
 * integer division, and any read or parse failure comes back as 0.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The device's memory in MB, read from /proc/meminfo; 0 when it cannot be read.
 */
public final class MemoryUtil {

    private MemoryUtil() {
    }

    public static long getTotalMemory() {
        return readMemInfoMb("MemTotal:");
    }

    public static long getTotalMemoryMb() {
        return getTotalMemory();
    }

    public static long getAvailableMemory() {
        long available = readMemInfoMb("MemAvailable:");
        // A missing MemAvailable line reads as 0, so on such kernels MemFree is reported instead.
        return available > 0 ? available : readMemInfoMb("MemFree:");
    }

    /**
     * The value of one /proc/meminfo line (given there in kB), in MB.
     */
    private static long readMemInfoMb(String field) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(field)) {
                    // Example: "MemTotal:  3882412 kB" leaves "3882412" once the label and unit
                    // are cut, and 3882412 / 1024 gives 3791.
                    return Long.parseLong(line.substring(field.length()).replace("kB", "").trim()) / 1024L;
                }
            }
        } catch (IOException | NumberFormatException e) {
            AppLogger.warn("MemoryUtil", e.toString());
        }
        return 0L;
    }
}
