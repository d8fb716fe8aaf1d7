/*
 * A deferred action whose invoke() picks one of three operations on target by actionId; the
 * constructor takes target before actionId.
 */
package it.subito.common.ui.utils;

import android.view.View;

import it.subito.tos.impl.disclaimer.ToSDisclaimerActivity;
import it.subito.tos.impl.disclaimer.ToSDisclaimerViewIntents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import serialization.GeneratedSerialDescriptor;

public final class ViewActionDispatcher implements Function0 {

    // Selects which action invoke() runs
    public final int actionId;
    public final Object target;

    public ViewActionDispatcher(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            // 0 removes the click listener from a View target, and 1 sends ContinueButtonClick to
            // a ToSDisclaimerActivity; both return Unit.
            case 0:
                ((View) this.target).setOnClickListener(null);
                return Unit.INSTANCE;
            case 1:
                ((ToSDisclaimerActivity) this.target).dispatch(ToSDisclaimerViewIntents.ContinueButtonClick.INSTANCE);
                return Unit.INSTANCE;
            // Any other id returns computeLazyValue's result rather than Unit, and target must
            // then be a GeneratedSerialDescriptor.
            default:
                return GeneratedSerialDescriptor.computeLazyValue((GeneratedSerialDescriptor) this.target);
        }
    }
}
