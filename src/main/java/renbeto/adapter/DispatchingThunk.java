/*
 * Adapts a no-argument Kotlin function so that one class can run either a shipment-method
 * selection on a form adapter or a network-callback unregistration. The owner and payload fields
 * hold the receiver and its argument, and each call returns Unit.
 */
package renbeto.adapter;

import android.net.ConnectivityManager;

import app.renbeto.widgetstate.FormWidgetState;

import it.subito.connectivity.impl.ConnectivityCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchingThunk implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public DispatchingThunk(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                FormWidgetState.ShipmentMethodState shipmentMethodState = (FormWidgetState.ShipmentMethodState) this.payload;
                ((FormAdapter) this.owner).onShipmentMethodSelected(shipmentMethodState);
                return Unit.INSTANCE;
            // Any kind other than 0 comes here; the platform throws IllegalArgumentException if
            // this callback is not currently registered.
            default:
                ((ConnectivityManager) this.owner).unregisterNetworkCallback((ConnectivityCallback) this.payload);
                return Unit.INSTANCE;
        }
    }
}
