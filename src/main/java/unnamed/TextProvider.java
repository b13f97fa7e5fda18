/*
 * Contract for turning one string into another, plus a no-argument refresh.
 */
package unnamed;

public interface TextProvider {
    String translate(String str);

    void refresh();
}
