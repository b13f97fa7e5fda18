/*
 * Holds a slot index together with a font type set at construction.
 */
package unnamed;

public final class ItemEntry {
    public int slotIndex;
    private FontManager.FontType type;

    public ItemEntry(int slotIndex, FontManager.FontType type) {
        this.slotIndex = slotIndex;
        this.type = type;
    }
}
