/*
 * Video player contract covering prepare and release, play, pause, stop and seek, speed and
 * looping, data source and surface setup. It also queries size, duration, current and buffered
 * positions and buffering state. getView returns the associated VideoView, and setListener takes a
 * PlaybackControl.
 */
package app.media.view;

import android.graphics.SurfaceTexture;

import playback.PlaybackState2;

public interface VideoPlayer {
    boolean isBuffering();

    PlaybackState2 getPlaybackState();

    void prepare();

    void release();

    boolean isPrepared();

    void stop();

    int getVideoWidth();

    long getDuration();

    VideoView getView();

    void play();

    void seekToPosition(long position);

    void setSurface(SurfaceTexture surface);

    void setListener(PlaybackControl listener);

    void setDataSource(boolean flag, String path);

    boolean setSpeed(float speed);

    boolean load(com.bykv.vk.openvk.qam.qam.qam.lej.a_2 source);

    int getVideoHeight();

    boolean isLooping();

    void pause();

    long getCurrentPosition();

    long getBufferedPosition();
}
