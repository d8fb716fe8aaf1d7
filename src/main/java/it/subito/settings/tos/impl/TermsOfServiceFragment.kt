/*
 * Shows the user's terms-of-service consents as checkboxes and lets them save. Checkbox changes
 * become TosValueState actions on the view model. The fetch stream drives the loading, content,
 * error and login states, and the save stream drives the save button, the progress bar and
 * one-shot messages. A TosFetchEmpty state opens login, and the login result either triggers a
 * reload or asks the host navigator to finish. Injection in onAttach must come before view
 * creation, because the lazy view model needs the injected factory, and subscriptions live from
 * onViewCreated to onDestroyView.
 */
package it.subito.settings.tos.impl

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.campaigns.UrlLauncher
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.widget.checkedChanges
import injection.FragmentInjector
import ui.binding3.ScrollGroupBinding
import it.subito.common.ui.viewBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.analytics.LoginIntentFactory
import it.subito.login.api.AuthenticationSource
import it.subito.settings.tos.impl.databinding.FragmentTermsOfServiceBinding
import javax.inject.Inject
import tos.TermsOfServiceNavigator
import app.ui3.TextItem.LinkText
import app.ui3.setLinks
import app.ui3.setVisibleOrGone
import app.ui3.setVisibleOrInvisible

class TermsOfServiceFragment : Fragment(R.layout.fragment_terms_of_service) {

    private val binding by viewBinding(FragmentTermsOfServiceBinding::bind)
    /**
     * A second binding over the same root view, used for the content group and the retry button;
     * it is null outside the view's lifetime.
     */
    private var legalBinding: ScrollGroupBinding? = null
    @Inject
    lateinit var viewModelFactory: it.subito.settings.tos.impl.TermsOfServiceViewModel.ViewModelFactory

    @Inject
    lateinit var backgroundScheduler: io.reactivex.Scheduler

    @Inject
    lateinit var uiScheduler: io.reactivex.Scheduler

    @Inject
    lateinit var tabsLauncher: UrlLauncher

    @Inject
    lateinit var loginRouter: LoginIntentFactory

