/*
 * Shows the consent checkboxes, sends their changes and the Save and Continue clicks to
 * TermsOfServiceViewModel, and renders its two streams: uiState drives loading, content, footer
 * and login, and saveState drives the save progress and feedback. When the view model asks for
 * login, a login activity is started for result; success calls onContinue and anything else closes
 * the host through the listener. All subscriptions go into one CompositeDisposable that is cleared
 * with the view, and the host must implement TermsOfServiceListener.
 */
package it.subito.account.impl.tos

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.widget.checkedChanges
import footer.FooterBinding
import injection.FragmentInjector
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import it.subito.account.impl.R
import it.subito.account.impl.databinding.FragmentTermsOfServiceBinding
import it.subito.common.ui.chromcustomtabs.CustomTabsLauncher
import it.subito.common.ui.extensions.SpanLink.TextLink
import it.subito.common.ui.extensions.setLinks
import app.ui3.setVisibleOrGone
import app.ui3.setVisibleOrInvisible
import it.subito.common.ui.viewBinding
import it.subito.login.api.LoginRouter
import tos.TermsOfServiceListener
import viewmodel.ViewModelFactory

class TermsOfServiceFragment : Fragment(R.layout.fragment_terms_of_service) {

    /**
     * These lateinit fields are filled by FragmentInjector.inject in onAttach and must not be read
     * before it.
     */
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var uiScheduler: Scheduler
    lateinit var backgroundScheduler: Scheduler
    lateinit var tabsLauncher: CustomTabsLauncher
    lateinit var loginRouter: LoginRouter

    /**
     * Looked up in the host activity's layout on first access, which is in onResume, and cached
     * from then on.
     */
    private val toolbar: Toolbar? by lazy {
        activity?.findViewById(R.id.toolbar)
    }
    private val disposables = CompositeDisposable()

    private val binding: FragmentTermsOfServiceBinding by viewBinding(FragmentTermsOfServiceBinding::bind)
    /**
     * Bound to the same root view as the main binding and nulled in onDestroyView, so every footer
     * use goes through a null check.
     */
    private var footerBinding: FooterBinding? = null

