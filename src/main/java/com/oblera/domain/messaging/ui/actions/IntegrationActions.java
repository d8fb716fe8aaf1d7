/*
 * Publishes integration action lists through a BehaviorSubject, so each subscriber gets the most
 * recently set list at once and every list set afterwards.
 */
package com.oblera.domain.messaging.ui.actions;

import com.oblera.domain.messaging.model.IntegrationAction;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import io.reactivex.Observable;

import java.util.List;

public class IntegrationActions {
    /**
     * Created without a default value, so subscribers receive nothing until the first
     * setIntegrationActions call.
     */
    private Subject<List<IntegrationAction>> integrationActionListObservable = BehaviorSubject.create();

    public static IntegrationActions create() {
        return new IntegrationActions();
    }

    public Observable<List<IntegrationAction>> getIntegrationActions() {
        return integrationActionListObservable;
    }

    /**
     * Whatever list is passed becomes the replayed latest value for later subscribers.
     */
    public void setIntegrationActions(List<IntegrationAction> integrationActions) {
        integrationActionListObservable.onNext(integrationActions);
    }
}
