/*
 * Click handler that moves the onboarding fragment on to the buyer purchase creation destination.
 */
package it.subito.transactions.impl.actions.onboardingbuyerv2.newbuyer;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

public final class NavigateToNextStepClickListener implements View.OnClickListener {

    public final NewBuyerOnboardingFragment fragment;

    public NavigateToNextStepClickListener(NewBuyerOnboardingFragment newBuyerOnboardingFragment) {
        this.fragment = newBuyerOnboardingFragment;
    }

    @Override
    public final void onClick(View view) {
        // A new directions object with a null argument is built on every click, and
        // findNavController throws if the fragment has no navigation host.
        FragmentKt.findNavController(this.fragment).navigate(new ToBuyerPurchaseCreationDirections(null));
    }
}
