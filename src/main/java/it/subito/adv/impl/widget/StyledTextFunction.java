/*
 * Stores a modifier, a text style and two flag words, and calls BranoTixCarouselKt.AdvLabel with
 * them and the Composer passed to invoke, returning AdvLabel's result.
 */
package it.subito.adv.impl.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class StyledTextFunction implements Function2 {
    public final Modifier modifier;
    public final TextStyle textStyle;
    public final int changedFlags;
    public final int defaultsFlags;

    public StyledTextFunction(Modifier modifier2, TextStyle textStyle2, int changedFlags2, int defaultsFlags2) {
        this.modifier = modifier2;
        this.textStyle = textStyle2;
        this.changedFlags = changedFlags2;
        this.defaultsFlags = defaultsFlags2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        return BranoTixCarouselKt.AdvLabel(this.changedFlags, this.defaultsFlags, (Composer) obj, this.modifier, this.textStyle);
    }
}
