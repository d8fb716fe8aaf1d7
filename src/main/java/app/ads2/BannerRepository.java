/*
 * Declares banner lookups for a PagePlacement on top of BannerSource: AdSize2 items and slots for
 * a placement, plus turning an AdSize2 list into Google Mobile Ads AdSize values.
 */
package app.ads2;

import app.ads.banner.AdSize2;
import app.ads.banner.BannerSource;
import app.ads.banner.PagePlacement;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface BannerRepository extends BannerSource {
    @NotNull
    List<AdSize2> getBannerItems(@NotNull PagePlacement placement);

    @NotNull
    ArrayList<AdSize> filterBannerItems(@NotNull List<AdSize2> sizes);

    @NotNull
    ArrayList getBannerSlots(@NotNull PagePlacement placement);
}
