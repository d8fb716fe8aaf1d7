/*
 * Acts as a passive view for DeletionConfirmPresenter on the deletion confirmation screen. It
 * shows the progress bar and confirm button as told, enables the button from the checkbox, and
 * shows a snackbar on network errors. The presenter is injected and started in onCreate.
 * retainInstance keeps the fragment, and so the presenter and its flags, across configuration
 * changes. On each new view, onViewCreated rebinds the listeners and calls restoreState so a
 * request still in flight is shown again.
 */
package it.subito.settings.deletion.impl.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import injection.FragmentInjector
import it.subito.settings.deletion.impl.R
import it.subito.settings.deletion.impl.databinding.FragmentDeletionConfirmBinding
import app.ui3.setVisibleOrGone
import app.ui3.setVisibleOrInvisible
import it.subito.common.ui.viewBinding

class DeletionConfirmFragment : Fragment(), ConfirmDeletionContract {

    /**
     * Binds to the view inflated in onCreateView, so binding is only usable while that view
     * exists.
     */
    private val bindingDelegate = viewBinding(FragmentDeletionConfirmBinding::bind)

    private val binding by bindingDelegate

    internal lateinit var presenter: DeletionConfirmPresenter

    override fun showProgress() {
        binding.progressBar.setVisibleOrGone(true, animated = true)
    }

    override fun hideProgress() {
        binding.progressBar.setVisibleOrGone(false, animated = true)
    }

    override fun showConfirmButton() {
        // The button is made invisible rather than gone, so the layout keeps its space while the
        // progress bar appears.
        binding.confirmDeletionButton.setVisibleOrInvisible(true, animated = true)
    }

    override fun hideConfirmButton() {
        binding.confirmDeletionButton.setVisibleOrInvisible(false, animated = true)
    }

    override fun showNetworkErrorSnackbar() {
        // Anchored to the scroll container of this screen.
        Snackbar.make(binding.contentScroll, R.string.request_process_error, Snackbar.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come first because start below uses the presenter.
        FragmentInjector.inject(this)
        super.onCreate(savedInstanceState)
        // Runs once per retained instance: it checks the session and tracks the confirm page view.
        presenter.start()
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_deletion_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.confirmDeletionButton.setOnClickListener { presenter.confirmUserDeletion() }
        binding.checkBox.setOnCheckedChangeListener { _, isChecked -> presenter.setConfirmed(isChecked) }
        // Called after the listeners are set, so a recreated view shows the progress state of a
        // request already sent.
        presenter.restoreState()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setConfirmEnabled(isEnabled: Boolean) {
        binding.confirmDeletionButton.isEnabled = isEnabled
    }

    companion object {
        fun newInstance() = DeletionConfirmFragment()
    }

}
