/*
 * Holds an index-driven no-argument callback that is passed to the payout methods screen as a
 * plain Function0.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import app.toggles.InitializerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Index 0 returns Unit with no effect. Every other index returns InitializerState.Companion.serializer().
 */
public final class SwitchAction implements Function0 {

    /**
     * Set once in the constructor and read on every invoke. PayoutMethodsContentLambda4 passes 0,
     * which takes the Unit branch.
     */
    public final int index;

    public SwitchAction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Unit.INSTANCE;
            default:
                return InitializerState.Companion.serializer();
        }
    }
}
