package adv.tracking;

import app.ads.banner.AdEvent;
import app.ads.banner.AdPlacement;

import org.jetbrains.annotations.NotNull;

/**
 * Every method receives a non-null AdPlacement, per the NotNull annotations.
 */
public interface Callback2 {
    void onEnter(@NotNull AdPlacement adPlacement);
    void onExit(@NotNull AdPlacement adPlacement);
    void onShow(@NotNull AdPlacement adPlacement);
    void onHide(@NotNull AdPlacement adPlacement);

    /** Each event of the slot at adPlacement, as the slot reports it. */
    void onEvent(@NotNull AdPlacement adPlacement, @NotNull AdEvent event);
}