    /**
     * First used in onViewCreated, by which point onAttach has injected the factory; the view
     * model is scoped to this fragment.
     */
    private val viewModel: it.subito.settings.tos.impl.TermsOfServiceContract.ViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(it.subito.settings.tos.impl.TermsOfServiceViewModel::class.java)
    }

    /**
     * The toolbar belongs to the host activity, not to this fragment's layout. It is null if the
     * host is not an AppCompatActivity or has no such view, and the first lookup result is cached.
     */
    private val toolbar: Toolbar? by lazy {
        ((activity as? AppCompatActivity)?.findViewById<Toolbar>(R.id.toolbar))
    }

    private var navigationListener: TermsOfServiceNavigator? = null

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
        // Attaching fails at once unless the host implements TermsOfServiceNavigator; the
        // reference is dropped again in onDetach.
        navigationListener = (context as? TermsOfServiceNavigator) ?: throw IllegalStateException(
            TermsOfServiceFragment::class.java.name +
                " needs a context implementing " +
                TermsOfServiceNavigator::class.java.name
        )
    }

    override fun onDetach() {
        super.onDetach()
        navigationListener = null
    }

    /**
     * Holds every subscription made in onViewCreated. clear() in onDestroyView disposes them but
     * leaves the container usable when the view is created again.
     */
    private val disposables = CompositeDisposable()

    override fun onResume() {
        super.onResume()
        // Runs on every resume and overrides the title the activity set in onCreate; the subtitle
        // is cleared.
        toolbar?.setTitle(R.string.tos_subtitle)
        toolbar?.subtitle = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        legalBinding = ScrollGroupBinding.bind(binding.root)

        // skipInitialValue drops the state emitted on subscription, so only later changes, whether
        // from the user or from code, reach the view model.
        binding.commercialTosCheckbox.checkedChanges()
            .skipInitialValue()
            .subscribe { onCommercialChanged(it) }
            .addTo(disposables)

        binding.behaviorTosCheckbox.checkedChanges()
            .skipInitialValue()
            .subscribe { onGeneralChanged(it) }
            .addTo(disposables)

        binding.softCommunicationTosCheckbox.checkedChanges()
            .skipInitialValue()
            .subscribe { onSoftCommunicationChanged(it) }
            .addTo(disposables)

        binding.saveButton.setOnClickListener {
            onSaveRequested()
        }

        legalBinding?.actionButton?.setOnClickListener {
            onReloadRequested()
        }
        // A plain listener rather than a stream: general conditions are never sent to the view
        // model, and restoreGeneralCondition undoes any uncheck at once.
        binding.generalConditionTosCheckbox.setOnCheckedChangeListener { _, isChecked ->
            restoreGeneralCondition(isChecked)
        }

        // Subscription work runs on the background scheduler, and rendering happens on the UI
        // scheduler.
        viewModel.observeTosState()
            .subscribeOn(backgroundScheduler)
            .observeOn(uiScheduler)
            .subscribe(::renderTosState)
            .addTo(disposables)

        viewModel.observeSaveState()
            .subscribeOn(backgroundScheduler)
            .observeOn(uiScheduler)
            .subscribe(::renderSaveState)
            .addTo(disposables)

        // The string tos_title_4 gets two clickable parts, and each opens its URL through openTab.
        binding.generalConditionTosCheckbox.setLinks(
            R.string.tos_title_4,
            LinkText(
                R.string.tos_term_conditions,
                linkAction = ::showTabErrorTerms
            ),
            LinkText(
                R.string.tos_privacy,
                linkAction = ::showTabErrorPrivacy
            )
        )

        binding.softCommunicationTosCheckbox.text = getString(R.string.tos_accept_soft_communication)
        binding.commercialTosCheckbox.setLinks(
            R.string.tos_title_3,
            LinkText(
                R.string.tos_accept_marketing,
                linkAction = ::showTabErrorCommercial
            )
        )

        binding.behaviorTosCheckbox.setLinks(
            R.string.tos_title_1,
            LinkText(
                R.string.tos_title_1_link,
                linkAction = ::showTabErrorBehavior
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        legalBinding = null
        disposables.clear()
    }

    private fun restoreGeneralCondition(checked: Boolean) {
        // Only the unchecked case acts. Setting the box back to true fires this listener again
        // with true, which does nothing, so there is no loop.
        if (!checked) {
            binding.generalConditionTosCheckbox.isChecked = true
        }
    }

    private fun onSaveRequested() {
        viewModel.saveTos()
    }

    private fun onReloadRequested() {
        viewModel.reload()
    }

    private fun onGeneralChanged(checked: Boolean) {
        viewModel.dispatchAction(TosValueState.BehaviourTos(checked))
    }

    private fun onCommercialChanged(checked: Boolean) {
        viewModel.dispatchAction(TosValueState.CommercialTos(checked))
    }

    private fun onSoftCommunicationChanged(checked: Boolean) {
        viewModel.dispatchAction(TosValueState.SoftCommunicationTos(checked))
    }

    private fun renderSaveState(state: TosOneShotEvent) {
        when (state) {
            is TosOneShotEvent.TosOneShotOnce -> {
                binding.saveProgressBar.setVisibleOrGone(false, true)
                binding.saveButton.setVisibleOrGone(true, true)
                // The hard-error snackbar appears only when consume() returns true; otherwise only
                // the button and progress visibility change.
                if (state.consume()) {
                    Snackbar.make(binding.container, R.string.tos_hard_error, Snackbar.LENGTH_LONG).show()
                }
            }
            is TosOneShotEvent.TosOneShotAgain -> {
                binding.saveProgressBar.setVisibleOrGone(true, true)
                binding.saveButton.setVisibleOrInvisible(false, true)
            }
            is TosOneShotEvent.TosOneShotLater -> {
                binding.saveButton.setVisibleOrInvisible(true, true)
                binding.saveProgressBar.setVisibleOrGone(false, true)
                if (state.consume()) {
                    Snackbar.make(binding.container, R.string.tos_temp_error, Snackbar.LENGTH_LONG).show()
                }
            }
            is TosOneShotEvent.TosOneShotLast -> {
                binding.saveProgressBar.setVisibleOrGone(false, true)
                binding.saveButton.setVisibleOrGone(true, true)
                if (state.consume()) {
                    // Unchecking either box, if it was checked, emits through its checkedChanges
                    // stream and dispatches false to the view model before the dialog shows.
                    binding.behaviorTosCheckbox.isChecked = false
                    binding.commercialTosCheckbox.isChecked = false
                    AlertDialog.Builder(requireActivity())
                        .setTitle(R.string.tos_temp_account_error_title)
                        .setMessage(R.string.tos_temp_account_error_message)
                        .setCancelable(true)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                }
            }
        }
    }

    private fun renderTosState(state: TosFetchState) {
        when (state) {
            is TosFetchState.TosFetchLoading -> {
                binding.tosGroup.setVisibleOrGone(false, false)
                binding.tosProgressBar.setVisibleOrInvisible(true, false)
                binding.saveButton.setVisibleOrInvisible(false, false)

                legalBinding?.contentGroup?.setVisibleOrGone(false, false)
            }
            is TosFetchState.TosFetchInitial -> {
                legalBinding?.contentGroup?.setVisibleOrGone(true, false)
                binding.tosProgressBar.setVisibleOrInvisible(false, false)
            }
            is TosFetchState.TosFetched -> {
                // Only differing values are written, because each write fires checkedChanges and
                // dispatches back to the view model; jumpDrawablesToCurrentState skips the check
                // animation. Example: a fetched behaviourTos of true with the box unchecked sets
                // the box and dispatches BehaviourTos(true), while a box that already matches
                // stays untouched.
                if (binding.behaviorTosCheckbox.isChecked != state.behaviourTos) {
                    binding.behaviorTosCheckbox.isChecked = state.behaviourTos
                    binding.behaviorTosCheckbox.jumpDrawablesToCurrentState()
                }

                if (binding.commercialTosCheckbox.isChecked != state.commercialTos) {
                    binding.commercialTosCheckbox.isChecked = state.commercialTos
                    binding.commercialTosCheckbox.jumpDrawablesToCurrentState()
                }

                if (binding.softCommunicationTosCheckbox.isChecked != state.softCommunicationTos) {
                    binding.softCommunicationTosCheckbox.isChecked = state.softCommunicationTos
                    binding.softCommunicationTosCheckbox.jumpDrawablesToCurrentState()
                }

                binding.tosGroup.setVisibleOrGone(true, false)
                binding.tosProgressBar.setVisibleOrInvisible(false, false)
                binding.saveProgressBar.setVisibleOrGone(false, false)
                binding.saveButton.setVisibleOrInvisible(true, false)

                // The legalBinding content group is shown only in the initial and failed states.
                legalBinding?.contentGroup?.setVisibleOrGone(false, false)
            }
            is TosFetchState.TosFetchFailed -> {
                binding.tosGroup.setVisibleOrGone(false, false)
                binding.tosProgressBar.setVisibleOrInvisible(false, false)
                binding.saveButton.setVisibleOrInvisible(false, false)

                legalBinding?.contentGroup?.setVisibleOrGone(true, false)
            }

            is TosFetchState.TosFetchEmpty -> {
                // Missing consent data is handled by opening login; the result returns in
                // onActivityResult under REQUEST_CODE.
                val loginIntent = loginRouter.createIntent(AuthenticationSource.DEFAULT, true, null)
                startActivityForResult(loginIntent, REQUEST_CODE)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE -> {
                when (resultCode) {
                    // A successful login fetches again. Cancel or any other result closes the
                    // screen through the host navigator, which is null after detach.
                    Activity.RESULT_OK -> viewModel.reload()
                    else -> navigationListener?.finishScreen()
                }
            }
        }
    }

    private fun showTabErrorPrivacy() {
        openTab(R.string.tos_privacy_url)
    }

    private fun showTabErrorCommercial() {
        openTab(R.string.tos_privacy_url)
    }

    private fun showTabErrorTerms() {
        openTab(R.string.tos_term_conditions_url)
    }

    private fun showTabErrorBehavior() {
        openTab(R.string.tos_privacy_url)
    }

    /**
     * Resolves the URL string resource and opens it with the injected launcher; requireContext
     * throws if the fragment is detached.
     */
    private fun openTab(@StringRes urlRes: Int) {
        val url = getString(urlRes)
        tabsLauncher.launch(requireContext(), url)
    }

    companion object {
        private const val REQUEST_CODE = 0
    }
}
