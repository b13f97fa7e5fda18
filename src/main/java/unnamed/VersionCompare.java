/*
 * Splits the version once in the constructor; compare walks as many positions as the longer split
 * has and returns at the first pair that differs.
 */
package unnamed;

/**
 * A dotted version name ("3.10.2") that compares part by part as numbers; a missing part counts
 * as 0 and a part that is not a number counts as 0 too.
 */
public final class VersionCompare {
    private final String[] parts;

    public VersionCompare(String version) {
        // A null version has no parts, so it equals "0" and "0.0". Java's split drops trailing
        // empty strings, so "3.10." has two parts.
        this.parts = version == null ? new String[0] : version.trim().split("\\.");
    }

    /**
     * Below 0, 0 or above 0 as this version is older than, the same as or newer than the other.
     */
    public int compare(VersionCompare other) {
        int length = Math.max(parts.length, other.parts.length);
        for (int i = 0; i < length; i++) {
            // Parts compare as numbers, not as text: "3.10" against "3.9" compares 10 with 9, so
            // 3.10 is the newer version.
            int diff = Long.compare(part(i), other.part(i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private long part(int i) {
        if (i >= parts.length) {
            return 0L;
        }
        try {
            return Long.parseLong(parts[i].trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
