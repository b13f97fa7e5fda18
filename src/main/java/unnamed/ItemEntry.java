package unnamed;

/**
 * Pairs a slot index with a font type.
 */
public final class ItemEntry {
    public int slotIndex;
    private FontConfig.FontType type;

    public ItemEntry(int slotIndex, FontConfig.FontType type) {
        this.slotIndex = slotIndex;
        this.type = type;
    }
}
