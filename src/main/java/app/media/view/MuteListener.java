/*
 * Declares one callback that is handed a boolean mute flag.
 */
package app.media.view;

/**
 * 播放器是否静音
 */
public interface MuteListener {
    void setMuted(boolean mute);
}
