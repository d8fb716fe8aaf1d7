/*
 * Renders a carousel of items for one native custom-format ad as a Compose content lambda that
 * takes a Composer and a change mask. It remembers two callbacks tied to the ad, one for taps on
 * the carousel and one for actions on single items. It passes them, together with the title, the
 * items and the placeholder drawable, to BranoTixCarousel. The callbacks are rebuilt only when the
 * ad instance changes, so recompositions with the same ad reuse the same objects.
 */
package it.subito.adv.impl.banners.customnative;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.branotix.BranoTixItem;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import it.subito.addetail.impl.ui.ActionDispatcher;
import it.subito.adv.impl.widget.BranoTixCarouselKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class BranoTixCarouselContent implements Function2 {

    final NativeCustomFormatAd ad;
    final List<BranoTixItem> items;
    final Drawable placeholder;
    final String title;

    BranoTixCarouselContent(List<BranoTixItem> items, Drawable placeholder, String title, NativeCustomFormatAd ad) {
        this.items = items;
        this.placeholder = placeholder;
        this.title = title;
        this.ad = ad;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body runs unless the low two bits of changed equal 2 and the composer allows
        // skipping. For example, changed 6 gives 6 & 3 = 2 and may skip, while changed 7 gives 3
        // and always composes.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1891580747, changed, -1, "it.subito.adv.impl.banners.customnative.BranoTixRenderer.displayCarousel.<anonymous> (CustomNativeRenderer.kt:152)");
            }
            composer.startReplaceGroup(1479557169);
            NativeCustomFormatAd nativeCustomFormatAd = this.ad;
            boolean adChanged = composer.changedInstance(nativeCustomFormatAd);
            Object rememberedValue = composer.rememberedValue();
            // A new click action is stored when the ad instance differs from the last composition
            // or when nothing has been remembered yet in this group.
            if (adChanged || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new NativeAdClickAction(nativeCustomFormatAd);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onClick = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // Each remembered callback sits in its own replace group with a distinct key, so the
            // two remembered slots are never confused with each other.
            composer.startReplaceGroup(1479554855);
            boolean changedInstance = composer.changedInstance(nativeCustomFormatAd);
            Object rememberedValue2 = composer.rememberedValue();
            if (changedInstance || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new ActionDispatcher(nativeCustomFormatAd, 2);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function1 onItemAction = (Function1) rememberedValue2;
            composer.endReplaceGroup();
            String carouselTitle = this.title;
            List<BranoTixItem> carouselItems = this.items;
            BranoTixCarouselKt.BranoTixCarousel(24576, this.placeholder, composer, null, carouselTitle, carouselItems, onClick, onItemAction, true);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
