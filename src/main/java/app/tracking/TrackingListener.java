/*
 * Callbacks for the start and end of a named, categorized operation over an ad list, and for one
 * ad's failure with a code and message.
 */
package app.tracking;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ads2.Ad;

public interface TrackingListener {
    void reportStart(@NotNull String category, @NotNull String name, @NotNull List<? extends Ad> payload);

    void reportEnd(@NotNull String category, @NotNull String name, @NotNull List<? extends Ad> payload);

    void reportFailure(@NotNull Ad ad, int code, @NotNull String name, @NotNull String errorMessage);
}
