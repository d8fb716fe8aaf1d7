/*
 * One View.OnClickListener class serves several unrelated click targets. The constructor stores an
 * integer selector and a target object. Each click casts the target to the class that selector
 * expects and calls that class's handler, passing the clicked view only to the handlers that take
 * it. Values 0 to 4 each pick their own branch, and every other value falls to the default branch.
 */
package com.fenlelia.messaging.core.integration.ui;

import app.ui.presenters.SavedSearchAction;

import android.view.View;

import com.braintreepayments.api.CardDetailsFragment;

import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity;

import it.subito.adingallery.impl.gallery.GalleryFragment;
import it.subito.settings.tos.impl.TermsOfServiceFragment;

/**
 * Shared click listener that forwards the click to the handler selected by {@code type}.
 */
public final class IntegrationClickRouter implements View.OnClickListener {

    /**
     * Fixed at construction and must match the runtime class of target, or the cast in onClick
     * throws ClassCastException.
     */
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                IntegrationViewHolder.onRootViewClicked((IntegrationViewHolder) obj, view);
                return;
            case 1:
                ((CardDetailsFragment) obj).m();
                return;
            case 2:
                TVPreferencesDialogActivity.z((TVPreferencesDialogActivity) obj, view);
                return;
            case 3:
                GalleryFragment.triggerBackPressed((GalleryFragment) obj);
                return;
            case 4:
                SavedSearchAction action = (SavedSearchAction) obj;
                action.invoke();
                return;
            // Any type outside 0 to 4, negatives included, ends here, so target must then be a
            // TermsOfServiceFragment.
            default:
                TermsOfServiceFragment.onReloadRequested((TermsOfServiceFragment) obj);
                return;
        }
    }

    /**
     * The target comes first and the selector second.
     */
    public IntegrationClickRouter(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
