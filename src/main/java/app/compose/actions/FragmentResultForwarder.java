/*
 * Adapts a two-argument callback so that any ViewIntent it returns is dispatched to an MVI screen.
 * The constructor stores the screen as a Fragment, and invoke forwards both arguments to the
 * callback, then hands any non-null result to dispatchViewIntent.
 */
package app.compose.actions;

import app.mvi.MviView2;
import app.mvi.ViewIntent;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FragmentResultForwarder implements Function2 {
    public final Function2 callback;
    public final Fragment fragment;

    public FragmentResultForwarder(final Function2 callback,
                                   final MviView2 screen) {
        this.callback = callback;
        // The screen must also be a Fragment, or construction throws ClassCastException.
        this.fragment = (Fragment) screen;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // A result that is not a ViewIntent throws ClassCastException; a null result dispatches
        // nothing, and Unit is still returned.
        ViewIntent action = (ViewIntent) callback.invoke(first, second);

        if (action != null) {
            ((MviView2) this.fragment).dispatchViewIntent(action);
        }

        return Unit.INSTANCE;
    }
}
