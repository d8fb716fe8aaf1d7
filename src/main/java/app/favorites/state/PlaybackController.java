/*
 * Controls media playback: setSource takes an AdSearch and a play flag, and start, stop and
 * release act on the playback.
 */
package app.favorites.state;

import search3.AdSearch;

import org.jetbrains.annotations.NotNull;

public interface PlaybackController {
    void setSource(@NotNull AdSearch url, boolean play);

    void start();

    void stop();

    void release();
}
