/*
 * Shows the report form and, on submit, passes the chosen reason text and the extra details to the
 * view model. It renders the view model's state stream by toggling the progress and form views,
 * showing a required-field error, refreshing the reason list, showing a single result dialog and
 * finishing on error. The partner id, item id and item type are read from the handle under the
 * same keys that the activity's newIntent puts into the extras it forwards as arguments. Dialog
 * buttons end the host activity, and blocking returns the partner id as a result.
 */
package com.fenlelia.messaging.core.report.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.utils.viewModel
import com.fenlelia.messaging.core.databinding.McReportUserFragmentBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ReportUserFragment : Fragment(R.layout.mc_report_user_fragment) {

    /**
     * The !! operators make a missing PARTNER_ID, ITEM_ID or ITEM_TYPE entry throw as soon as the
     * view model is first accessed, which happens in onViewCreated.
     */
    private val viewModel by viewModel {
        MessagingUI.objectLocator.provideReportUserViewModel(
            scope = it.scope,
            handle = it.handle,
            partnerId = it.handle["PARTNER_ID"]!!,
            itemId = it.handle["ITEM_ID"]!!,
            itemType = it.handle["ITEM_TYPE"]!!
        )
    }

    /**
     * Plain field, so it resets whenever this fragment instance is recreated.
     */
    private var isDialogDisplayed: Boolean = false

    /**
     * Not cancelable, so OK is the only way out, and it finishes the activity without setting a
     * result.
     */
    private fun displayFailureDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.mc_report_user_submit_result_dialog_title)
            .setMessage(R.string.mc_report_user_submit_result_dialog_error_message)
            .setPositiveButton(R.string.mc_dialog_ok) { _, _ -> finish() }
            .setCancelable(false)
            .show()
    }

    /**
     * A non-null id offers blocking, where Block finishes with that id as the result and Cancel
     * finishes without one. A null id gets only an OK button. Back and outside taps are disabled
     * either way.
     */
    private fun displaySuccessDialog(userId: String?) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.mc_report_user_submit_result_dialog_title)
            .run {
                if (userId != null) {
                    setMessage(R.string.mc_report_user_submit_result_dialog_success_message_block_user)
                        .setPositiveButton(R.string.mc_report_user_submit_result_dialog_block_button) { _, _ -> finish(userId) }
                        .setNegativeButton(R.string.mc_report_user_submit_result_dialog_cancel_button) { _, _ -> finish() }
                } else {
                    setMessage(R.string.mc_report_user_submit_result_dialog_success_message)
                        .setPositiveButton(R.string.mc_dialog_ok) { _, _ -> finish() }
                }
            }
            .setCancelable(false)
            .show()
    }

    /**
     * With a userId, the activity gets result code 102 with that id under PARTNER_ID before
     * finishing. With null, no result is set. Nothing happens when the fragment is detached.
     */
    private fun finish(userId: String? = null) {
        if (userId != null) {
            // 102: result code telling the caller that the reported user has been blocked
            activity?.setResult(
                102,
                Intent().putExtra("PARTNER_ID", userId)
            )
        }
        activity?.finish()
    }

    /**
     * Finishes without a result after the toast.
     */
    private fun finishWithError() {
        Toast.makeText(context, R.string.mc_generic_error_message, Toast.LENGTH_SHORT).show()
        finish()
    }

    private fun setupToolbar(binding: McReportUserFragmentBinding) {
        // The toolbar and up arrow are installed only when the host is an AppCompatActivity. The
        // up arrow press is handled by the activity's onOptionsItemSelected, which calls
        // onBackPressed.
        with(activity as? AppCompatActivity) {
            this?.setSupportActionBar(binding.mcInboxToolbar)
            this?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Only the first non-null status opens a dialog, because later emissions carrying a status are
     * ignored once the flag is set. For example, a Success followed by a repeat of that Success
     * shows one dialog.
     */
    private fun updateSendStatus(sendStatus: ReportUserState.SendStatus?) {
        if (!isDialogDisplayed && sendStatus != null) {
            isDialogDisplayed = true
            when (sendStatus) {
                is ReportUserState.SendStatus.Success -> displaySuccessDialog(sendStatus.partnerId)
                is ReportUserState.SendStatus.Failure -> displayFailureDialog()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = McReportUserFragmentBinding.bind(view)
        setupToolbar(binding)

        val adapter = ReportUserReasonsAdapter(requireContext())
        binding.mcReportUserReasonsAutocomplete.setAdapter(adapter)

        // Index 0 selects the submit case in the router.
        binding.mcReportUserSubmitButton.setOnClickListener(ReportUserClickRouter(0, this, binding))

        val fieldRequiredErrorText = getString(R.string.mc_report_user_required_field_error)
        // flowWithLifecycle collects only while the lifecycle is at least STARTED. Each emitted
        // state redraws every bound view and does not diff against the previous one.
        viewModel.state.flowWithLifecycle(lifecycle).onEach { state ->
            binding.mcReportUserProgress.isVisible = state.isLoading
            binding.mcReportUserFormGroup.isVisible = state.displayForm
            binding.mcReportUserReasons.error = if (state.isReasonRequiredError) fieldRequiredErrorText else null
            adapter.submitList(state.reasons)
            updateSendStatus(state.sendStatus)
            if (state.finishWithError) finishWithError()
        }.launchIn(lifecycleScope)
    }

    companion object {
        /** The submit button's click (ReportUserClickRouter, case 0). */
        @JvmStatic
        fun onSubmitClicked(fragment: ReportUserFragment, binding: McReportUserFragmentBinding, view: View) {
            // The raw texts, null when a field has no text, are passed without any checks here. A
            // missing reason comes back as isReasonRequiredError in a later state.
            fragment.viewModel.send(binding.mcReportUserReasonsAutocomplete.text?.toString(), binding.mcReportUserDetailsInput.text?.toString())
        }

        /**
         * The arguments are the activity's intent extras and may be null, in which case the handle
         * lookups above fail.
         */
        fun newInstance(args: Bundle?) = ReportUserFragment().apply { arguments = args }
    }
}
