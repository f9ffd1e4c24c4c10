/*
 * Identifies an app screen by a ScreenHistory.ScreenEnum value and carries an optional data
 * object. Equality and hash code use only the enum, so screens of the same kind are equal whatever
 * their data. ScreenHistory.isLast relies on this when comparing screens.
 */
package cz.garrolix.android.entity;

public class Screen {
    // predefined screens
    public static final Screen HOME = new Screen(ScreenHistory.ScreenEnum.HOME);
    public static final Screen VIDEO = new Screen(ScreenHistory.ScreenEnum.VIDEO);
    public static final Screen EPG = new Screen(ScreenHistory.ScreenEnum.EPG);
    public static final Screen NEW_EPG = new Screen(ScreenHistory.ScreenEnum.NEW_EPG);

    public static final Screen VOD_CATEGORY_ITEMS = new Screen(ScreenHistory.ScreenEnum.VOD_ENTRIES);
    public static final Screen VOD_ALL_CATEGORIES_ITEMS = new Screen(ScreenHistory.ScreenEnum.VOD_ALL_CATEGORIES_ITEMS);
    public static final Screen VOD_ENTRY = new Screen(ScreenHistory.ScreenEnum.VOD_ENTRY);

    private final ScreenHistory.ScreenEnum mScreenEnum;
    private final Object mData;

    /**
     * Creates new instance with null data object.
     */
    public Screen(ScreenHistory.ScreenEnum screenEnum) {
        mScreenEnum = screenEnum;
        mData = null;
    }

    /**
     * Creates new instance with defined data object.
     */
    public Screen(ScreenHistory.ScreenEnum screenEnum, Object data) {
        mScreenEnum = screenEnum;
        mData = data;
    }

    public ScreenHistory.ScreenEnum getScreenEnum() {
        return mScreenEnum;
    }

    public Object getData() {
        return mData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Screen screen = (Screen) o;

        // mData is not compared, so for example two VOD_ENTRY screens holding different entries
        // are equal.
        if (mScreenEnum != screen.mScreenEnum) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return mScreenEnum.hashCode();
    }

    @Override
    public String toString() {
        return "Screen{" +
                "mScreenEnum=" + mScreenEnum +
                ", mData=" + mData +
                '}';
    }
}
