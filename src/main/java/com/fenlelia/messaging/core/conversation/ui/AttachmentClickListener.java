/*
 * Routes a view click to one of five handlers picked by an integer code given at construction,
 * casting the stored target to the type that handler needs. Every case forwards the click and
 * returns at once, so only one handler runs per click.
 */
package com.fenlelia.messaging.core.conversation.ui;

import android.view.View;

import com.google.android.material.search.SearchView;

import io.didomi.sdk.a9_2;

import it.subito.promote.impl.cart.CartActivity;
import it.subito.promote.impl.cart.CartPresenter;

import kotlin.jvm.functions.Function0;

/** Shared click listener that routes the click to the handler selected by {@code type}. */
public final class AttachmentClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 3 select named handlers, and every other value, negative ones included, uses the
     * Function0 default.
     */
    public final int type;
    /**
     * Must be an instance of the type that the selected code casts to, or onClick throws
     * ClassCastException.
     */
    public final Object target;

    public AttachmentClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                FileAttachmentAdapter.AttachmentViewHolder.handleItemClick((FileAttachmentAdapter.AttachmentViewHolder) obj, view);
                return;
            case 1:
                SearchView.a((SearchView) obj, view);
                return;
            case 2:
                a9_2.A1((a9_2) obj, view);
                return;
            case 3:
                int i = CartActivity.DEFAULT_FLAGS;
                ((CartPresenter) ((CartActivity) obj).getPresenter()).showBillingInfoDetails();
                return;
            // Any code above 3 or below 0 treats the target as a Kotlin Function0 and invokes it,
            // ignoring the clicked view.
            default:
                ((Function0) obj).invoke();
                return;
        }
    }
}
