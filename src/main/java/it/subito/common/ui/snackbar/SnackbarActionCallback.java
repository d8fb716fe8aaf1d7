/*
 * Wraps a call so that invoking it hands the stored text view to the stored
 * DismissOnClickListener's invoke and returns Unit, letting that call go where a no-argument
 * Kotlin function is expected.
 */
package it.subito.common.ui.snackbar;

import it.subito.common.ui.widget.CactusSpanTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.dialogs.DismissOnClickListener;

public final class SnackbarActionCallback implements Function0<Unit> {
    public final DismissOnClickListener action;

    public final CactusSpanTextView textView;

    public SnackbarActionCallback(DismissOnClickListener action, CactusSpanTextView textView) {
        this.action = action;
        this.textView = textView;
    }

    @Override
    public final Unit invoke() {
        this.action.invoke(this.textView);
        return Unit.INSTANCE;
    }
}
