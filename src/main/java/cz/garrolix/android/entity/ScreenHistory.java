/*
 * Records the back stack of visited screens in a list, oldest first: add pushes and pop removes at
 * the newest end. It is marked as a singleton for injection. Positions used by getPosition and
 * removeScreens count from 1 at the oldest screen.
 */
package cz.garrolix.android.entity;

import android.support.annotation.Nullable;

import cz.garrolix.android.util.Preconditions;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ScreenHistory {

    private LinkedList<Screen> mScreens = new LinkedList<Screen>();

    @Inject
    ScreenHistory() {
    }

    public void add(Screen id) {
        mScreens.addLast(id);
    }

    public Screen pop() {
        // pop and getLast throw NoSuchElementException on an empty history, so callers must check
        // isEmpty first.
        return mScreens.removeLast();
    }

    public boolean isEmpty() {
        return mScreens.isEmpty();
    }

    public Screen getLast(){
        return mScreens.getLast();
    }

    public boolean isLast(Screen id) {
        return !isEmpty() && getLast().equals(id);
    }

    public void clear() {
        mScreens.clear();
    }

    /**
     * Get screen position (count starts at 1)
     * @param screenType
     * @return positive number or null
     */
    @Nullable
    public Integer getPosition(ScreenHistory.ScreenEnum screenType) {
        int i = 1;
        for(Screen screen : mScreens) {
            // Returns the first match from the oldest end. For example, with HOME, EPG, VIDEO, EPG
            // a query for EPG gives 2.
            if (screen.getScreenEnum().equals(screenType)) {
                return i;
            }
            i++;
        }
        return null;
    }

    public void removeScreens(int fromPos, int toPos) {
        Preconditions.checkArgument(fromPos > 0);
        Preconditions.checkArgument(toPos > 0);
        Preconditions.checkArgument(fromPos <= toPos);
        Preconditions.checkArgument(toPos <= mScreens.size());
        Iterator<Screen> i = mScreens.iterator();
        int cur = 1;
        // Moves the iterator onto the screen at fromPos so that remove can delete it.
        for(; cur <= fromPos; cur++) {
            i.next();
        }
        cur--;
        // Removes fromPos through toPos inclusive. With four screens, fromPos 2 and toPos 3
        // removes the second and third, leaving the first and fourth.
        while(cur++ <= toPos) {
            i.remove();
            if (cur <= toPos) {
                i.next();
            }
        }
    }

    @Override
    public String toString() {
        return "ScreenHistory{" +
                "mScreens=" + mScreens +
                '}';
    }

    public List<Screen> getScreens() {
        // Returns the backing list itself, so changes made through it alter the history.
        return mScreens;
    }


    public enum ScreenEnum {
        HOME,
        VIDEO,
        EPG,
        NEW_EPG,
        VOD_ENTRIES,
        VOD_ALL_CATEGORIES_ITEMS,
        VOD_ENTRY,
    }

}
