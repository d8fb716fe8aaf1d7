package com.oblera.domain.messaging.ui.actions;

import com.oblera.domain.messaging.model.IntegrationAction;

import io.a.m.b_2;
import io.a.m.d_2;
import io.a.r;

import java.util.List;

public class IntegrationActions {
    private d_2<List<IntegrationAction>> integrationActionListObservable = b_2.a();

    public static IntegrationActions create() {
        return new IntegrationActions();
    }

    /**
     * All callers share this one stream instance.
     */
    public r<List<IntegrationAction>> getIntegrationActions() {
        return integrationActionListObservable;
    }

    /**
     * Pushes the list to every subscriber of the stream that getIntegrationActions returns.
     */
    public void setIntegrationActions(List<IntegrationAction> integrationActions) {
        integrationActionListObservable.onNext(integrationActions);
    }
}
