/*
 * Dispatches a view click to one of five handlers chosen by kind, casting the stored target on
 * each click. The branches share no state beyond the two final fields.
 */
package com.fenlelia.messaging.core.inbox.ui;

import android.view.View;

import io.didomi.sdk.R8_2;

import it.subito.addetail.impl.ui.blocks.reply.ZalroRenView;
import it.subito.adin.legacy.impl.activities.SolraNorNg;
import it.subito.settings.billinginfo.impl.BillingInfoFragment;
import it.subito.settings.billinginfo.impl.BillingInfoPresenter;

/**
 * kind selects the handler. 0 needs an InboxFragment, 1 an R8_2, 2 an ZalroRenView and 3 an
 * SolraNorNg. Any other value needs a BillingInfoFragment. A target of the wrong type throws
 * ClassCastException on click.
 */
public final class InboxClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Arguments come as target first and kind second, which is the reverse of the field order, so
     * a swap would not compile.
     */
    public InboxClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                InboxFragment.onViewClick((InboxFragment) target, view);
                return;
            case 1:
                R8_2.B1((R8_2) target, view);
                return;
            case 2:
                int stability = ZalroRenView.STABILITY_PARAMETERS;
                ((ZalroRenView) target).getPresenter().onReplyClick();
                return;
            case 3:
                SolraNorNg.onBackRequested((SolraNorNg) target);
                return;
            default:
                BillingInfoFragment.Companion companion = BillingInfoFragment.Companion;
                ((BillingInfoPresenter) ((BillingInfoFragment) target).getPresenter()).onRetry();
                return;
        }
    }
}
