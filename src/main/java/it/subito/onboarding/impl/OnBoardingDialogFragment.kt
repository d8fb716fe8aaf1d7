/*
 * Hosts the onboarding tour as a dialog. The steps list and back-cancel flag come from arguments,
 * a ViewPager2 pages through one content fragment per step, and a TabLayout shows dots only when
 * there is more than one step. The page-change callback drives the rest, rebinding the bottom
 * button and toolbar title for whichever page is selected. Finishing the last page posts an empty
 * result under ON_BOARDING_RESULT_KEY before dismissing, while tapping the image dismisses without
 * a result. lastTrigger records whether the latest move came from a click or a swipe.
 */
package it.subito.onboarding.impl

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import it.subito.onboarding.api.OnBoardingDialog
import it.subito.onboarding.api.OnBoardingStep
import app.binding7.OnboardingBinding
import app.navigation5.GestureKind
import app.navigation5.NavigationDirection
import app.ui3.argumentLazy
import app.ui3.setVisibleOrGone

class OnBoardingDialogFragment : OnBoardingDialog() {
    /**
     * Set in onCreateView; helpers use safe calls, so they do nothing before inflation.
     */
    private var binding: OnboardingBinding? = null
    private val steps: List<OnBoardingStep> by argumentLazy(ON_BOARDING_STEPS)
    private val isClosedOnBack: Boolean by argumentLazy(IS_CLOSED_ON_BACK)

    private var currentPage = 0
    private var lastTrigger: GestureKind? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle has to run before super.onCreate so that the style and theme apply to the
        // dialog that gets created.
        setStyle(STYLE_NO_TITLE, R.style.ThemeOverlay_OnBoarding_EduReview)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OnboardingBinding.inflate(inflater)

        // Back presses and outside taps dismiss the dialog only when the caller asked for it.
        isCancelable = isClosedOnBack

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.pager?.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun onStart() {
        super.onStart()
        // Removes the background dim; this is done in onStart because the dialog window exists by
        // then.
        dialog?.window?.attributes?.dimAmount = 0f

        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window?.statusBarColor = Color.TRANSPARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialogBinding = binding ?: return

        with(dialogBinding) {
            pager.adapter = OnBoardingPagerAdapter(this@OnBoardingDialogFragment, *steps.toTypedArray())

            // The image closes the tour.
            image.setOnClickListener { dismiss() }

            pager.registerOnPageChangeCallback(pageChangeListener)
            // The tab configurator sets nothing, so the tabs act as plain page indicators.
            TabLayoutMediator(tabLayout, pager) { _, _ -> }.attach()
            tabLayout.setTabIconTintResource(R.color.colorSubito)
            tabLayout.setVisibleOrGone(steps.count() > 1, false)
        }
    }

    /**
     * Rebinds the button on every page so the click handler captures the currently selected
     * position.
     */
    private fun setNextClickListener(page: Int) {
        binding?.button?.setOnClickListener { goToNextOrDismiss(page) }
    }

    private fun updateNextButton(buttonText: Int?, page: Int) {
        // A step's own button text wins; otherwise, with 3 steps, pages 0 and 1 show next and page
        // 2 shows done.
        val buttonTextRes = buttonText?.let { it } ?: when {
            page < steps.count() - 1 -> R.string.one_handed_paged_tour_next
            else -> R.string.one_handed_paged_tour_done
        }

        binding?.button?.text = getString(buttonTextRes)
    }

    private fun updateToolbarTitle(toolbarTitle: Int?) {
        toolbarTitle?.let {
            binding?.label?.text = getString(toolbarTitle)
        }
    }

    private fun goToNextOrDismiss(position: Int) {
        // With 3 steps, positions 0 and 1 advance the pager and position 2 finishes the tour.
        when (position < steps.count() - 1) {
            true -> {
                // Set before setCurrentItem so that onPageSelected sees the click as the trigger.
                lastTrigger = GestureKind.CLICK
                binding?.pager?.setCurrentItem(position + 1, true)
            }
            else -> {
                setFragmentResult(
                    ON_BOARDING_RESULT_KEY,
                    bundleOf()
                )
                dismiss()
            }
        }
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            // A user drag marks the coming page change as a swipe.
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                lastTrigger = GestureKind.SWIPE
            }
        }

        override fun onPageSelected(position: Int) {
            // The position indexes steps directly, matching the adapter's one page per step.
            val step = steps[position]

            setNextClickListener(position)
            updateNextButton(step.stepBottomButton, position)
            updateToolbarTitle(step.stepToolbarTitle)
            onPageChanged(position)
        }
    }

    private fun onPageChanged(newPage: Int) {
        // currentPage is updated before the trigger check, so it still tracks pages when no
        // trigger has been recorded.
        val oldPage = currentPage
        currentPage = newPage

        val trigger = lastTrigger ?: return

        val direction =
            if (newPage > oldPage) NavigationDirection.NEXT else NavigationDirection.PREVIOUS
    }

    companion object {
        const val ON_BOARDING_RESULT_KEY = "on_boarding_dismiss"
        private const val ON_BOARDING_STEPS = "ON_BOARDING_STEPS"
        private const val IS_CLOSED_ON_BACK = "IS_CLOSED_ON_BACK"
    }
}
