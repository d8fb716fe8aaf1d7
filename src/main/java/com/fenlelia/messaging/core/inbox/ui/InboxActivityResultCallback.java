/*
 * Forwards an activity result to a fragment handler selected by kind. Each result is cast to
 * ActivityResult before dispatch. Kind 0 sends it to InboxFragment.onReportResult, and every other
 * kind sends it to SearchResultsFragment. The stored fragment must match the chosen branch, or the
 * cast throws ClassCastException.
 */
package com.fenlelia.messaging.core.inbox.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import it.subito.listing.ui.SearchResultsFragment;

public final class InboxActivityResultCallback implements ActivityResultCallback {
    public final int kind;
    public final Fragment fragment;

    public InboxActivityResultCallback(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Only 0 is tested, so kind 1, 2 or any negative value takes the SearchResultsFragment
        // branch.
        switch (this.kind) {
            case 0:
                InboxFragment.onReportResult((InboxFragment) this.fragment, (ActivityResult) result);
                return;
            default:
                SearchResultsFragment.onActivityResultReceived((SearchResultsFragment) this.fragment, (ActivityResult) result);
                return;
        }
    }
}
