/*
 * One class serves two composables. Variant 0 calls recomposeReviewDivider, and any other value
 * calls recomposeHeaderTitle from the user-data settings content. Both calls receive the stored
 * modifier and changed flags.
 */
package it.subito.textualreview.impl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.subito.userdata.impl.UserDataSettingsContentKt;

import kotlin.jvm.functions.Function2;

public final class ReviewComposableLambdaFour implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final int changed;

    /**
     * The third argument is the variant: (m, 5, 0) targets the divider with changed 5, while (m,
     * 5, 1) targets the header title.
     */
    public ReviewComposableLambdaFour(Modifier modifier, int i, int i2) {
        this.variant = i2;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Modifier modifier = this.modifier;
        switch (this.variant) {
            case 0:
                return TextualReviewContentKt.recomposeReviewDivider(modifier, composer, this.changed);
            default:
                return UserDataSettingsContentKt.recomposeHeaderTitle(modifier, composer, this.changed);
        }
    }
}
