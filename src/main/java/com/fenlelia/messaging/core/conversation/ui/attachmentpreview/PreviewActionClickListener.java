/*
 * Routes a view click to one of six handlers, chosen by an integer code fixed at construction,
 * casting the shared target to the type each handler needs. Codes 0 to 2 forward the clicked view
 * to static handlers. The rest act on the target alone. Each case returns immediately, so one
 * handler runs per click.
 */
package com.fenlelia.messaging.core.conversation.ui.attachmentpreview;

import android.view.View;

import com.fenlelia.messaging.core.replybar.ui.ReplyBarFragment;

import it.subito.main.impl.BottomBarNavigationViewImpl;
import it.subito.promote.impl.cart.SkipPaymentDialogFragment;
import it.subito.signup.impl.SignUpActivity;
import it.subito.transactions.impl.proximity.servicepointsselection.map.ServicePointsMapFragment;

/** Shared click listener that routes the click to the handler selected by {@code type}. */
public final class PreviewActionClickListener implements View.OnClickListener {
    /**
     * 0 to 4 pick explicit handlers, and any other value reaches the service points default.
     */
    public final int type;
    /**
     * Must match the type cast by the chosen case, or onClick throws ClassCastException.
     */
    public final Object target;

    public PreviewActionClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                // Forwards the clicked view together with the dialog fragment to the close
                // handler.
                DocumentPreviewDialogFragment.onToolbarCloseClicked((DocumentPreviewDialogFragment) obj, view);
                return;
            case 1:
                ReplyBarFragment.onPicturesButtonClick((ReplyBarFragment) obj, view);
                return;
            case 2:
                BottomBarNavigationViewImpl.onThirdTabClicked((BottomBarNavigationViewImpl) obj, view);
                return;
            case 3:
                // Only the dialog fragment is passed, and the view is ignored.
                SkipPaymentDialogFragment.confirmSkipPayment((SkipPaymentDialogFragment) obj);
                return;
            case 4:
                int i = SignUpActivity.NO_FLAGS;
                ((SignUpActivity) obj).getPresenter().onSecondaryActionClick();
                return;
            // Runs for code 5 and for any code outside 0 to 4.
            default:
                ServicePointsMapFragment.emitSearchInMapClick((ServicePointsMapFragment) obj);
                return;
        }
    }
}
