/*
 * Wraps a dotted numeric version string and orders versions numerically, part by part, with
 * equality defined by that ordering.
 */
package com.ralrelio.component.base.model.base;

public class Version implements Comparable<Version> {

    private String version;

    public final String get() {
        return this.version;
    }

    public Version(String version) {
        if(version == null)
            throw new IllegalArgumentException("Version can not be null");
        // Only digits joined by single dots pass, as in "1.2.10". Strings such as "1.", "v1" or an
        // empty string are rejected.
        if(!version.matches("[0-9]+(\\.[0-9]+)*"))
            throw new IllegalArgumentException("Invalid version format");
        this.version = version;
    }

    /**
     * Missing trailing parts count as 0, and parts compare as integers. For example, "1.2" against
     * "1.10" compares 2 with 10 and gives -1, while "1.0" equals "1". A null argument sorts below
     * any version. A part beyond int range passes the constructor but throws NumberFormatException
     * here.
     */
    public int compareTo(Version that) {
        if(that == null)
            return 1;
        String[] thisParts = this.get().split("\\.");
        String[] thatParts = that.get().split("\\.");
        int length = Math.max(thisParts.length, thatParts.length);
        for(int i = 0; i < length; i++) {
            int thisPart = i < thisParts.length ?
                    Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ?
                    Integer.parseInt(thatParts[i]) : 0;
            if(thisPart < thatPart)
                return -1;
            if(thisPart > thatPart)
                return 1;
        }
        return 0;
    }

    public boolean equals(Object that) {
        if(this == that)
            return true;
        if(that == null)
            return false;
        if(this.getClass() != that.getClass())
            return false;
        // Equality comes from compareTo, so "1.0" and "1" are equal.
        return this.compareTo((Version) that) == 0;
    }

}