    /**
     * Created on first access, which needs viewModelFactory to be injected already.
     */
    private val viewModel: TermsOfServiceViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(TermsOfServiceViewModel::class.java)
    }

    private var listener: TermsOfServiceListener? = null

    /**
     * Only the soft-login request is handled: RESULT_OK resumes the flow with onContinue, while a
     * cancel or any other result closes the host.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            SOFT_LOGIN_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.onContinue()
                } else {
                    listener?.onClose()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
        // Fails fast if the host does not implement TermsOfServiceListener, since closing the
        // screen relies on it.
        listener = (context as? TermsOfServiceListener) ?: throw IllegalStateException(
            "${TermsOfServiceFragment::class.java.name} needs a context implementing" +
                " ${TermsOfServiceListener::class.java.name}"
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        footerBinding = null
        // clear rather than dispose keeps the composite usable, so a recreated view can add new
        // subscriptions.
        disposables.clear()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so this screen's title wins over the host's title; the subtitle is
        // cleared.
        toolbar?.setTitle(R.string.accountTosTitle)
        toolbar?.setSubtitle(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        footerBinding = FooterBinding.bind(binding.root)

        // skipInitialValue drops the value emitted on subscription. Later changes made in code,
        // such as in renderState or in the failure reset, still reach the view model.
        binding.commercialTosCheckbox
            .checkedChanges()
            .skipInitialValue()
            .subscribe { viewModel.onCommercialTosChecked(it) }
            .addTo(disposables)

        binding.behaviorTosCheckbox
            .checkedChanges()
            .skipInitialValue()
            .subscribe { viewModel.onBehaviorTosChecked(it) }
            .addTo(disposables)

        binding.softCommunicationTosCheckbox
            .checkedChanges()
            .skipInitialValue()
            .subscribe { viewModel.onSoftCommunicationTosChecked(it) }
            .addTo(disposables)

        binding.saveButton.setOnClickListener { viewModel.onSave() }

        footerBinding?.continueButton?.setOnClickListener { viewModel.onContinue() }

        // The general conditions cannot be unchecked
        binding.generalConditionTosCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                // Re-checking fires this listener again with true, which does nothing, so there is
                // no loop.
                binding.generalConditionTosCheckbox.isChecked = true
            }
        }

        // Work upstream runs on backgroundScheduler, and rendering runs on uiScheduler because it
        // touches views.
        viewModel.uiState()
            .subscribeOn(backgroundScheduler)
            .observeOn(uiScheduler)
            .subscribe(::renderState)
            .addTo(disposables)

        viewModel.saveState()
            .subscribeOn(backgroundScheduler)
            .observeOn(uiScheduler)
            .subscribe(::renderSaveState)
            .addTo(disposables)

        // The link spans open the terms and privacy URLs in a custom tab through showTosUrl.
        binding.generalConditionTosCheckbox.setLinks(
            R.string.acc_modal_tos_checkbox_text,
            TextLink(
                R.string.acc_modal_tos_checkbox_link_terms,
                onClick = { showTosUrl(R.string.url_tos) }
            ),
            TextLink(
                R.string.acc_modal_tos_checkbox_link_privacy,
                onClick = { showTosUrl(R.string.url_pp) }
            )
        )

        binding.softCommunicationTosCheckbox.text = getString(R.string.tos_accept_softcommunication)

        binding.commercialTosCheckbox.setLinks(
            R.string.tos_accept_commercial,
            TextLink(
                R.string.tos_accept_commercial_link,
                onClick = { showTosUrl(R.string.advertising_commercial_conditions) }
            )
        )

        binding.behaviorTosCheckbox.setLinks(
            R.string.tos_accept_behavior,
            TextLink(
                R.string.tos_accept_behavior_link,
                onClick = { showTosUrl(R.string.behavior_url) }
            )
        )
    }

    /**
     * Every outcome except Saving hides the progress bar and shows the Save button again.
     * Snackbars, the dialog and the checkbox reset happen only when shouldShowFeedback is true.
     */
    private fun renderSaveState(saveState: AdvCarouselView) {
        when (saveState) {
            is AdvCarouselView.Saved -> {
                val showFeedback = saveState.shouldShowFeedback()

                binding.saveProgressBar.setVisibleOrGone(false, animated = true)
                binding.saveButton.setVisibleOrGone(true, animated = true)

                if (showFeedback) {
                    Snackbar.make(binding.container, R.string.all_operation_completed, Snackbar.LENGTH_LONG).show()
                }
            }
            is AdvCarouselView.Failed -> {
                val showFeedback = saveState.shouldShowFeedback()

                binding.saveProgressBar.setVisibleOrGone(false, animated = true)
                binding.saveButton.setVisibleOrGone(true, animated = true)

                if (showFeedback) {
                    // Reset
                    binding.behaviorTosCheckbox.isChecked = false
                    binding.commercialTosCheckbox.isChecked = false

                    AlertDialog.Builder(requireActivity())
                        .setTitle(R.string.acc_modal_tos_error_update)
                        .setMessage(R.string.acc_modal_tos_error_update_message)
                        .setCancelable(true)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                }
            }
            is AdvCarouselView.Updated -> {
                val showFeedback = saveState.shouldShowFeedback()

                // Unlike Saved and Failed, the button is shown with setVisibleOrInvisible, the
                // same helper that hid it during Saving.
                binding.saveButton.setVisibleOrInvisible(true, animated = true)
                binding.saveProgressBar.setVisibleOrGone(false, animated = true)

                if (showFeedback) {
                    Snackbar.make(binding.container, R.string.filter_ads_app_updated, Snackbar.LENGTH_LONG).show()
                }
            }
            is AdvCarouselView.Saving -> {
                binding.saveProgressBar.setVisibleOrGone(true, animated = true)
                // setVisibleOrInvisible keeps the button's space while the progress bar shows.
                binding.saveButton.setVisibleOrInvisible(false, animated = true)
            }
        }
    }

    /**
     * Loading hides the whole form, Content shows the checkboxes and Save while keeping the footer
     * hidden, and Idle only reveals the footer and stops the spinner.
     */
    private fun renderState(state: AdvCarouselViewState) {
        when (state) {
            AdvCarouselViewState.Loading -> {
                binding.tosGroup.setVisibleOrGone(false, animated = false)
                binding.tosProgressBar.setVisibleOrInvisible(true, animated = false)

                binding.saveButton.setVisibleOrInvisible(false, animated = false)

                footerBinding?.group?.setVisibleOrGone(false, animated = false)
            }
            is AdvCarouselViewState.Content -> {
                // Checkboxes are updated only when changed, skipping the check animation
                binding.behaviorTosCheckbox.let { checkBox ->
                    val checked = state.behaviorChecked()
                    // The comparison avoids a redundant change event, and
                    // jumpDrawablesToCurrentState skips the check animation. For example, a
                    // restored state with behavior checked on a checked box does nothing.
                    if (checkBox.isChecked != checked) {
                        checkBox.isChecked = checked
                        checkBox.jumpDrawablesToCurrentState()
                    }
                }
                binding.commercialTosCheckbox.let { checkBox ->
                    val checked = state.commercialChecked()
                    if (checkBox.isChecked != checked) {
                        checkBox.isChecked = checked
                        checkBox.jumpDrawablesToCurrentState()
                    }
                }
                binding.softCommunicationTosCheckbox.let { checkBox ->
                    val checked = state.softCommunicationChecked()
                    if (checkBox.isChecked != checked) {
                        checkBox.isChecked = checked
                        checkBox.jumpDrawablesToCurrentState()
                    }
                }

                binding.tosGroup.setVisibleOrGone(true, animated = false)
                binding.tosProgressBar.setVisibleOrInvisible(false, animated = false)

                binding.saveProgressBar.setVisibleOrGone(false, animated = false)
                binding.saveButton.setVisibleOrInvisible(true, animated = false)

                footerBinding?.group?.setVisibleOrGone(false, animated = false)
            }
            AdvCarouselViewState.Idle -> {
                footerBinding?.group?.setVisibleOrGone(true, animated = false)
                binding.tosProgressBar.setVisibleOrInvisible(false, animated = false)
            }
            // The result comes back in onActivityResult under SOFT_LOGIN_REQUEST_CODE.
            AdvCarouselViewState.LoginRequired -> startActivityForResult(
                loginRouter.createLoginIntent(showHomeButton = true),
                SOFT_LOGIN_REQUEST_CODE,
            )
            // Error leaves the current views unchanged.
            AdvCarouselViewState.Error -> Unit
        }
    }

    private fun showTosUrl(@StringRes resId: Int) {
        // The resource holds the URL string that is opened.
        tabsLauncher.launch(requireContext(), getString(resId))
    }

    private companion object {
        const val SOFT_LOGIN_REQUEST_CODE = 0
    }
}
