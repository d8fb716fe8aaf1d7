/*
 * Connects an AdAdvertiserPrivateBottomViewState source to AdAdvertiserPrivateBottomViewImpl. Each
 * emitted state is passed, with the view and Context captured at construction, to the view's
 * static render method.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi;

import android.content.Context;

import androidx.lifecycle.Observer;

public final class PrivateBottomViewObserver implements Observer<AdAdvertiserPrivateBottomViewState> {
    public final AdAdvertiserPrivateBottomViewImpl view;
    /**
     * Stored next to the view so that every render call receives the same Context without looking
     * one up.
     */
    public final Context context;

    public PrivateBottomViewObserver(AdAdvertiserPrivateBottomViewImpl adAdvertiserPrivateBottomViewImpl, Context context) {
        this.view = adAdvertiserPrivateBottomViewImpl;
        this.context = context;
    }

    @Override
    public final void onChanged(AdAdvertiserPrivateBottomViewState obj) {
        AdAdvertiserPrivateBottomViewState p0 = obj;
        AdAdvertiserPrivateBottomViewImpl adAdvertiserPrivateBottomViewImpl = this.view;
        Context context = this.context;
        AdAdvertiserPrivateBottomViewImpl.render(adAdvertiserPrivateBottomViewImpl, context, p0);
    }
}
