/*
 * Hosts the account deletion flow: it renders each state from the view model by setting the
 * toolbar title and up icon and swapping in the matching fragment, and reacts to one-off effects
 * by starting login or leaving the screen. Clicks from the fragments arrive through the
 * TermsOfServiceViewModel callbacks and go to the view model as events. Both subscriptions live
 * from onStart to onStop. A login result is held in pendingResultAction until onResume. How the
 * screen exits depends on whether the launching intent carried a deletion_token extra.
 */
package it.subito.deletion.impl

import logging2.AndroidInjection
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import it.subito.common.ui.AppStoreLauncher
import it.subito.common.ui.extensions.setVisible
import it.subito.deletion.impl.confirm.DeletionConfirmFragment
import it.subito.deletion.impl.databinding.ActivityDeletionBinding
import it.subito.deletion.impl.request.DeletionRequestFragment
import it.subito.login.api.LoginRouter
import javax.inject.Inject
import logging.AppLogger

class DeletionActivity : AppCompatActivity(), TermsOfServiceViewModel {

    companion object {

        /**
         * Request code that ties the result in onActivityResult back to the login started by the
         * OpenLogin effect.
         */
        private const val LOGIN_REQUEST_CODE = 1001

        /**
         * Reads the activity's lazy view model and casts it to DeletionViewModel; the first call
         * creates it through ViewModelProvider, so viewModelFactory must already be injected.
         */
        fun viewModelOf(activity: DeletionActivity): DeletionViewModel =
                activity
                    .viewModel
                    .value as DeletionViewModel

        /**
         * Shared error handler for both streams: a short snackbar on the root view plus a log of
         * the throwable.
         */
        fun showError(activity: DeletionActivity, e: Throwable) {
            Snackbar
                .make(activity.binding.value.root, R.string.error_loading_tos, Snackbar.LENGTH_SHORT)
                .show()
            AppLogger.logger.logError(e)
        }

        /**
         * The trailing let turns the when's value into Unit, so the when stays an expression and
         * must cover every TermsOfServiceView case.
         */
        fun handleEffect(activity: DeletionActivity, effect: TermsOfServiceView) = when (effect) {
            TermsOfServiceView.OpenLogin -> {
                activity.startActivityForResult(
                    activity.loginRouter.loginIntent(requiresSsoLogin = true),
                    LOGIN_REQUEST_CODE)
            }
            TermsOfServiceView.Close -> {
                // Closing behaves like the toolbar home button: an in-app launch opens the store
                // via AppStoreLauncher, and a deep-link launch finishes with its transition.
                when (activity.getExitMode()) {
                    DeletionViewModel.ExitMode.APP -> AppStoreLauncher.launch(activity)
                    DeletionViewModel.ExitMode.DEEP_LINK -> ActivityCompat.finishAfterTransition(activity)
                }
            }
        }.let { }

        /**
         * Can be called again with an equal state; the tag lookup below keeps a repeat from
         * reloading the fragment.
         */
        fun render(activity: DeletionActivity, state: HomeViewModel) {

            // Example: LoadingState with MODAL presentation gets the close title, while
            // ChooseState always gets the regular title whatever its presentation.
            val title = when (state) {
                HomeViewModel.ChooseState,
                HomeViewModel.CheckEmailState -> R.string.transparency_terms_title
                is HomeViewModel.ConfirmState,
                HomeViewModel.ExpiredState -> R.string.transparency_terms_close_title
                is HomeViewModel.ErrorState,
                is HomeViewModel.LoadingState,
                is HomeViewModel.ProcessingState -> when (state.presentation) {
                    HomeViewModel.Presentation.NAV -> R.string.transparency_terms_title
                    HomeViewModel.Presentation.MODAL -> R.string.transparency_terms_close_title
                }
            }

            // The up icon depends only on presentation, not on which state is shown.
            val icon = when (state.presentation) {
                HomeViewModel.Presentation.NAV -> R.drawable.avd_transparency_icon_from_cross
                HomeViewModel.Presentation.MODAL -> R.drawable.avd_transparency_icon_from_back
            }

            activity.supportActionBar?.setTitle(title)
            activity.supportActionBar?.setHomeAsUpIndicator(icon)

            // Loading hides the fragment container completely (gone) and shows only the progress
            // bar; any other state does the reverse.
            val loading = state is HomeViewModel.LoadingState

            activity.binding.value.deletionFragmentsContainer.setVisible(!loading, gone = true)
            activity.binding.value.deletionProgressBar.setVisible(loading, gone = true)

            val activeFragment: Fragment? = when {
                // While loading only the progress bar is shown
                loading -> null
                state is HomeViewModel.ChooseState -> DeletionRequestFragment()
                state is HomeViewModel.CheckEmailState -> DeletionCheckEmailFragment()
                state is HomeViewModel.ConfirmState -> DeletionConfirmFragment()
                state is HomeViewModel.ProcessingState -> DeletionProcessingFragment()
                state is HomeViewModel.ExpiredState -> DeletionExpiredFragment()
                state is HomeViewModel.ErrorState -> DeletionErrorFragment()
                else -> throw NoWhenBranchMatchedException()
            }
            // A fragment is committed only when the fragment manager holds none tagged with the
            // same class simple name, so two ChooseState emissions in a row keep the first
            // DeletionRequestFragment and discard the second instance.
            activeFragment?.let { fragment ->
                val currentFragment = activity
                    .supportFragmentManager
                    .findFragmentByTag(fragment::class.simpleName)
                if (currentFragment == null) {
                    activity
                        .supportFragmentManager
                        .beginTransaction()
                        .replace(
                            R.id.container,
                            fragment,
                            fragment::class.simpleName)
                        .commit()
                }
            }
        }
    }

