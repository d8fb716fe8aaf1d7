/*
 * Composable content lambda that draws the related-ads list from one view state and routes item
 * clicks back to the owning view. Each call either skips the group or draws the list, wrapped in
 * trace events when tracing is active.
 */
package it.subito.relatedads.impl.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import it.subito.addetail.impl.ui.ActionInvoker;
import it.subito.relatedads.impl.view.RelatedAdsViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import immutablecollections.ImmutableListsKt;

final class RelatedAdsComposeContent implements Function2 {
    final RelatedAdsViewState state;
    final RelatedAdsComposeViewImpl view;

    RelatedAdsComposeContent(RelatedAdsComposeViewImpl relatedAdsComposeViewImpl, RelatedAdsViewState viewState) {
        this.state = viewState;
        this.view = relatedAdsComposeViewImpl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two bits of the changed flags equal 2 only when no input changed; in that case,
        // if the composer allows skipping, the whole group is skipped and nothing is redrawn.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1737582698, intValue, -1, "it.subito.relatedads.impl.composable.RelatedAdsComposeViewImpl.viewStateObserver.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RelatedAdsComposeViewImpl.kt:48)");
            }
            composer.startReplaceGroup(-612849149);
            // The click handler is created once for this slot and remembered, so every
            // recomposition reuses the same instance instead of allocating a new one.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ActionInvoker(this.view, 3);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            // The ads are turned into an immutable list on every draw, so later changes to the
            // state's list do not alter what this composition received.
            RelatedAdsKt.RelatedAds(ImmutableListsKt.toImmutableList((Iterable) this.state.getRelatedAds()), null, (Function1) rememberedValue, composer, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
