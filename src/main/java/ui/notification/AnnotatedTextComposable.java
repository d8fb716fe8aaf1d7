/*
 * Holds all arguments of one CactusNotification call that takes AnnotatedString text, so that the
 * call can be made again later. The constructor copies each value into a final field, and invoke,
 * given a Composer as its first argument, passes those fields back to CactusNotification in the
 * same order, with the composer placed before the two masks. The mask values come from the stored
 * fields, not from the second argument of invoke.
 */
package ui.notification;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnnotatedTextComposable implements Function2 {
    public final Function0 onClick;
    public final boolean bold;
    public final Size2 colors;
    public final Integer count;
    public final Alignment2 extra;
    public final Tone style;
    public final Placement alignment;
    /**
     * These masks are set at construction, and invoke passes them through updateChangedFlags
     * before each call.
     */
    public final int changedFlags;
    public final AnnotatedString text;
    public final Modifier modifier;
    public final int changedFlags2;
    public final Function2 content;
    public final long letterSpacing;
    public final FontWeight fontWeight;
    public final TextStyle textStyle;
    public final int index;
    public final boolean enabled;

    public AnnotatedTextComposable(
            AnnotatedString text,
            Modifier modifier,
            Integer count,
            boolean enabled,
            Function0 onClick,
            boolean bold,
            Size2 colors,
            Tone style,
            Placement alignment,
            Alignment2 extra,
            FontWeight fontWeight,
            long letterSpacing,
            TextStyle textStyle,
            Function2 content,
            int changedFlags,
            int changedFlags2,
            int index) {
        super();
        this.text = text;
        this.modifier = modifier;
        this.count = count;
        this.enabled = enabled;
        this.onClick = onClick;
        this.bold = bold;
        this.colors = colors;
        this.style = style;
        this.alignment = alignment;
        this.extra = extra;
        this.fontWeight = fontWeight;
        this.letterSpacing = letterSpacing;
        this.textStyle = textStyle;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the first argument is cast, and a value that is not a Composer fails here with
        // ClassCastException.
        Composer composer = (Composer)composerArg;
        // The first mask is ORed with 1 before conversion, e.g. a stored 6 (0b110) becomes 7
        // (0b111); in the Compose changed-flag encoding the lowest bit forces the call to run
        // instead of being skipped.
        CactusNotificationKt.CactusNotification(
                this.text,
                this.modifier,
                this.count,
                this.enabled,
                this.onClick,
                this.bold,
                this.colors,
                this.style,
                this.alignment,
                this.extra,
                this.fontWeight,
                this.letterSpacing,
                this.textStyle,
                this.content,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2),
                this.index);
        // Function2 must return an object, so the Kotlin Unit singleton is returned.
        return Unit.INSTANCE;
    }
}
