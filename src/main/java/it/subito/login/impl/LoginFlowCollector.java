/*
 * Collects a flow for LoginModelImpl: each emitted value, whatever it is, triggers
 * resumeWithCredentials on the model.
 */
package it.subito.login.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

final class LoginFlowCollector<T> implements FlowCollector {

    final LoginModelImpl model;

    LoginFlowCollector(LoginModelImpl model) {
        this.model = model;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        LoginModelImpl.resumeWithCredentials(this.model);
        // Returns Unit at once, so emit never suspends.
        return Unit.INSTANCE;
    }
}
