/*
 * Supplies a string on request through getText.
 */
package unnamed;

public interface TextSupplier {
    String getText();
}
