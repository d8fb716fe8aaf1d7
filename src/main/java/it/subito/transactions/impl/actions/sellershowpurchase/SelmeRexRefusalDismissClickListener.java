/*
 * On any click, starts the refuse-button coroutine in the presenter's own coroutine scope.
 */
package it.subito.transactions.impl.actions.sellershowpurchase;

import android.view.View;

import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;

public final class SelmeRexRefusalDismissClickListener implements View.OnClickListener {
    public final SelmeRexRefusalFragment fragment;

    public SelmeRexRefusalDismissClickListener(SelmeRexRefusalFragment selmeRexRefusalFragment) {
        this.fragment = selmeRexRefusalFragment;
    }

    @Override
    public final void onClick(View view) {
        KProperty<Object>[] kPropertyArr = SelmeRexRefusalFragment.properties;
        SellerShowPurchasePresenter presenter = (SellerShowPurchasePresenter) this.fragment.getPresenter();
        // An empty extra context keeps the scope's own dispatcher and job, so the work ends if
        // that scope is cancelled. DEFAULT start schedules it at once, and onClick returns without
        // waiting.
        BuildersKt.launch(presenter, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefuseButtonClickedContinuation(presenter, null));
    }
}
