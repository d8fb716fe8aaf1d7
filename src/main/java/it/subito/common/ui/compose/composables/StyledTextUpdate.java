/*
 * Keeps all arguments of one ActionDropdown.styledTextWithFlags call that takes literal text and
 * replays it when Compose invokes it with a Composer. invoke copies the TextItem array, forces bit
 * 0 on the first mask and passes the second mask and the defaults mask on. It then returns Unit.
 * StyledTextComposable mirrors it for a string resource id passed to styledText.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

import app.ui3.TextItem;

import java.util.Arrays;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StyledTextUpdate implements Function2 {
    /**
     * Literal text, passed as the first argument of styledTextWithFlags.
     */
    public final String text;
    /**
     * Spread items. They are only ever passed as a copy made in invoke.
     */
    public final TextItem[] items;
    public final Modifier modifier;
    /**
     * color, fontSize, letterSpacing and lineHeight are stored and forwarded as raw long values,
     * with no conversion in this class.
     */
    public final long color;
    public final boolean underline;
    public final long fontSize;
    public final FontStyle fontStyle;
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;
    public final long letterSpacing;
    public final TextAlign textAlign;
    public final long lineHeight;
    /**
     * overflow and maxLines are plain ints forwarded exactly as given, with no bounds check here.
     */
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final Function1 onTextLayout;
    public final TextStyle style;
    public final Color linkColor;
    public final Map inlineContent;
    /**
     * First changed mask, which receives the forced bit 0 in invoke.
     */
    public final int changed;
    /**
     * Second changed mask. It passes through updateChangedFlags without being ORed with 1.
     */
    public final int changed1;
    /**
     * Defaults mask, forwarded without change.
     */
    public final int defaults;

    public StyledTextUpdate(String text, TextItem[] items, Modifier modifier, long color, boolean underline, long fontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, Function1 onTextLayout, TextStyle style, Color linkColor, Map inlineContent, int changed, int changed1, int defaults) {
        this.text = text;
        this.items = items;
        this.modifier = modifier;
        this.color = color;
        this.underline = underline;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.linkColor = linkColor;
        this.inlineContent = inlineContent;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Composer. The Integer in obj2 is unboxed and ignored, so a
        // null or non-Integer value throws here.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // A null items array fails at textItemArr.length with a NullPointerException.
        TextItem[] textItemArr = this.items;
        // For example, a stored changed of 2 becomes 3 before updateChangedFlags. changed1 gets no
        // such bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The callee receives a fresh array from Arrays.copyOf, so changes it makes to the array
        // do not reach the stored items field.
        ActionDropdown.styledTextWithFlags(this.text, (TextItem[]) Arrays.copyOf(textItemArr, textItemArr.length), this.modifier, this.color, this.underline, this.fontSize, this.fontStyle, this.fontWeight, this.fontFamily, this.letterSpacing, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.onTextLayout, this.style, this.linkColor, this.inlineContent, composer, updateChangedFlags, updateChangedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
