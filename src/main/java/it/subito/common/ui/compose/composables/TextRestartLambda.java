/*
 * Keeps the arguments of one endItemUpdate call and replays them in invoke with the supplied
 * Composer, dropping the integer argument. The locals in invoke are plain copies of the fields and
 * change nothing. changed is forwarded without adjustment, and the result of endItemUpdate is
 * returned as is.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restarts the end item composable with the captured arguments on recomposition.
public final class TextRestartLambda implements Function2 {
    public final ListItemEnd state;
    public final boolean enable;
    public final boolean showIconWhenDisabled;
    public final String text;
    public final boolean alwaysShowContent;
    public final boolean isLoading;
    public final Function0 additionalAction;
    public final Function1 onValueChange;
    public final Function0 onTextViewBound;
    public final int changed;

    public TextRestartLambda(ListItemEnd state, boolean enable, boolean showIconWhenDisabled, String text, boolean alwaysShowContent, boolean isLoading, Function0 additionalAction, Function1 onValueChange, Function0 onTextViewBound, int changed) {
        this.state = state;
        this.enable = enable;
        this.showIconWhenDisabled = showIconWhenDisabled;
        this.text = text;
        this.alwaysShowContent = alwaysShowContent;
        this.isLoading = isLoading;
        this.additionalAction = additionalAction;
        this.onValueChange = onValueChange;
        this.onTextViewBound = onTextViewBound;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Function0 function0 = this.onTextViewBound;
        int changed = this.changed;
        ListItemEnd state = this.state;
        boolean enable = this.enable;
        boolean showIconWhenDisabled = this.showIconWhenDisabled;
        String text = this.text;
        boolean alwaysShowContent = this.alwaysShowContent;
        boolean isLoading = this.isLoading;
        // The call order differs from the constructor order. Here text comes before the callbacks,
        // onTextViewBound (the local function0) is passed before onValueChange, and the four
        // booleans trail at the end. Match arguments by name when editing, because
        // additionalAction and onTextViewBound are both Function0 and swapping them would still
        // compile.
        return CactusListItemViewKt.endItemUpdate(changed, composer, state, text, this.additionalAction, function0, this.onValueChange, enable, showIconWhenDisabled, alwaysShowContent, isLoading);
    }
}
