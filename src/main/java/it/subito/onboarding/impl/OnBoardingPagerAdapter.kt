/*
 * Supplies ViewPager2 with one OnBoardingContentFragment per step, in the given order; the host
 * dialog fragment owns their lifecycle and saved state.
 */
package it.subito.onboarding.impl

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import it.subito.onboarding.api.OnBoardingStep

class OnBoardingPagerAdapter(
    fragment: OnBoardingDialogFragment,
    private vararg val onBoardingStep: OnBoardingStep
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment =
        OnBoardingContentFragment(onBoardingStep[position])

    override fun getItemCount(): Int = onBoardingStep.size
}
