/*
 * Start, stop, pause and resume callbacks, plus a seek report carrying position and duration.
 */
package app.media.view;

/**
 * 播放器状态监听
 */
public interface PlayerListener {
    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void seekTo(long position, long duration);
}
