/*
 * Wraps an EditText and one of its text change listeners as a no-argument callback that detaches
 * that listener when invoked, so a caller can hand out the cleanup step without exposing the view.
 */
package it.subito.adin.impl.categoryselection.search;

import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchTextWatcherRemover implements Function0<Unit> {
    public final EditText editText;

    public final TextFlowProducer.TextChangeListener textWatcher;

    public SearchTextWatcherRemover(EditText editText, TextFlowProducer.TextChangeListener textWatcher) {
        this.editText = editText;
        this.textWatcher = textWatcher;
    }

    @Override
    public final Unit invoke() {
        this.editText.removeTextChangedListener(this.textWatcher);
        return Unit.INSTANCE;
    }
}
