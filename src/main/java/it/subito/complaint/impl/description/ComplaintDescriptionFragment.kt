/*
 * Hosts the free-text step of a complaint: the user types a description, and the fragment forwards
 * every edit and the send tap to DescriptionPresenter. The presenter drives the screen back
 * through the DescriptionView calls: it can restore text, toggle content and progress, show the
 * sending status or an error, and ask for a login. The text watcher is attached in onViewCreated
 * and again in onStart, and removed in onStop, so edits reach the presenter only while the
 * fragment is started. The login result is matched by request code and reported back to the
 * presenter as success or cancellation.
 */
package it.subito.complaint.impl.description

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import injection.FragmentInjector
import it.subito.common.ui.extensions.setGone
import it.subito.common.ui.extensions.setVisible
import it.subito.common.ui.viewBinding
import it.subito.common.ui.widget.TextChangeWatcher
import it.subito.complaint.impl.ComplaintFragment
import it.subito.complaint.impl.R
import it.subito.complaint.impl.databinding.FragmentComplaintDescriptionBinding
import it.subito.login.api.AuthenticationSource
import it.subito.login.api.LoginRouter
import javax.inject.Inject

class ComplaintDescriptionFragment : ComplaintFragment<DescriptionPresenter>(), DescriptionView {

    @LayoutRes
    override fun getLayoutResId() = R.layout.fragment_complaint_description

    private val binding by viewBinding(FragmentComplaintDescriptionBinding::bind)

    @Inject
    lateinit var loginRouter: LoginRouter

    private val inputMethodManager: InputMethodManager by lazy {
        (activity ?: throw NullPointerException("The activity mustn't be null."))
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Inject dependencies when the fragment is attached.
     */
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so loginRouter is set before any lifecycle code or
        // presenter callback can reach openLogin.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    /**
     * Attach the text watcher to the description field when the fragment starts, once only.
     */
    override fun onStart() {
        super.onStart()
        // onViewCreated has already added the same watcher, so it is removed first; without this
        // the first start would register it twice and report each edit twice.
        binding.complaintDescription.removeTextChangedListener(textWatcher)
        binding.complaintDescription.addTextChangedListener(textWatcher)
    }

    /**
     * Detach the text watcher from the description field when the fragment stops.
     */
    override fun onStop() {
        binding.complaintDescription.removeTextChangedListener(textWatcher)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posting defers focusing until after the current pass of the message loop, once the field
        // is attached to its window; asking for the keyboard earlier may do nothing.
        binding.complaintDescription.post { focusAndShowKeyboard() }
        binding.complaintDescription.addTextChangedListener(textWatcher)
        binding.complaintSend.setOnClickListener { onSendClicked() }

        presenter.onViewReady()
    }

    /**
     * Forwards every change to the presenter while attached, including the text set by
     * showDescription, so the presenter also sees restored text.
     */
    private val textWatcher = TextChangeWatcher { presenter.onDescriptionChanged(it.toString()) }

    private fun onSendClicked() {
        // The keyboard is hidden before the presenter acts, so it does not cover the sending
        // status or an error dialog that may follow.
        inputMethodManager.hideSoftInputFromWindow(binding.complaintDescription.windowToken, 0)
        presenter.onSendClicked()
    }

    private fun focusAndShowKeyboard() {
        with(binding.complaintDescription) {
            requestFocus()
            setSelection(text.length) // The cursor will be put at the end of the text.
        }
        inputMethodManager.showSoftInput(binding.complaintDescription, 2) // we force the keyboard to show and not just be ready to show.
    }

    override fun showDescription(description: String) {
        binding.complaintDescription.apply {
            setText(description)
            // Keeps the cursor after the restored text; for example, "abc" puts it at position 3.
            setSelection(text.length)
        }
    }

    override fun showSending() {
        binding.statusView.apply {
            // Switches the status view to indeterminate progress with the sending message while
            // the complaint is being sent.
            startIndeterminate = true
            textView.setText(R.string.complaint_description_progress_send)
        }
    }

    override fun hideContent() {
        binding.contentGroup.setGone(false)
    }

    override fun showContent() {
        binding.contentGroup.setVisible(false)
    }

    override fun showProgress() {
        binding.complaintProgress.setVisible(false)
    }

    override fun hideProgress() {
        binding.complaintProgress.setGone(false)
    }

    override fun openLogin() {
        startActivityForResult(
            loginRouter.createIntent(
                AuthenticationSource.AD_REPORT
            ),
            requestCodeForLogin
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Results for other request codes are ignored here.
        if (requestCode == requestCodeForLogin) {
            // Any result other than RESULT_OK, including the user backing out, counts as a
            // cancelled login.
            if (resultCode == Activity.RESULT_OK) {
                presenter.onLoginSucceeded()
            } else {
                presenter.onLoginCancelled()
            }
        }
    }

    override fun showError() {
        // The dialog needs an Activity context, so this throws if the fragment is detached when
        // the presenter reports an error.
        val activity = activity ?: throw NullPointerException("The activity mustn't be null.")
        AlertDialog.Builder(activity)
            .setTitle(R.string.complaint_error_title)
            .setMessage(R.string.complaint_error_generic_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private companion object {
        /**
         * Ties the login result to the request made in openLogin; it only needs to differ from
         * other request codes this fragment uses.
         */
        const val requestCodeForLogin = 0x57
    }
}
