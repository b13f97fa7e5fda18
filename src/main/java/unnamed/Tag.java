/*
 * Wraps one mutable string value set at construction.
 */
package unnamed;

public final class Tag {
    public String value;

    public Tag(String aValue) {
        value = aValue;
    }
}
