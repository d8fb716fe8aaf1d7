/*
 * Hosts the complaint screens: an activity with a toolbar and one fragment container that hands
 * its decisions to an injected ComplaintPresenter. In onCreate the presenter is injected and bound
 * to the event relay. It is then started fresh or restored, depending on whether saved state
 * exists. Saving state and destruction are forwarded to it too. The presenter drives the UI
 * through the ComplaintView callbacks, each of which casts whatever fragment fills the container.
 * Fragments reach the presenter and the vertical stream through the ComplaintHost methods.
 */
package it.subito.complaint.impl

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import databinding.ComplaintActivityBinding
import io.reactivex.Observable
import it.subito.common.ui.AppStoreLauncher
import it.subito.complaint.impl.ComplaintView.TransitionType
import it.subito.complaint.impl.description.ComplaintDescriptionFragment
import it.subito.complaint.impl.description.DescriptionView
import it.subito.vertical.api.Vertical
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE
import logging2.AndroidInjection
import reasons.ComplaintReasonView
import relay.ComplaintEventRelay

open class ComplaintActivity :
    AppCompatActivity(),
    ComplaintView,
    ComplaintHost {

    @Inject lateinit var presenter: ComplaintPresenter

    private val binding by lazy(NONE) { ComplaintActivityBinding.inflate(layoutInflater) }

    /**
     * verticalObservable is derived from this relay once, so every caller of getVerticalObservable
     * gets the same stream.
     */
    private val eventRelay: ComplaintEventRelay = ComplaintEventRelay(0)
    private val verticalObservable: Observable<Vertical> = eventRelay.verticalEvents()

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the presenter is set before any fragments
        // restored by super can ask for it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        val toolbar = binding.toolbarLayout.toolbar
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(2131231902)
        // The keyboard is hidden first so it does not stay open over the screen that back
        // navigation leads to.
        toolbar.setNavigationOnClickListener {
            hideKeyboard()
            onBackPressed()
        }

        with(presenter) {
            eventRelay.bind(this)

            // A null bundle means a first launch. After recreation the presenter restores instead
            // of starting over, pairing with saveState in onSaveInstanceState.
            if (savedInstanceState == null) {
                start()
            } else {
                restore()
            }
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveState()
    }

    final override fun onDestroy() {
        super.onDestroy()
        presenter.stop()
    }

    /**
     * Back is fully handed to the presenter: super.onBackPressed is not called, so popping
     * fragments or finishing depends on it alone.
     */
    final override fun onBackPressed() {
        presenter.onBackPressed()
    }

    final override fun clearEvents() {
        eventRelay.clearEvents()
    }

    fun openDescription(transitionType: TransitionType) {
        showFragment(
                fragment = ComplaintDescriptionFragment(),
                transitionType = transitionType,
                addToBackStack = true
        )
    }

    /**
     * Each of these casts the fragment in the container. An empty container makes the non-null
     * cast throw, and a fragment without the interface throws ClassCastException, so they may only
     * be called while a description fragment is shown.
     */
    final override fun showLoading() {
        (findDescriptionFragment() as DescriptionView).makeContentInvisible()
    }

    final override fun showError() {
        (findDescriptionFragment() as DescriptionView).showErrorDialog()
    }

    final override fun showSuccess() {
        (findDescriptionFragment() as DescriptionView).makeProgressGone()
    }

    final override fun showProgress() {
        (findDescriptionFragment() as DescriptionView).showHelperText()
    }

    final override fun validateDescription() {
        (findDescriptionFragment() as DescriptionView).makeContentGone()
    }

    /**
     * Unlike the other callbacks, this one needs the current fragment to implement
     * ComplaintReasonView.
     */
    final override fun showReasons(reasons: List<ComplaintReason>) {
        (findDescriptionFragment() as ComplaintReasonView).showReasons(reasons)
    }

    final override fun setDescription(description: String) {
        (findDescriptionFragment() as DescriptionView).setDescription(description)
    }

    final override fun clearDescription() {
        (findDescriptionFragment() as DescriptionView).openLogin()
    }

    private fun showFragment(
            fragment: ComplaintFragment<*>,
            transitionType: TransitionType,
            addToBackStack: Boolean
    ) {
        supportFragmentManager.beginTransaction().apply {
            // FORWARD and BACK each pick their own enter and exit animation pair; any other type
            // replaces the fragment without animation.
            when (transitionType) {
                TransitionType.FORWARD -> setCustomAnimations(
                        2130772057,
                        2130772059)
                TransitionType.BACK -> setCustomAnimations(
                        2130772058,
                        2130772060)
                else -> Unit
            }

            // replace removes whatever fragment is already in the container, so at most one
            // complaint fragment is there, and findDescriptionFragment returns it.
            replace(R.id.container, fragment)

            // An unnamed back-stack entry lets a pop bring back the fragment that was replaced;
            // openDescription always asks for one.
            if (addToBackStack) {
                addToBackStack(null)
            }
        }.commit()
    }

    final override fun submitDescription() {
        val view = findDescriptionFragment() as DescriptionView
        view.makeProgressInvisible()
    }

    final override fun providePresenter(): ComplaintPresenter = presenter

    final override fun getVerticalObservable(): Observable<Vertical> = verticalObservable

    @VisibleForTesting
    fun findDescriptionFragment(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.container)

    /**
     * Lazy, so the system service is looked up only when the keyboard is first hidden, after the
     * activity has its context.
     */
    private val inputMethodManager by lazy {
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    private fun hideKeyboard() {
        window.currentFocus?.let {
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, DEFAULT_FLAG)
        }
    }

    companion object {
        /**
         * Intent extra key under which IntentBuilderImpl stores the ComplaintAd.
         */
        const val PARAM_AD = "argAd"
        private const val DEFAULT_FLAG = 0
    }
}