    /**
     * Scheduler that observeState is subscribed on.
     */
    @Inject
    lateinit var backgroundScheduler: Scheduler

    /**
     * Scheduler that state emissions are delivered on, where render touches views.
     */
    @Inject
    lateinit var uiScheduler: Scheduler

    @Inject
    lateinit var loginRouter: LoginRouter

    @Inject
    lateinit var viewModelFactory: TermsOfServiceIntent.Factory

    /**
     * Created on first access without synchronization; viewModelFactory must be injected before
     * then.
     */
    private val viewModel = lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this, viewModelFactory).get(TermsOfServiceIntent::class.java) }

    private val binding = lazy(LazyThreadSafetyMode.NONE) { ActivityDeletionBinding.inflate(layoutInflater) }

    /**
     * Holds only the latest activity result: a newer result replaces one not yet run, and onResume
     * runs and clears it.
     */
    private var pendingResultAction: (() -> Unit)? = null
    private val disposables = CompositeDisposable()

    private fun getViewModel(): DeletionViewModel = viewModel.value

    // Present only when the screen is opened from a deep link
    private val deepLinkToken = lazy { intent?.getStringExtra("deletion_token") }

    /**
     * Null when the intent has no deletion_token extra; the value is read once and cached.
     */
    fun getDeepLinkToken(): String? = deepLinkToken.value

    /**
     * Decided once, on first read: a token means a deep-link launch that exits by finishing;
     * otherwise the screen exits to the store launcher.
     */
    private val exitMode = lazy {
        if (getDeepLinkToken() != null) {
            DeletionViewModel.ExitMode.DEEP_LINK
        } else {
            DeletionViewModel.ExitMode.APP
        }
    }

    fun getExitMode(): DeletionViewModel.ExitMode = exitMode.value


    // Click listeners

    override fun onRetryClick() {
        // Click callbacks only forward events; the resulting state or effect comes back through
        // the subscriptions made in onStart.
        getViewModel().dispatch(TermsOfServiceEvent.RetryClick)
    }

    override fun onContinueClick() {
        getViewModel().dispatch(TermsOfServiceEvent.ContinueClick)
    }

    override fun onConfirmClick() {
        getViewModel().dispatch(TermsOfServiceEvent.ConfirmClick)
    }

    // Activity

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result is stored rather than dispatched here and runs from onResume, once the
        // onStart subscriptions are live. Any other request code yields an action that does
        // nothing, and any result other than RESULT_OK, such as backing out, becomes LoginCancel.
        pendingResultAction = {
            if (requestCode == LOGIN_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    viewModelOf(this).dispatch(TermsOfServiceEvent.LoginSuccess)
                } else {
                    viewModelOf(this).dispatch(TermsOfServiceEvent.LoginCancel)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection precedes super.onCreate so the injected fields, and the lazy view model that
        // needs them, are ready from here on.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        setContentView(binding.value.root)

        setSupportActionBar(binding.value.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // Starting icon until the first rendered state replaces it; it is the same drawable render
        // uses for NAV.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.avd_transparency_icon_from_cross)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                when (getExitMode()) {
                    DeletionViewModel.ExitMode.APP -> AppStoreLauncher.launch(this)
                    DeletionViewModel.ExitMode.DEEP_LINK -> ActivityCompat.finishAfterTransition(this)
                }
            }
        }
        // Every item is reported as handled, not only home.
        return true
    }

    // Vm

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume; clearing afterwards stops a later resume from dispatching the
        // same login outcome twice.
        pendingResultAction?.invoke()
        pendingResultAction = null
    }

    override fun onStart() {
        super.onStart()
        // Effects are collected without explicit schedulers, unlike the state stream below.
        getViewModel().observeEffects()
            .subscribeBy(onError = { showError(this, it) }, onNext = { handleEffect(this, it) })
            .addTo(disposables)

        // Work runs on the background scheduler and results come back on the UI scheduler, where
        // render changes views and fragments.
        getViewModel().observeState()
            .subscribeOn(backgroundScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(onError = { showError(this, it) }, onNext = { render(this, it) })
            .addTo(disposables)
    }

    override fun onStop() {
        // clear disposes both subscriptions but keeps the container usable, so the next onStart
        // can add new ones.
        disposables.clear()
        super.onStop()
    }
}
