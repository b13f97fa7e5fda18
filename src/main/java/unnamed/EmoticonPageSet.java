/*
 * A built set takes the builder's items list itself, not a copy, so items added to the builder
 * later also show up in the set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of emoticons shown as one keyboard group, with the image of its tab.
 */
public class EmoticonPageSet<T> {
    private final String image;
    private final List<T> items;

    public EmoticonPageSet(Builder<T> builder) {
        this.image = builder.image;
        this.items = builder.items;
    }

    public String getImage() {
        return image;
    }

    public List<T> getItems() {
        return items;
    }

    public static class Builder<T> {
        String image;
        /**
         * Public so that callers add items directly.
         */
        public List<T> items = new ArrayList<>();

        public Builder<T> setImage(String image) {
            this.image = image;
            return this;
        }
    }
}
