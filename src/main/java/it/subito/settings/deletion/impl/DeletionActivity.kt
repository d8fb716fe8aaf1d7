/*
 * Runs the account deletion flow. A view model emits states that pick the title, the navigation
 * icon and the shown fragment, and separately emits actions that open the login or close the
 * screen. The shown fragments report user choices through the DeletionNavigator callbacks, which
 * mostly become events dispatched to the view model. Both streams are subscribed in onStart and
 * dropped in onStop, so nothing is rendered while the activity is stopped. A login result is held
 * until onResume and then dispatched as a success or cancel event.
 */
package it.subito.settings.deletion.impl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import logging2.AndroidInjection
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import it.subito.login.impl.LoginRouterImpl
import it.subito.settings.deletion.impl.confirm.DeletionConfirmFragment
import it.subito.settings.deletion.impl.databinding.ActivityDeletionBinding
import it.subito.settings.deletion.impl.request.DeletionRequestFragment
import kotlin.LazyThreadSafetyMode.NONE
import app.logging.Logs
import app.ui.navigation2.AppNavigation
import app.ui3.setVisibleOrGone

/**
 * Hosts the fragments of the account deletion flow.
 */
class DeletionActivity :
    AppCompatActivity(),
    DeletionNavigator {

    lateinit var viewModelFactory: DeletionViewModel.Factory

    lateinit var backgroundScheduler: Scheduler

    lateinit var uiScheduler: Scheduler

    lateinit var loginRouter: LoginRouterImpl

    /**
     * Holds at most one deferred login result. A second onActivityResult before the next resume
     * replaces it.
     */
    private var pendingResult: (() -> Unit)? = null

    /**
     * Reads viewModelFactory on first access, so it must not be touched before injection in
     * onCreate.
     */
    private val viewModel: DeletionContract.ViewModel by lazy(NONE) {
        ViewModelProvider(this, viewModelFactory).get(DeletionViewModel::class.java)
    }

    private val binding by lazy(NONE) { ActivityDeletionBinding.inflate(layoutInflater) }

    private val disposables = CompositeDisposable()

    /**
     * The e-mailed link's token, put in the "deletion_token" extra by the router. It is null when
     * the activity was started from the app.
     */
    val token: String? by lazy {
        intent.getStringExtra("deletion_token")
    }

    /**
     * DEEP_LINK whenever the activity was started with a token, APP otherwise.
     */
    val closeTarget: DeletionContract.ViewModel.CloseTarget by lazy {
        if (token != null) {
            DeletionContract.ViewModel.CloseTarget.DEEP_LINK
        } else {
            DeletionContract.ViewModel.CloseTarget.APP
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first, so the lateinit factory, schedulers and router are set before
        // anything in the activity reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // This starting icon is replaced by renderState as soon as the first state arrives.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navigation_done)
    }

    override fun onResume() {
        super.onResume()
        // Runs the stored login result once and then clears it, so later resumes do not dispatch
        // it again.
        pendingResult?.let { it() }
        pendingResult = null
    }

    override fun onStart() {
        super.onStart()

        // Actions are handled on whatever thread the subject emits on. Unlike the state stream
        // below, there is no scheduler switch here.
        viewModel.requestSubject
            .subscribeBy(
                onError = { error -> showRequestError(error) },
                onNext = { action -> handleEvent(action) },
            )
            .addTo(disposables)

        // States are produced on the background scheduler and rendered on the UI scheduler,
        // because renderState touches views and fragments.
        viewModel.observeState()
            .subscribeOn(backgroundScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = { showActionError(it) },
                onNext = { renderState(it) },
            )
            .addTo(disposables)
    }

    override fun onStop() {
        // Using clear rather than dispose keeps the composite usable, so onStart can add fresh
        // subscriptions on the next start.
        disposables.clear()
        super.onStop()
    }

    /**
     * Every item is reported as consumed, but only the home button does anything, which is to
     * close the flow.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            android.R.id.home -> true.also { close() }
            else -> true
        }

    // The result is handled once the activity is resumed.
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        pendingResult = { onLoginResult(requestCode, resultCode) }
    }

    private fun onLoginResult(requestCode: Int, resultCode: Int) {
        // Results for other request codes are ignored. Any result code other than RESULT_OK,
        // including a cancel, counts as a canceled login.
        if (requestCode != LOGIN_REQUEST_CODE) return

        when(resultCode) {
            Activity.RESULT_OK ->
                viewModel.dispatch(DeletionEvent.LoginSuccess)
            else ->
                viewModel.dispatch(DeletionEvent.LoginCanceled)
        }
    }

    override fun onConfirmClicked() {
        viewModel.dispatch(DeletionEvent.Confirmed)
    }

    override fun onLoginRequested() {
        // Opens the login straight away instead of going through the view model.
        handleEvent(DeletionDialogAction.OpenLogin)
    }

    override fun onClosed() {
        viewModel.dispatch(DeletionEvent.Requested)
    }

    private fun close() {
        when (closeTarget) {
            DeletionContract.ViewModel.CloseTarget.DEEP_LINK -> ActivityCompat.finishAfterTransition(this)
            DeletionContract.ViewModel.CloseTarget.APP -> AppNavigation.navigateUp(this)
        }
    }

    private fun renderState(state: DeletionState) {
        // For example, Processing in MODAL mode gets the confirm title and the close icon.
        // Processing in NAV mode gets the generic title and the done icon.
        val titleId = when (state) {
            DeletionState.Request, DeletionState.CheckEmail -> R.string.deletion_state_generic_title
            is DeletionState.Confirm, DeletionState.ExpiredError -> R.string.deletion_state_confirm_title
            is DeletionState.Loading, is DeletionState.Error, is DeletionState.Processing -> when (state.presentationMode) {
                DeletionState.PresentationMode.MODAL -> R.string.deletion_state_confirm_title
                DeletionState.PresentationMode.NAV -> R.string.deletion_state_generic_title
            }
        }

        val iconId = when (state.presentationMode) {
            DeletionState.PresentationMode.MODAL -> R.drawable.ic_navigation_close
            DeletionState.PresentationMode.NAV -> R.drawable.ic_navigation_done
        }

        supportActionBar?.setTitle(titleId)
        supportActionBar?.setHomeAsUpIndicator(iconId)

        // While loading, the container is hidden, the progress bar is shown and no transaction is
        // made, so the previous fragment stays in place underneath.
        val isLoading = state is DeletionState.Loading

        binding.deletionFragmentsContainer.setVisibleOrGone(!isLoading, true)
        binding.deletionProgressBar.setVisibleOrGone(isLoading, true)

        // A new fragment is built on every non-loading state, but it is committed only when no
        // fragment tagged with its class simple name exists yet. For example, a second Confirm
        // state finds the DeletionConfirmFragment tag and keeps the current fragment.
        val fragment =
            when {
                isLoading -> null
                state is DeletionState.Request -> DeletionRequestFragment.newInstance()
                state is DeletionState.CheckEmail -> DeletionCheckEmailFragment.newInstance()
                state is DeletionState.Confirm -> DeletionConfirmFragment.newInstance()
                state is DeletionState.Processing -> DeletionProcessingFragment.newInstance()
                state is DeletionState.ExpiredError ->  DeletionExpiredFragment.newInstance()
                state is DeletionState.Error ->  DeletionErrorFragment()
                else -> throw NoWhenBranchMatchedException()
            }

        fragment
            ?.let {
                val currentFragment =
                    supportFragmentManager.findFragmentByTag(it::class.simpleName)
                if (currentFragment == null) {
                    Pair(it, it::class.simpleName)
                } else {
                    null
                }
            }
            ?.let { (fragment, tag) ->
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.frame, fragment, tag)
                    .commit()
            }
    }

    private fun showRequestError(e: Throwable) {
        Snackbar.make(binding.topFrame, R.string.generic_error_msg, Snackbar.LENGTH_SHORT).show()
        Logs.forest.logError(e)
    }

    private fun showActionError(e: Throwable) {
        Snackbar.make(binding.topFrame, R.string.generic_error_msg, Snackbar.LENGTH_SHORT).show()
        Logs.forest.logError(e)
    }

    private fun handleEvent(action: DeletionDialogAction) {
        // OpenLogin starts the login with LOGIN_REQUEST_CODE, and the result comes back through
        // onActivityResult.
        when (action) {
            DeletionDialogAction.Close -> close()
            DeletionDialogAction.OpenLogin -> {
                val intent = loginRouter.createIntent(it.subito.login.api.AuthenticationSource.DEFAULT, true, null)
                startActivityForResult(intent, LOGIN_REQUEST_CODE)
            }
        }
    }

    private companion object {
        const val LOGIN_REQUEST_CODE = 1001
    }
}
