/*
 * Turns any click on its view into the OnToolbarButtonClick intent and hands it to the
 * service-point detail fragment's intent dispatch.
 */
package it.subito.transactions.impl.proximity.servicepointdetail;

import android.view.View;

import kotlin.reflect.KProperty;

public final class ToolbarButtonClickListener implements View.OnClickListener {

    public final ServicePointDetailFragment fragment;

    public ToolbarButtonClickListener(ServicePointDetailFragment servicePointDetailFragment) {
        this.fragment = servicePointDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        // The same singleton goes out on each click; nothing about the tapped view is carried.
        ServicePointDetailViewIntent.OnToolbarButtonClick onToolbarButtonClick = ServicePointDetailViewIntent.OnToolbarButtonClick.INSTANCE;
        this.fragment.dispatchViewIntent(onToolbarButtonClick);
    }
}
