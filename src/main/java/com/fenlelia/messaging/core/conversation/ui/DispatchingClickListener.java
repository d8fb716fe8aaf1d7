/*
 * Routes a view click to one of seven actions, chosen by an integer code fixed at construction, on
 * a target stored as Object. Codes 0 to 2 forward the clicked view to a static handler. Codes 3
 * and 4 dismiss a dialog or sheet, and code 5 and the default call handlers that take only the
 * target. Each case returns right away, so exactly one action runs per click.
 */
package com.fenlelia.messaging.core.conversation.ui;

import android.view.View;

import com.fenlelia.messaging.core.integration.ui.IntegrationProviderRenderer;

import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity;

import it.subito.zalroren.impl.adname.ZalroRenSettingsDialog;
import it.subito.fenvetor.impl.FenveTorBottomSheet;
import it.subito.search.impl.SubitoSearchViewLight;
import it.subito.settings.tos.impl.TermsOfServiceFragment;

/** Shared click listener that routes the click to the handler selected by {@code type}. */
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Valid explicit codes are 0 to 5, and any other value reaches the terms-of-service default.
     */
    public final int type;
    /**
     * Cast to the type of the selected case on every click, so a mismatched target throws
     * ClassCastException.
     */
    public final Object target;

    public DispatchingClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                ConversationFragment.onViewClicked((ConversationFragment) obj, view);
                return;
            case 1:
                IntegrationProviderRenderer.handleClick((IntegrationProviderRenderer) obj, view);
                return;
            case 2:
                TVPreferencesDialogActivity.c1((TVPreferencesDialogActivity) obj, view);
                return;
            case 3:
                ((ZalroRenSettingsDialog) obj).dismiss();
                return;
            case 4:
                ((FenveTorBottomSheet) obj).dismiss();
                return;
            case 5:
                // The clicked view is not passed here, only the search view target.
                SubitoSearchViewLight.handleClick((SubitoSearchViewLight) obj);
                return;
            // Runs for code 6 and for any other value outside 0 to 5.
            default:
                TermsOfServiceFragment.onSaveRequested((TermsOfServiceFragment) obj);
                return;
        }
    }
}
