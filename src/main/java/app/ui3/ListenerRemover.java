/*
 * Packages the cleanup of visibility tracking as a Kotlin () -> Unit action: invoke() takes the
 * stored layout listener off the view and the scroll listener off its current ViewTreeObserver.
 */
package app.ui3;

import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListenerRemover implements Function0 {
    public final ViewGroup view;
    public final VisibilityLayoutListener layoutListener;
    public final VisibilityScrollListener scrollListener;

    public ListenerRemover(ViewGroup view, VisibilityLayoutListener layoutListener, VisibilityScrollListener scrollListener) {
        this.view = view;
        this.layoutListener = layoutListener;
        this.scrollListener = scrollListener;
    }

    @Override
    public final Object invoke() {
        ViewGroup target = this.view;
        // Assigning to View.OnLayoutChangeListener needs VisibilityLayoutListener to implement
        // that interface.
        View.OnLayoutChangeListener listener = this.layoutListener;
        target.removeOnLayoutChangeListener(listener);
        target.getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
        return Unit.INSTANCE;
    }
}
