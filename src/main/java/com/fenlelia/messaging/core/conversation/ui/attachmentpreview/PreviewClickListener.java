/*
 * Routes a view click to one of four handlers picked by an integer code fixed at construction,
 * casting the shared target to the type each handler expects. Codes 0 to 2 forward the clicked
 * view, and the default calls the sign-up presenter's main action without it.
 */
package com.fenlelia.messaging.core.conversation.ui.attachmentpreview;

import android.view.View;

import com.fenlelia.messaging.core.replybar.ui.ReplyBarFragment;

import it.subito.main.impl.BottomBarNavigationViewImpl;
import it.subito.signup.impl.SignUpActivity;

/** Shared click listener that routes the click to the handler selected by {@code type}. */
public final class PreviewClickListener implements View.OnClickListener {
    /**
     * 0 to 2 select explicit handlers, and every other value selects the sign-up default.
     */
    public final int type;
    /**
     * Its runtime type must match the cast of the chosen case, or onClick throws
     * ClassCastException.
     */
    public final Object target;

    public PreviewClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                // Passes the dialog fragment and the clicked view to the send handler.
                DocumentPreviewDialogFragment.onSendButtonClicked((DocumentPreviewDialogFragment) obj, view);
                return;
            case 1:
                // Forwards the click to the reply bar's documents button handler.
                ReplyBarFragment.onDocumentsButtonClick((ReplyBarFragment) obj, view);
                return;
            case 2:
                // Forwards the click to the saved-search tab handler of the bottom bar.
                BottomBarNavigationViewImpl.onSavedSearchTabClicked((BottomBarNavigationViewImpl) obj, view);
                return;
            // Catches code 3 and any other value outside 0 to 2, and the target must then be a
            // SignUpActivity.
            default:
                int i = SignUpActivity.NO_FLAGS;
                ((SignUpActivity) obj).getPresenter().onActionClick();
                return;
        }
    }
}
