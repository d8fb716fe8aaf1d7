/*
 * Runs one of three no-argument actions picked by the integer variant, casting its two captured
 * values to suit that action: reporting a tap on a user ad to a callback, unregistering a network
 * callback from a ConnectivityManager, or reading a required argument from a Fragment. The first
 * two return Unit, the third returns the argument it read.
 */
package it.subito.syvonex.impl.ui.adcard;

import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;

import adin.thankyou.AdListAction;

import app.ads.api.AdStatus;

import app.ui3.FragmentExtensionsKt;

import it.subito.syvonex.impl.ui.model.SyvoNexItem;
import it.subito.signup.impl.accountactivation.helper.ConnectivityStatusHelperImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdCardCallback implements Function0 {
    public final int variant;
    public final Object first;
    public final Object second;

    public AdCardCallback(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // The variant selects which captured action runs.
        switch (variant) {
            case 0:
                SyvoNexItem.UserAdItem ad = (SyvoNexItem.UserAdItem) first;
                // A deleted ad sends the shared DeletedAdSelected action and no ad data; any other
                // status sends a Select holding the ad's user ad.
                if (ad.getUserAdStatus() == AdStatus.DELETED) {
                    ((Function1) second).invoke(AdListAction.DeletedAdSelected.INSTANCE);
                } else {
                    ((Function1) second).invoke(new AdListAction.Select(ad.getUserAd()));
                }
                return Unit.INSTANCE;
            case 1:
                ((ConnectivityManager) first).unregisterNetworkCallback((ConnectivityStatusHelperImpl.ConnectivityFlow.NetworkStateCallback) second);
                return Unit.INSTANCE;
            default:
                return FragmentExtensionsKt.getRequiredArgument((Fragment) first, (String) second);
        }
    }
}
