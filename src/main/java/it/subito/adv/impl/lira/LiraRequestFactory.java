/*
 * Declares a single method that turns a Context and a raw List into a LiraBannerView.
 */
package it.subito.adv.impl.lira;

import android.content.Context;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface LiraRequestFactory {
    LiraBannerView createLiraRequest(@NotNull Context context, @NotNull List list);
}
