/*
 * Single callback receiving a VideoView together with an Android View.
 */
package app.media.view;

import android.view.View;

public interface ViewEventListener {
    void onViewBound(VideoView videoView, View view);
}
