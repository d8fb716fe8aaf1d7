/*
 * One click listener class for two unrelated kinds of row, chosen by kind. The meaning and type of
 * second and third depend on kind, and a wrong pairing fails with ClassCastException when the row
 * is clicked.
 */
package it.subito.fenlato.impl.list;

import android.view.View;

import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.ActionDispatcher;

import it.subito.geoautocomplete.impl.RadiusAdapter;

public final class ViewClickDispatcher implements View.OnClickListener {
    // 0: seller row click, anything else: radius item click
    public final int kind;
    public final Object second;
    public final Object third;

    public ViewClickDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.second = obj;
        this.third = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    // The seller id is read at click time, not when the listener is built.
                    String id = ((CyleRenItem) this.third).getCyleRen().getSellerId();
                    ((SellerClickHandler) this.second).invoke(id);
                    return;
                }
            default:
                {
                    ActionDispatcher item = (ActionDispatcher) this.third;
                    // Any kind other than 0, for example 1 or 7, lands here.
                    RadiusAdapter.RadiusViewHolder.notifyItemClicked((RadiusAdapter.RadiusViewHolder) this.second, item);
                    return;
                }
        }
    }
}
