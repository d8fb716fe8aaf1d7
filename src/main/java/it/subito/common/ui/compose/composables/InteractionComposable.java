/*
 * Calls pressedButtonLaunchedEffectWithFlags again with a saved MutableInteractionSource and
 * changed mask whenever Compose invokes it with a Composer. That helper's result is returned
 * directly.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class InteractionComposable implements Function2 {
    public final MutableInteractionSource interactionSource;
    public final int changed;

    public InteractionComposable(MutableInteractionSource mutableInteractionSource, int changed) {
        this.interactionSource = mutableInteractionSource;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer in obj2 is only unboxed and then ignored. The stored changed mask is used
        // instead, without setting bit 0 here.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        return CactusPromoBannerKt.pressedButtonLaunchedEffectWithFlags(this.changed, this.interactionSource, composer);
    }
}
