/*
 * A single-method callback; the id and type arrive as strings that are not parsed.
 */
package unnamed;

/**
 * Told which clothes item of a mall or shop wardrobe strip was tapped, by wardrobe id and clothes type.
 */
public interface ClothesClickListener {
    void onClothesClick(String id, String type);
}
