/*
 * Declares one method that builds an AdView from a context, banner data and an AdvStack.
 */
package app.ads2;

import ads.source.AdView;
import ads.vendor.AdvStack;
import mivevio.MiveVioData;
import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface BannerFactory {
    AdView createBanner(@NotNull Context context, @NotNull MiveVioData bannerData, AdvStack stack);
}
