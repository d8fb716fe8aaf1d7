package it.subito.transactions.impl.actions.buyerpaymentfinalize;

import kotlin.reflect.KProperty;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Calls onHelpClick on the fragment's presenter. getPresenter() must return a
 * CyviRelPresenter or the cast throws.
 */
public final class CyviRelRetryCallback implements Function0 {

    public final CyviRelFragment fragment;

    public CyviRelRetryCallback(CyviRelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        KProperty<Object>[] delegatedProperties = CyviRelFragment.bindingProperties;
        ((CyviRelPresenter) this.fragment.getPresenter()).onHelpClick();
        return Unit.INSTANCE;
    }
}
