/*
 * Captures the complete argument set of one AnimatedCounterText call so the call can be replayed
 * later with only a Composer. That set is text, modifier, several long-valued and font settings,
 * decoration, alignment, line limits, overflow, a layout callback, a base style and two composable
 * slots. invoke forwards everything in constructor order and returns Unit.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StyledTextContent implements Function2 {

    public final String text;
    public final Modifier modifier;
    public final long color;
    public final long background;
    public final FontStyle fontStyle;
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;
    /**
     * letterSpacing and lineHeight are carried as raw longs and reach the callee bit for bit, with
     * no conversion in this class.
     */
    public final long letterSpacing;
    public final TextDecoration decoration;
    public final TextAlign textAlign;
    public final long lineHeight;
    public final int maxLines;
    public final boolean softWrap;
    /**
     * overflow, maxLines and softWrap are adjacent primitives matched by position. Swapping the
     * two ints maxLines and overflow would still compile but pass each value to the other's
     * parameter.
     */
    public final int overflow;
    public final Function1 onTextLayout;
    public final TextStyle style;
    public final Function2 content;
    public final Function2 suffix;
    /**
     * Three ints are kept because the call has eighteen value parameters and one changed int
     * covers at most ten. changed holds the first ten, changedSecond the remaining eight, and
     * flags is forwarded unchanged as the last argument.
     */
    public final int changed;
    public final int changedSecond;
    public final int flags;

    public StyledTextContent(String text, Modifier modifier, long color, long background, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration decoration, TextAlign textAlign, long lineHeight, int maxLines, boolean softWrap, int overflow, Function1 onTextLayout, TextStyle style, Function2 content, Function2 suffix, int changed, int changedSecond, int flags) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.background = background;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.decoration = decoration;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.content = content;
        this.suffix = suffix;
        this.changed = changed;
        this.changedSecond = changedSecond;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Both masks pass through updateChangedFlags, but only the first gets bit 0. For example,
        // changed 0 and changedSecond 0 arrive as updateChangedFlags(1) and updateChangedFlags(0),
        // forcing the replay to run.
        AnimatedCounterTextKt.AnimatedCounterText(this.text, this.modifier, this.color, this.background, this.fontStyle, this.fontWeight, this.fontFamily, this.letterSpacing, this.decoration, this.textAlign, this.lineHeight, this.maxLines, this.softWrap, this.overflow, this.onTextLayout, this.style, this.content, this.suffix, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedSecond), this.flags);
        return Unit.INSTANCE;
    }
}
