/*
 * Contract for handing out ad views by integer position, loading ads from placements keyed by
 * integer plus a page source, setting up with a context and size, and clearing or destroying them.
 */
package ads.source;

import android.content.Context;

import app.ads.banner.PagePlacement;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface AdViewManager {
    AdView getAdView(int position);

    void clear();

    void loadAds(@NotNull Map<Integer, ? extends PagePlacement> placements, @NotNull PageSource source);

    void destroy();

    void initialize(@NotNull Context context, int size);
}
