/*
 * Passes each emitted state to AdAdvertiserProBottomViewImpl.bindViewState, together with the view
 * and Context captured at construction.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.promvi;

import android.content.Context;

import androidx.lifecycle.Observer;

public final class ProBottomViewObserver implements Observer {
    public final AdAdvertiserProBottomViewImpl view;
    public final Context context;

    public ProBottomViewObserver(AdAdvertiserProBottomViewImpl adAdvertiserProBottomViewImpl, Context context) {
        this.view = adAdvertiserProBottomViewImpl;
        this.context = context;
    }

    @Override
    public final void onChanged(Object obj) {
        // The observer uses the raw Observer type, so the value is cast here, and any other
        // emitted type fails with ClassCastException.
        AdAdvertiserProBottomViewState p0 = (AdAdvertiserProBottomViewState) obj;
        AdAdvertiserProBottomViewImpl adAdvertiserProBottomViewImpl = this.view;
        Context context = this.context;
        AdAdvertiserProBottomViewImpl.bindViewState(adAdvertiserProBottomViewImpl, context, p0);
    }
}
