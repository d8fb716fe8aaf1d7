package it.subito.adin.legacy.impl.activities;

import it.subito.adin.legacy.impl.android.InputTypes.KeyboardVisibilityCallback;

/**
 * Keyboard visibility callback that moves the step pager, except on the last step.
 */
final class ConnectivityListener implements KeyboardVisibilityCallback {
    final SolraNorNg activity;

    ConnectivityListener(SolraNorNg activity) {
        this.activity = activity;
    }

    /**
     * On the last step nothing scrolls. Otherwise hiding the keyboard scrolls to 0, and showing it
     * scrolls to 8.
     */
    @Override
    public final void onKeyboardHidden() {
        SolraNorNg activity = this.activity;
        if (SolraNorNg.isLastStepOf(activity)) {
            return;
        }
        SolraNorNg.scrollToPage(activity, 0);
    }

    @Override
    public final void onKeyboardShown() {
        SolraNorNg activity = this.activity;
        if (SolraNorNg.isLastStepOf(activity)) {
            return;
        }
        SolraNorNg.scrollToPage(activity, 8);
    }
}
