/*
 * Creates PubMatic interstitials: one method builds a POBInterstitial with its DFP event handler
 * for an Activity and ad unit, and the other wraps an existing interstitial in a bidder that takes
 * a dispatcher provider. Within this interface the interstitial comes only from
 * createInterstitialWithHandler, so that call runs first.
 */
package it.subito.adv.impl.interstitial.openwrap;

import android.app.Activity;

import com.pubmatic.sdk.openwrap.eventhandler.dfp.DFPInterstitialEventHandler;
import com.pubmatic.sdk.openwrap.interstitial.POBInterstitial;

import it.subito.thread.api.DispatcherProvider;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public interface OpenWrapInterstitialFactory {

    @NotNull
    OpenWrapInterstitialBidder createInterstitial(@NotNull POBInterstitial interstitial, @NotNull DispatcherProvider dispatcherProvider);

    @NotNull
    Pair<POBInterstitial, DFPInterstitialEventHandler> createInterstitialWithHandler(@NotNull Activity activity, @NotNull String unit);
}
