/*
 * Captures a theme, label, click callback, modifier and flag value. On invoke it replays
 * actionRowWrapper with the Composer it is given and returns that function's result.
 */
package app.compose4;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import reviews.model.Review;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledActionComposableLambda implements Function2 {
    public final Review theme;
    public final String label;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * Forwarded unchanged as the first argument; invoke sets no bit in it.
     */
    public final int flags;

    public LabeledActionComposableLambda(
            Review theme,
            String label,
            Function0 onClick,
            Modifier modifier,
            int flags) {
        this.theme = theme;
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        return TextualReviewKt.actionRowWrapper(flags, composer, modifier, theme, label, onClick);
    }
}
