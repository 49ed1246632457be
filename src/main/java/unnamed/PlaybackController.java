/*
 * Interface for controlling a media player: playback state, listeners, seeking, audio attributes,
 * speed and pitch, media source, per-entry duration, and repeat and shuffle modes.
 */
package unnamed;

public interface PlaybackController {
    boolean isPlaying();

    void addListener(PlayerEntry listener);

    void setPlayWhenReady(boolean playWhenReady);

    void seekTo(int windowIndex, int positionMs);

    void removeListener(PlayerEntry listener);

    void setAudioAttributes(AudioSettings audioAttributes);

    void setPlaybackSpeed(
            int index,
            double speed,
            double pitch
    );

    void setMediaSource(MediaSourceConfig mediaSource, PositionOptions resetPosition);

    long getDuration(PlayerEntry window);

    void setRepeatMode(int repeatMode);

    void setShuffleMode(int shuffleMode);
}
