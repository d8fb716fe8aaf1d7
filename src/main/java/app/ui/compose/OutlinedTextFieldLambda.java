/*
 * Stores every argument of CactusTextFieldKt.cactusTextField so the call can be replayed as a
 * Function2 of a Composer and an Integer, with the Integer unboxed and ignored. invoke runs the
 * first three flag words through RecomposeScopeImplKt.updateChangedFlags, sets bit 0 of the first
 * word beforehand, and passes the fourth word untouched. It then calls cactusTextField with the
 * composer placed just before the flags, and returns Unit rather than any result.
 */
package app.ui.compose;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OutlinedTextFieldLambda implements Function2 {
    public final Modifier modifier;
    public final String value;
    public final String placeholder;
    public final TextLabel label;
    public final LoadState loadState;
    public final FieldSize size;
    public final TrailingIndicator icon;
    public final TextFieldAffix affix;
    /**
     * singleLine, minLines and maxLines are passed along as stored; nothing here reconciles them.
     */
    public final boolean singleLine;
    public final int minLines;
    public final int maxLines;
    public final boolean enabled;
    public final boolean readOnly;
    public final int maxLength;
    public final MutableInteractionSource interactionSource;
    public final VisualTransformation visualTransformation;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    /**
     * The four callbacks are only stored and forwarded; invoke never calls them itself.
     */
    public final Function0 onClick;
    public final Function0 onFocusChanged;
    public final Function1 onValueChange;
    public final Function1 onDone;
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int changedFlags3;

    /**
     * The parameter order matches both the field order and the order used when forwarding, so
     * adding a field means changing all three in the same position.
     */
    public OutlinedTextFieldLambda(Modifier modifier, String value, String placeholder, TextLabel label, LoadState loadState, FieldSize size, TrailingIndicator icon, TextFieldAffix affix, boolean singleLine, int minLines, int maxLines, boolean enabled, boolean readOnly, int maxLength, MutableInteractionSource interactionSource, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, Function0 onClick, Function0 onFocusChanged, Function1 onValueChange, Function1 onDone, int changedFlags, int changedFlags1, int changedFlags2, int changedFlags3) {
        this.modifier = modifier;
        this.value = value;
        this.placeholder = placeholder;
        this.label = label;
        this.loadState = loadState;
        this.size = size;
        this.icon = icon;
        this.affix = affix;
        this.singleLine = singleLine;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.maxLength = maxLength;
        this.interactionSource = interactionSource;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.onClick = onClick;
        this.onFocusChanged = onFocusChanged;
        this.onValueChange = onValueChange;
        this.onDone = onDone;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 sets bit 0 on the first word only; stored flags of 6 (binary 110) become 7
        // (binary 111) before updateChangedFlags is applied.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The second and third words go through updateChangedFlags without bit 0 being set.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        Function1 function1 = this.onDone;
        // The fourth word skips updateChangedFlags and reaches the callee exactly as stored.
        int i = this.changedFlags3;
        CactusTextFieldKt.cactusTextField(this.modifier, this.value, this.placeholder, this.label, this.loadState, this.size, this.icon, this.affix, this.singleLine, this.minLines, this.maxLines, this.enabled, this.readOnly, this.maxLength, this.interactionSource, this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.onClick, this.onFocusChanged, this.onValueChange, function1, composer, updateChangedFlags, updateChangedFlags2, updateChangedFlags3, i);
        // The callee's result, if any, is dropped; callers of invoke always get Unit.
        return Unit.INSTANCE;
    }
}
