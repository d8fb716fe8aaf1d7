package it.subito.transactions.impl.actions.onboardingbuyerv2.newbuyer;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import kotlin.reflect.KProperty;

import navigation.NavControllerExtensions;

/**
 * Click handler that navigates from the new-buyer onboarding fragment to a fixed navigation id
 * through its NavController.
 */
public final class NavigateBackClickListener implements View.OnClickListener {

    public final NewBuyerOnboardingFragment fragment;

    public NavigateBackClickListener(NewBuyerOnboardingFragment newBuyerOnboardingFragment) {
        this.fragment = newBuyerOnboardingFragment;
    }

    @Override
    public final void onClick(View view) {
        KProperty<Object>[] properties = NewBuyerOnboardingFragment.delegatedProperties;
        // findNavController throws if the fragment is not hosted by a NavController.
        NavControllerExtensions.navigate(2131364506, FragmentKt.findNavController(this.fragment));
    }
}
