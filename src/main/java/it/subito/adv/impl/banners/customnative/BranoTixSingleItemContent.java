/*
 * Renders one item of a native custom-format ad as a Compose content lambda that takes a Composer
 * and a change mask. It remembers a click callback and an item-action callback, both built around
 * the ad. It passes them, with the item, placeholder, title, icon and sizing value, to
 * BranoTixStandardItem. Both callbacks are recreated only when a different ad instance arrives, so
 * repeated recompositions with one ad keep stable callback objects.
 */
package it.subito.adv.impl.banners.customnative;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.branotix.BranoTixItem;
import app.screens.ActionFunction;
import app.sizing.Size2;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import it.subito.adv.impl.widget.BranoTixStandardItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import validation.DispatchLambda;

final class BranoTixSingleItemContent implements Function2 {

    final NativeCustomFormatAd ad;
    final BranoTixItem item;
    final Drawable placeholder;
    final Size2 viewModel;
    final Drawable icon;
    final String title;

    BranoTixSingleItemContent(BranoTixItem item, Drawable placeholder, String title, Drawable icon, Size2 viewModel, NativeCustomFormatAd ad) {
        this.item = item;
        this.placeholder = placeholder;
        this.title = title;
        this.icon = icon;
        this.viewModel = viewModel;
        this.ad = ad;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // With changed 2 (2 & 3 = 2) and a skipping composer, nothing is redrawn and
        // skipToGroupEnd keeps the previous output. Any other low-bit value, such as 3, forces the
        // body to run.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2078478882, changed, -1, "it.subito.adv.impl.banners.customnative.BranoTixRenderer.displaySingleItem.<anonymous> (CustomNativeRenderer.kt:119)");
            }
            composer.startReplaceGroup(1279418348);
            NativeCustomFormatAd nativeCustomFormatAd = this.ad;
            boolean adChanged = composer.changedInstance(nativeCustomFormatAd);
            Object rememberedValue = composer.rememberedValue();
            if (adChanged || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ActionFunction(nativeCustomFormatAd, 2);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onClick = (Function0) rememberedValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1279416034);
            boolean changedInstance = composer.changedInstance(nativeCustomFormatAd);
            Object rememberedValue2 = composer.rememberedValue();
            // Checking changedInstance again in this second group keeps the item-action slot in
            // step with the ad, independently of the click slot.
            if (changedInstance || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new DispatchLambda(nativeCustomFormatAd, 2);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function1 onItemAction = (Function1) rememberedValue2;
            composer.endReplaceGroup();
            BranoTixStandardItemKt.BranoTixStandardItem(this.item, this.placeholder, this.title, this.icon, this.viewModel, null, onClick, onItemAction, composer, 0);
            // Ends the trace event opened before the groups; both calls check the same flag, so
            // start and end stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
