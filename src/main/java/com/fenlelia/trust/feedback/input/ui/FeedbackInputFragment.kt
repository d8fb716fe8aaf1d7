/*
 * Hosts the feedback questionnaire: a ViewPager2 of question pages, a step indicator container, an
 * error screen and a thank-you screen stacked as siblings in the root layout. onViewCreated builds
 * the presenter from the fragment arguments or the saved view state, then finds and wires the
 * views. The public methods such as setupStepIndicator, setItems, showScreen and goToPageDelayed
 * change what is shown afterwards. Page swipes flow back to the presenter through the page change
 * callback, and the presenter's view state is saved with the instance state so a recreated
 * fragment resumes from it.
 */
package com.fenlelia.trust.feedback.input.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.fenlelia.trust.feedback.input.R
import com.fenlelia.trust.feedback.input.config.FeedbackInputComponent
import com.fenlelia.trust.feedback.input.config.Listener

/** The UI of the feedback input flow. */
internal class FeedbackInputFragment : ThemedFragment(layoutId = R.layout.feedback_fragment_content),
    FeedbackInputPresenter.PresenterView {

    /**
     * Created in onViewCreated and used by onResume, onPause and onSaveInstanceState; reading it
     * before the view exists throws.
     */
    internal lateinit var presenter: FeedbackInputPresenter
    private lateinit var errorPresenter: ErrorPresenter
    private lateinit var thankYouView: ThankYouView
    private lateinit var viewPager: ViewPager2
    private lateinit var adapter: FeedbackTabsAdapter
    private lateinit var stepIndicatorContainer: ViewGroup
    /**
     * Assigned only by setupStepIndicator, which must run before setItems or any page change.
     */
    private lateinit var stepIndicator: StepIndicator
    /**
     * Bound to the main looper, so delayed page moves run on the UI thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Receives the close and cancel taps from the thank-you and error screens; while it is null
     * those taps do nothing.
     */
    var listener: Listener? = null

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            stepIndicator.setCurrentStep(position)
            hideKeyboard()
            presenter.onQuestionClicked(position)
            // With an empty adapter itemCount - 1 is -1, so this never matches.
            if (position == adapter.itemCount - 1) {
                // On the last page, enable every comment view in the pager. Each page is a
                // fragment, and a comment page's view is the last child of its root.
                for (page in childFragmentManager.fragments) {
                    ((page.view as? ViewGroup)?.children?.lastOrNull() as? CommentView)?.presenter?.render(fromUser = true)
                }
            }
        }
    }

    private fun hideKeyboard() {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            ?.hideSoftInputFromWindow(viewPager.windowToken, 0)
        // Also drops focus inside the pager, so the field that had the keyboard is no longer
        // focused.
        viewPager.clearFocus()
    }

    /**
     * Stops swiping between pages and makes the indicator container unclickable; nothing in this
     * class turns them back on.
     */
    fun lockInput() {
        stepIndicatorContainer.isClickable = false
        viewPager.isUserInputEnabled = false
    }

    fun goToPageDelayed(position: Int, shouldAnimate: Boolean) {
        // Cancels any earlier pending move, so only the most recently requested position is
        // applied.
        handler.removeCallbacksAndMessages(null)
        // postDelayed takes milliseconds, so the integer resource is read as a delay in
        // milliseconds.
        handler.postDelayed(
            {
                viewPager.setCurrentItem(position, shouldAnimate)
                stepIndicator.setCurrentStep(position)
            },
            resources.getInteger(R.integer.feedback_input_next_step_delay).toLong(),
        )
    }

    fun setItems(items: List<QuestionItem>) {
        adapter.setItems(items)
        // Fails if the step indicator has not been set up yet
        stepIndicator.let { items.size }
    }

    /**
     * Needs onViewCreated to have run, since the indicator is added to stepIndicatorContainer; the
     * component check throws IllegalStateException while the component instance is null.
     */
    fun setupStepIndicator(numberOfSteps: Int) {
        FeedbackInputComponent.instance
            ?: throw IllegalStateException("TrustFeedbackInputObjectLocator not initialized")

        val stepIndicatorView = StepIndicatorView(requireContext())

        stepIndicatorView.numberOfSteps = numberOfSteps
        stepIndicator = stepIndicatorView

        // Taps on the indicator reach this fragment through PresenterSelectionListener.
        stepIndicatorView.setListener(PresenterSelectionListener(this@FeedbackInputFragment))

        stepIndicatorContainer.addView(stepIndicator as View)
    }

    fun showError(e: Exception?) {
        errorPresenter.showError(e)
        showScreen(FeedbackInputPresenter.ScreenState.ERROR)
    }

    /**
     * Shows only the root child whose index equals the state's ordinal, so the layout's child
     * order must match the ScreenState order; for example ordinal 2 shows the third child and
     * hides all the others.
     */
    fun showScreen(screen: FeedbackInputPresenter.ScreenState) {
        val viewGroup = view as ViewGroup
        for (i in 0 until viewGroup.childCount) {
            viewGroup.getChildAt(i).isVisible = i == screen.ordinal
        }

        when (screen) {
            FeedbackInputPresenter.ScreenState.THANK_YOU -> {
                val context = requireContext()
                val feedbackText = (
                    context.resources.getString(R.string.a11y_feedback_received)
                    )
                val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                // The announcement is sent only while accessibility is enabled, telling screen
                // reader users that the feedback was received.
                if (am.isEnabled) {
                    val e = AccessibilityEvent.obtain()
                    e.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                    e.text.add(feedbackText)
                    am.sendAccessibilityEvent(e)
                }
            }

            else -> Unit
        }
    }

    fun showStepIndicator() {
        stepIndicatorContainer.isVisible = true
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops pending page moves so none run against the views after destroy.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // Pending presenter requests are cancelled whenever the fragment leaves the foreground;
        // onResume hands control back to the presenter.
        presenter.cancelRequests()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in onViewCreated when the fragment is recreated.
        outState.putParcelable("viewState", presenter.viewState)

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val locator = FeedbackInputComponent
            .instance
            ?: throw IllegalStateException("TrustFeedbackInputObjectLocator not initialized")

        // A missing userToken argument throws NullPointerException.
        val userToken = requireArguments().getString("userToken")!!
        // Answers from the arguments are used only on first creation; after a restore the list is
        // empty and the saved view state carries the progress instead.
        val userAnswers = if (savedInstanceState != null) emptyList<UserAnswer>() else arguments
            ?.getParcelableArrayList<UserAnswer>("userAnswers")
            .orEmpty()
        // Without saved state the flow starts from ViewState(0).
        val viewState = savedInstanceState?.getParcelable<ViewState>("viewState") ?: ViewState(0)

        presenter = locator.createPresenter(
            /* feedbackInputFragment = */ this,
            /* initialViewState = */ viewState,
            /* userToken = */ userToken,
            /* userAnswers = */ userAnswers,
        )

        thankYouView = view.findViewById<ThankYouView>(R.id.thank_you_page)!!
        thankYouView.setSecondaryVisible(locator.feedbackConfig.isThankYouSecondaryVisible)
        thankYouView.setOnPrimaryClick {
            listener?.onClose()
        }
        // No action is bound to the secondary button
        thankYouView.setOnSecondaryClick { listener }

        // Retry goes back to the presenter, while cancel goes to the listener.
        errorPresenter = ErrorPresenter(
            view = view.findViewById<ErrorView>(R.id.error_view)!!,
            retryClicked = { presenter.onErrorRetry() },
            cancelClicked = { listener?.onCancel() },
        )

        viewPager = view.findViewById<ViewPager2>(R.id.questions_view_pager)!!
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        adapter = FeedbackTabsAdapter(
            fragment = this,
            parentPresenter = presenter,
        )

        viewPager.adapter = adapter

        // Empty until setupStepIndicator adds the indicator view.
        stepIndicatorContainer = view.findViewById<ViewGroup>(R.id.step_indicator_container)!!
    }
}
