/*
 * Tracks whether the left bar, right bar or EPG is shown, through one lazily created instance.
 * isUiVisible reports true when any of the three is visible.
 */
package cz.garrolix.android.entity;

public class VisibilityController {
    private static VisibilityController visibilityController;
    private boolean isLeftBarVisible = false;
    private boolean isRightBarVisible = false;
    private boolean isEpgVisible = false;

    public static VisibilityController getInstance() {
        if (visibilityController == null) {
            visibilityController = new VisibilityController();
        }
        return visibilityController;
    }

    public void setLeftBarVisible(boolean visible) {
        isLeftBarVisible = visible;
    }

    public void setRightBarVisible(boolean visible) {
        isRightBarVisible = visible;
    }

    public void setEpgVisible(boolean visible) {
        isEpgVisible = visible;
    }

    public boolean isUiVisible(){
        // All three start hidden, so this stays false until a setter turns one on.
        return isLeftBarVisible || isRightBarVisible || isEpgVisible;
    }
}
