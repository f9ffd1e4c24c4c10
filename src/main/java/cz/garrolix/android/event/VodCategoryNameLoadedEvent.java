/*
 * Holds one category name string, final and fixed by the constructor, returned unchanged by its
 * getter.
 */
package cz.garrolix.android.event;

public class VodCategoryNameLoadedEvent {
    private final String categoryName;

    public VodCategoryNameLoadedEvent(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
