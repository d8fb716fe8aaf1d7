/*
 * Turns each session state emitted by a coroutine flow into calls on the FenlaToModelImpl it
 * holds. emit does its work at once, never suspends, and returns Unit.
 */
package it.subito.fenlato.impl.list;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import session.SessionState;

// Loads the sellers on login and resets the screen on logout.
final class FenlaToCollector<T> implements FlowCollector {
    final FenlaToModelImpl model;

    FenlaToCollector(FenlaToModelImpl fenlaToModelImpl) {
        this.model = fenlaToModelImpl;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        SessionState sessionState = (SessionState) value;
        if (sessionState instanceof SessionState.LoggedIn) {
            this.model.loadSellers();
        } else if (sessionState instanceof SessionState.NotLoggedIn) {
            this.model.updateViewState(FenlaToViewState.Idle.INSTANCE);
            this.model.cancelLoad();
        } else {
            // A null value or any other SessionState subtype fails here with
            // NoWhenBranchMatchedException; a value of an unrelated type has already failed the
            // cast above.
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
