/*
 * Routes a view click to one of three handlers, chosen by an integer code. Unlike listeners that
 * hold only a target, it also stores a second object that is passed to the handler along with the
 * target. Both objects are cast to the types the chosen handler expects on each click.
 */
package com.fenlelia.messaging.core.conversation.ui.attachmentpreview;

import android.view.View;

import ads2.Ad;

import io.didomi.sdk.models.InternalPurpose;
import io.didomi.sdk.u4_2;

import adlist.AdCellAdapter;

/** Shared click listener that passes a bound argument to the handler selected by {@code type}. */
public final class BoundClickListener implements View.OnClickListener {
    /**
     * 0 selects the document preview handler, 1 selects the purpose handler, and all other values
     * use the ad list default.
     */
    public final int type;
    /**
     * Cast to the receiving type of the chosen case, such as DocumentPreviewViewHolder for code 0.
     */
    public final Object target;
    /**
     * Bound value handed to the handler, for example a DocumentPreviewModel for code 0 or an Ad
     * for the default.
     */
    public final Object argument;

    /**
     * The parameter order here is code, target, then argument, with the code first.
     */
    public BoundClickListener(int type, Object obj, Object obj2) {
        this.type = type;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DocumentPreviewViewHolder.handleDocumentClick((DocumentPreviewViewHolder) this.target, (DocumentPreviewModel) this.argument, view);
                return;
            case 1:
                u4_2.B1((u4_2) this.target, (InternalPurpose) this.argument, view);
                return;
            // Any code other than 0 or 1 notifies the adapter's listeners with the bound Ad, and
            // the clicked view is dropped.
            default:
                Ad ad = (Ad) this.argument;
                AdCellAdapter.notifyListeners((AdCellAdapter) this.target, ad);
                return;
        }
    }
}
