/*
 * Pairs a category id with a Source tag, both final and set once; Source has exactly two values,
 * DRAWER and ALL_CATEGORIES.
 */
package cz.garrolix.android.event;

public class VodCategoryClickedEvent {

    public enum Source {
        DRAWER,
        ALL_CATEGORIES
    }

    private final long categoryId;
    private final Source mSource;

    public VodCategoryClickedEvent(long categoryId, Source source) {
        this.categoryId = categoryId;
        mSource = source;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public Source getSource() {
        return mSource;
    }
}
