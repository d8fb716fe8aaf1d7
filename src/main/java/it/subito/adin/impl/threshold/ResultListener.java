/*
 * Opens a Chrome tab through ThresholdDialogs whenever a fragment result arrives, using the
 * activity and fragment manager captured at construction.
 */
package it.subito.adin.impl.threshold;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

public final class ResultListener implements FragmentResultListener {
    public final ThresholdDialogs dialogs;
    public final FragmentActivity activity;
    public final FragmentManager fragmentManager;

    public ResultListener(ThresholdDialogs dialogs, FragmentActivity activity, FragmentManager fragmentManager) {
        this.dialogs = dialogs;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        // Both the request key and the result bundle are ignored, so every result delivered to
        // this listener triggers the same call.
        dialogs.openChromeTab(activity, fragmentManager);
    }
}
