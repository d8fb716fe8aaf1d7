/*
 * Turns a Kotlin callback into an Android click listener. Each click passes the one ServicePoint
 * given at construction to the callback, whichever view was clicked.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.list;

import android.view.View;

import it.subito.transactions.api.common.domain.ServicePoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ServicePointClickListener implements View.OnClickListener {
    public final ServicePoint servicePoint;
    public final kotlin.jvm.functions.Function1<ServicePoint, Unit> callback;

    /**
     * The callback comes first and the service point second, which is the reverse of the field
     * order.
     */
    public ServicePointClickListener(Function1<ServicePoint, Unit> callback, ServicePoint servicePoint) {
        this.callback = callback;
        this.servicePoint = servicePoint;
    }

    @Override public final void onClick(View view) {
        callback.invoke(servicePoint);
    }
}
