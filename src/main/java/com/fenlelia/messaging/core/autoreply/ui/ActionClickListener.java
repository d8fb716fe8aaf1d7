/*
 * Routes a view click to one of six handlers, picked by the integer action fixed at construction,
 * each working on the single stored target. Codes 0 to 4 pick fixed handlers, and any other value
 * runs the default branch. The caller must pair each action code with a target of the type that
 * branch casts to, or the click throws ClassCastException.
 */
package com.fenlelia.messaging.core.autoreply.ui;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.preference.Preference;

import app.trade.buyer.BuyerState;

import com.fenlelia.messaging.core.conversation.ui.renderers.ImageInMessageRenderer;

import it.subito.adin.legacy.impl.widget.solranor.ItemTypeBoolean;
import it.subito.calredor.impl.FavoriteDeletedActivity;
import it.subito.calredor.impl.FavoriteDeletedViewIntent;
import it.subito.settings.core.impl.SimplePreference;
import it.subito.trust.impl.pab.PickABuyerDialogFragmentImpl;

import kotlin.Pair;

/* Shared click listener: {@code action} selects the handler run for {@code target}. */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Handler selector read on every click; 0 to 4 name specific handlers, and every other value
     * reaches the default branch.
     */
    public final int action;
    public final Object target;

    /**
     * Argument order is target then action, unlike TimeframeClickListener, which takes the action
     * first.
     */
    public ActionClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.action) {
            case 0:
                AutoReplyConfigurationBottomSheetDialog.onCloseClick((AutoReplyConfigurationBottomSheetDialog) obj, view);
                return;
            case 1:
                ImageInMessageRenderer.handleImageClick((ImageInMessageRenderer) obj, view);
                return;
            case 2:
                ItemTypeBoolean.onValueClick((ItemTypeBoolean) obj);
                return;
            case 3:
                int stable = FavoriteDeletedActivity.$stable;
                ((FavoriteDeletedActivity) obj).dispatchIntent(FavoriteDeletedViewIntent.CloseClick.INSTANCE);
                return;
            case 4:
                SimplePreference simplePreference = (SimplePreference) obj;
                Preference.OnPreferenceClickListener onPreferenceClickListener = simplePreference.getOnPreferenceClickListener();
                // The preference may have no click listener attached; the click is then ignored.
                if (onPreferenceClickListener != null) {
                    onPreferenceClickListener.onPreferenceClick(simplePreference);
                    return;
                }
                return;
            default:
                PickABuyerDialogFragmentImpl pickABuyerDialogFragmentImpl = (PickABuyerDialogFragmentImpl) obj;
                // Builds a one-entry bundle mapping the result key to the close state. It is
                // handed to the fragment manager under the request key before the dialog is
                // dismissed.
                Bundle result = BundleKt.bundleOf(new Pair("pick_a_buyer_result", BuyerState.Close.INSTANCE));
                pickABuyerDialogFragmentImpl.getClass();
                FragmentKt.setFragmentResult(pickABuyerDialogFragmentImpl, "pick_a_buyer_request", result);
                pickABuyerDialogFragmentImpl.dismiss();
                return;
        }
    }
}
