/*
 * Contract for a banner ad controller that also exposes its Android view and can be paused and
 * resumed.
 */
package ads.source;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import app.ads.banner.BannerAdController;

public interface AdView extends BannerAdController {
    @NotNull
    View getView();

    void pause();

    void resume();
}
