/*
 * Shows the account deletion request screen: a button that asks the presenter to request deletion,
 * a progress bar, and a snackbar for network errors. The fragment is retained across configuration
 * changes, so the injected presenter and its loading flags outlive each view. Every new view
 * re-wires the button and asks the presenter to restore the loading state. The presenter then
 * drives the show and hide methods below.
 */
package it.subito.settings.deletion.impl.request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import injection.FragmentInjector
import it.subito.settings.deletion.impl.R
import it.subito.settings.deletion.impl.databinding.FragmentDeletionRequestBinding
import javax.inject.Inject
import app.ui3.setVisibleOrGone
import app.ui3.setVisibleOrInvisible
import it.subito.common.ui.viewBinding

internal class DeletionRequestFragment : Fragment(), DeletionRequestContract {

    @Inject lateinit var presenter: DeletionRequestPresenter

    private val binding by viewBinding(FragmentDeletionRequestBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so that the presenter is set before start() is called below.
        FragmentInjector.inject(this)
        super.onCreate(savedInstanceState)
        // With the instance retained, onCreate runs once per fragment instance, so the session
        // check and landing tracking in start() are not repeated on rotation.
        presenter.start()
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_deletion_request, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each new view gets a fresh listener; the presenter ignores taps while a request is
        // pending.
        binding.requestDeleteAccountButton.setOnClickListener { presenter.requestUserDeletion() }

        // Re-applies the loading state to the freshly inflated view if a request is still running.
        presenter.resumeLoading()
        super.onViewCreated(view, savedInstanceState)
    }

    fun showDeleteAccountButton() {
        binding.requestDeleteAccountButton.setVisibleOrInvisible(true, true)
    }

    fun hideDeleteAccountButton() {
        binding.requestDeleteAccountButton.setVisibleOrInvisible(false, true)
    }

    fun showProgress() {
        binding.progressBar.setVisibleOrGone(true, true)
    }

    fun hideProgress() {
        binding.progressBar.setVisibleOrGone(false, true)
    }

    fun showNetworkError() {
        // The snackbar is anchored to the scroll content, and the button stays usable for a retry.
        Snackbar.make(binding.contentScroll, R.string.alert_error_network, Snackbar.LENGTH_SHORT).show()
    }

    companion object {
        fun newInstance() = DeletionRequestFragment()
    }
}
