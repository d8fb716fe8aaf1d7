/*
 * Replays a TitleText call with the captured title, modifier, color, font weight, size and text
 * style when invoked with a Composer.
 */
package cyvirel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledTextContent implements Function2 {
    public final String $title;
    public final Modifier $modifier;
    public final long $color;
    public final FontWeight $fontWeight;
    public final int $size;
    public final TextStyle $textStyle;
    public final int $changedFlag;
    /**
     * $changedFlag1 is the last argument to TitleText and passes through raw, without
     * updateChangedFlags; only $changedFlag gets bit 0 and the update.
     */
    public final int $changedFlag1;

    public StyledTextContent(String title, Modifier modifier, long color, FontWeight fontWeight, int size, TextStyle textStyle, int changedFlag, int changedFlag1) {
        this.$title = title;
        this.$modifier = modifier;
        this.$color = color;
        this.$fontWeight = fontWeight;
        this.$size = size;
        this.$textStyle = textStyle;
        this.$changedFlag = changedFlag;
        this.$changedFlag1 = changedFlag1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Example: a stored $changedFlag of 4 becomes 5 after | 1 before updateChangedFlags
        // processes it, so the replay runs even when nothing else changed.
        TitleTextKt.TitleText(this.$title, this.$modifier, this.$color, this.$fontWeight, this.$size, this.$textStyle, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changedFlag | 1), this.$changedFlag1);
        return Unit.INSTANCE;
    }
}
