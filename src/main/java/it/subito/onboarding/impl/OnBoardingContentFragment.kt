/*
 * Shows a single onboarding step by reading the OnBoardingStep from its arguments and filling the
 * icon, title, optional note and description views once the view exists. Instances are built
 * through the companion invoke, which stores the step under ON_BOARDING_STEP so argumentLazy can
 * read it back after recreation.
 */
package it.subito.onboarding.impl

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import it.subito.onboarding.api.OnBoardingStep
import it.subito.onboarding.impl.databinding.OnboardingContentBinding
import app.ui3.argumentLazy
import app.ui3.show
import it.subito.common.ui.viewBinding

class OnBoardingContentFragment : Fragment(R.layout.onboarding_content) {
    private val binding: OnboardingContentBinding by viewBinding(OnboardingContentBinding::bind)

    private val step: OnBoardingStep by argumentLazy(ON_BOARDING_STEP)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            icon.setImageResource(step.stepIllustration)
            subtitleText.text = getString(step.stepTitle)
            // The note view is only touched when a note id is set; otherwise it keeps its layout
            // state.
            step.stepTitleNote?.let { titleNote ->
                val text = getString(titleNote)
                binding.onboardingContentTitleNote.text = text
                binding.onboardingContentTitleNote.show(false)
            }
            titleText.text = getString(step.stepDescription)
        }
    }

    companion object {
        const val ON_BOARDING_STEP = "ON_BOARDING_STEP"

        operator fun invoke(onBoardingStep: OnBoardingStep): OnBoardingContentFragment =
            OnBoardingContentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ON_BOARDING_STEP, onBoardingStep)
                }
            }
    }
}
