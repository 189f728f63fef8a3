/*
 * Playback commands to reset or start, optionally at a position and mode, or over a start–end
 * range.
 */
package app.media.view;

public interface PlaybackControl {
    void reset();

    void resetAt(long position, int mode);

    void start();

    void start(long position, int mode);

    void startRange(long start, long end);
}
