/*
 * Contract for a playback control overlay: enabling it, showing it with or without a timeout,
 * hiding it, anchoring it to a view, and binding the player it drives.
 */
package cz.garrolix.android.media.player.ijk;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {
    void setEnabled(boolean enabled);

    void show();

    void show(int timeout);

    void showOnce(View view);

    void hide();

    void setAnchorView(View view);

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    boolean isShowing();
}
