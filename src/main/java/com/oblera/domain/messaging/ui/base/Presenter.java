/*
 * Contract for a presenter tied to an error-reporting Ui, exposing the execution context and the
 * disposable container used for its subscriptions.
 */
package com.oblera.domain.messaging.ui.base;

import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.ui.base.error.ErrorUI;

import io.reactivex.disposables.CompositeDisposable;

public interface Presenter<T extends Presenter.Ui> extends BasePresenter {

    T getUi();

    ExecutionContext getExecutionContext();
    CompositeDisposable getCompositeDisposable();

    /**
     * Termination delegates to a shared helper, so every implementer gets pending-subscription
     * cleanup by default.
     */
    @Override
    default void terminate() {
        PresenterKt.clearPendingSubscriptions(this);
    }

    interface Ui extends ErrorUI {}
}
