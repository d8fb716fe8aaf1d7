/*
 * Watches scroll changes in the view tree and, each time the view qualifies, passes the callback a
 * ListenerRemover covering the paired layout listener and this listener.
 */
package app.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VisibilityScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final ViewGroup view;
    final Function1<Function0<Unit>, Unit> callback;
    final VisibilityLayoutListener layoutListener;

    /**
     * Package-private and takes a raw Function1, so only code in this package builds it.
     */
    VisibilityScrollListener(ViewGroup view, Function1 callback, VisibilityLayoutListener layoutListener) {
        this.view = view;
        this.callback = callback;
        this.layoutListener = layoutListener;
    }

    @Override
    public final void onScrollChanged() {
        ViewGroup target = this.view;
        // Once the view is shown and laid out, hand the callback an action that detaches both listeners
        if ((target.getVisibility() == View.VISIBLE)
                && ViewUtilsKt.updateMinimumHeight(target, null)
                && target.getMeasuredHeight() > 0) {
            // A new remover is made on every qualifying scroll and nothing is detached here, so
            // the callback keeps firing until it invokes one.
            ListenerRemover listener = new ListenerRemover(target, this.layoutListener, this);
            this.callback.invoke(listener);
        }
    }
}
