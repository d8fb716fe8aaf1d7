/*
 * Declares how OpenWrap banner pieces are built: an empty container, a POBBannerView paired with a
 * GAM event handler (a plain DFP one or the native multi-format one), and a bidder for an existing
 * view. Within this interface a POBBannerView comes only from the two Pair-returning methods, so
 * one of them runs before createBidder. Returning a Pair lets the caller keep the view and its
 * handler together.
 */
package it.subito.adv.impl.banners.openwrap;

import android.content.Context;

import com.pubmatic.sdk.openwrap.banner.POBBannerView;
import com.pubmatic.sdk.openwrap.eventhandler.dfp.DFPBannerEventHandler;
import com.pubmatic.sdk.openwrap.eventhandler.dfp.GAMNativeBannerEventHandler;

import app.ads.banner.AdSize2;

import it.subito.adv.impl.banners.MiveVioContainer;
import it.subito.adv.impl.banners.openwrap.multiformat.CustomFormatClickListener;
import com.pubmatic.sdk.openwrap.eventhandler.dfp.GAMNativeBannerEventHandler.NativeAdListener;
import com.pubmatic.sdk.openwrap.eventhandler.dfp.GAMNativeBannerEventHandler.NativeCustomFormatAdListener;
import it.subito.adv.impl.bidding.bidders.OpenWrapBidder;
import it.subito.thread.api.DispatcherProvider;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public interface OpenWrapBannerFactory {

    @NotNull
    MiveVioContainer createBannerContainer(@NotNull Context context);

    @NotNull
    Pair<POBBannerView, GAMNativeBannerEventHandler> createMultiFormatBanner(@NotNull Context context, @NotNull String adUnit, @NotNull List<? extends AdSize2> adSizes, @NotNull NativeAdListener adListener, String customFormatId, NativeCustomFormatAdListener adTemplates, CustomFormatClickListener clickListener);

    @NotNull
    Pair<POBBannerView, DFPBannerEventHandler> createBannerWithHandler(@NotNull Context context, @NotNull String adUnit, @NotNull List<? extends AdSize2> adSizes);

    /**
     * The view passed here is the first element of a Pair returned by one of the creation methods
     * above.
     */
    @NotNull
    OpenWrapBidder createBidder(@NotNull POBBannerView pOBBannerView, @NotNull DispatcherProvider dispatcherProvider);
}
