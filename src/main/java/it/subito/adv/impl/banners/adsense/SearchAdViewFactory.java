/*
 * Declares how a SearchAdView is created for an ad unit and how an existing SearchAdView is
 * wrapped in a LinearLayout container; both results are non-null.
 */
package it.subito.adv.impl.banners.adsense;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.search.SearchAdView;

import org.jetbrains.annotations.NotNull;

public interface SearchAdViewFactory {
    @NotNull
    LinearLayout createContainer(@NotNull SearchAdView searchAdView);

    @NotNull
    SearchAdView createSearchAdView(@NotNull Context context, @NotNull String adUnitId);
}
