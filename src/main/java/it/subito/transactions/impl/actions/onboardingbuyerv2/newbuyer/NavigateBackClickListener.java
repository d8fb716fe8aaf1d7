/*
 * Click handler that runs a fixed navigation action on the fragment's navigation controller
 * through a shared helper.
 */
package it.subito.transactions.impl.actions.onboardingbuyerv2.newbuyer;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import app.adin.MiscHelpers;

public final class NavigateBackClickListener implements View.OnClickListener {

    public final NewBuyerOnboardingFragment fragment;

    public NavigateBackClickListener(NewBuyerOnboardingFragment newBuyerOnboardingFragment) {
        this.fragment = newBuyerOnboardingFragment;
    }

    @Override
    public final void onClick(View view) {
        // findNavController throws if the fragment is not inside a navigation host, so this
        // listener is usable only while the fragment is shown there.
        MiscHelpers.navigateToAction(2131364506, FragmentKt.findNavController(this.fragment));
    }
}
