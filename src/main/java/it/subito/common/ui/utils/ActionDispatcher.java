/*
 * A deferred action whose invoke() performs one of two fixed operations on receiver and argument,
 * chosen by actionId, and returns Unit.
 */
package it.subito.common.ui.utils;

import android.widget.EditText;

import ads2.Ad;

import it.subito.adin.impl.renbeto.steptwo.widget.ui.CallbackAdapter;
import it.subito.calredor.impl.FavoriteDeletedAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionDispatcher implements Function0 {

    // Selects which action invoke() runs
    public final int actionId;
    public final Object receiver;
    public final Object argument;

    public ActionDispatcher(int actionId, Object receiver, Object argument) {
        this.actionId = actionId;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            // The receiver must be an EditText and the argument a TextChangesWatcher, which gets
            // detached.
            case 0:
                ((EditText) this.receiver).removeTextChangedListener((TextChangesWatcher) this.argument);
                return Unit.INSTANCE;
            // Every actionId other than 0 lands here, so the receiver must be a
            // FavoriteDeletedAdapter and the argument an Ad, or the casts throw
            // ClassCastException.
            default:
                ((CallbackAdapter) FavoriteDeletedAdapter.getOnFavoriteAdClick((FavoriteDeletedAdapter) this.receiver)).invoke((Ad) this.argument);
                return Unit.INSTANCE;
        }
    }
}
