package it.subito.adin.legacy.impl.activities;

import android.view.View;

import it.subito.adin.legacy.impl.android.InputTypes.KeyboardVisibilityCallback;

/**
 * Keyboard visibility callback that shows or hides the step navigation, except on the last step.
 */
final class ConnectivityListener implements KeyboardVisibilityCallback {
    final SolraNorNg activity;

    ConnectivityListener(SolraNorNg activity) {
        this.activity = activity;
    }

    /**
     * On the last step nothing changes. Otherwise hiding the keyboard shows the navigation, and
     * showing it hides the navigation.
     */
    @Override
    public final void onKeyboardHidden() {
        SolraNorNg activity = this.activity;
        if (SolraNorNg.isOnLastStep(activity)) {
            return;
        }
        SolraNorNg.postVisibility(activity, View.VISIBLE);
    }

    @Override
    public final void onKeyboardShown() {
        SolraNorNg activity = this.activity;
        if (SolraNorNg.isOnLastStep(activity)) {
            return;
        }
        SolraNorNg.postVisibility(activity, View.GONE);
    }
}
