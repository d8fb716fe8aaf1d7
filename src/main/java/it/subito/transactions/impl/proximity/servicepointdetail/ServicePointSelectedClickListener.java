/*
 * Turns a click into the OnServicePointSelectedButtonClick intent for the service-point detail
 * fragment, which decides what the selection does; the clicked view is not used.
 */
package it.subito.transactions.impl.proximity.servicepointdetail;

import android.view.View;

import kotlin.reflect.KProperty;

public final class ServicePointSelectedClickListener implements View.OnClickListener {

    public final ServicePointDetailFragment fragment;

    public ServicePointSelectedClickListener(ServicePointDetailFragment servicePointDetailFragment) {
        this.fragment = servicePointDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        // A singleton intent, so repeated clicks dispatch the identical object.
        ServicePointDetailViewIntent.OnServicePointSelectedButtonClick onServicePointSelectedButtonClick = ServicePointDetailViewIntent.OnServicePointSelectedButtonClick.INSTANCE;
        this.fragment.dispatchViewIntent(onServicePointSelectedButtonClick);
    }
}
