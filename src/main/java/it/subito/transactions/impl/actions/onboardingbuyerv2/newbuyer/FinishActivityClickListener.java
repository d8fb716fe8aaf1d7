/*
 * Click handler that finishes the activity hosting the new-buyer onboarding fragment.
 */
package it.subito.transactions.impl.actions.onboardingbuyerv2.newbuyer;

import android.app.Activity;
import android.view.View;

public final class FinishActivityClickListener implements View.OnClickListener {

    public final NewBuyerOnboardingFragment fragment;

    public FinishActivityClickListener(
            NewBuyerOnboardingFragment newBuyerOnboardingFragment) {
        this.fragment = newBuyerOnboardingFragment;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.fragment.getActivity();
        // getActivity returns null once the fragment is detached, so a late click does nothing
        // instead of throwing.
        if (activity != null) {
            activity.finish();
        }
    }
}
