/*
 * Shows a bottom sheet that asks whether to share a message, then hands the answer back to the
 * caller through the fragment result API. newInstance stores the message and a ConversationRequest
 * in the arguments. onViewCreated sends every user action to the view model and watches its state.
 * When the state becomes Finished, finish posts the share flag and the message under REQUEST_KEY
 * and closes the sheet. Callers should listen on REQUEST_KEY and read SHARE_RESULT_KEY and
 * MESSAGE_KEY.
 */
package com.fenlelia.messaging.core.confirmshare.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.databinding.McConversationConfirmShareDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ConfirmShareMessageDialog : BottomSheetDialogFragment() {
    override fun getTheme(): Int = R.style.MC_Theme_ConfirmShareMessage

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return McConversationConfirmShareDialogBinding
            .inflate(inflater, container, false)
            .root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The view model comes from a factory supplied by MessagingUI.objectLocator, and
        // viewModels scopes it to this fragment so it outlives configuration changes.
        val viewModel: ConfirmShareMessageViewModel by viewModels {
            MessagingUI.objectLocator.provideConfirmShareMessageViewModelFactory()
        }
        val binding = McConversationConfirmShareDialogBinding.bind(view)

        // flowWithLifecycle collects only while the view lifecycle is at least STARTED, so finish
        // never runs while the fragment is stopped. Showing needs no action.
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach {
                when (it) {
                    is ConfirmShareMessageViewModel.State.Finished -> {
                        finish(it.share)
                    }
                    ConfirmShareMessageViewModel.State.Showing -> Unit
                }
            }.launchIn(lifecycleScope)

        binding.mcConfirmShareMessageToolbar.setNavigationOnClickListener {
            viewModel.onDismissed()
        }

        // Back press or an outside touch cancels the dialog, and this routes it to the same
        // onDismissed as the toolbar icon.
        dialog?.setOnCancelListener {
            viewModel.onDismissed()
        }

        binding.mcConfirmShareMessageDoNotShareButton.setOnClickListener {
            viewModel.onDoNotShareClicked()
        }

        binding.mcConfirmShareMessageShareButton.setOnClickListener {
            viewModel.onShareClicked()
        }

        // Without LinkMovementMethod, links in the body text would not respond to taps.
        binding.mcConfirmShareMessageBody.movementMethod = LinkMovementMethod.getInstance()

        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * The message is read back from the arguments, so it comes back null if the dialog was not
     * built with newInstance.
     */
    private fun finish(share: Boolean) {
        // Return the result and dismiss the dialog
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(
                SHARE_RESULT_KEY to share,
                MESSAGE_KEY to arguments?.getString(MESSAGE_KEY),
            ),
        )
        dismiss()
    }

    companion object {
        const val REQUEST_KEY = "CONFIRM_SHARE_MESSAGE_REQUEST_KEY"
        const val MESSAGE_KEY = "CONFIRM_SHARE_MESSAGE_MESSAGE"
        const val SHARE_RESULT_KEY = "CONFIRM_SHARE_MESSAGE_RESULT_KEY"
        const val CONVERSATION_REQUEST_KEY = "CONFIRM_SHARE_MESSAGE_CONVERSATION_REQUEST_KEY"

        /**
         * bundleOf throws at runtime if ConversationRequest is not a type a Bundle can hold.
         */
        fun newInstance(
            message: String,
            request: ConversationRequest,
        ): ConfirmShareMessageDialog {
            return ConfirmShareMessageDialog().apply {
                arguments =
                    bundleOf(
                        MESSAGE_KEY to message,
                        CONVERSATION_REQUEST_KEY to request,
                    )
            }
        }
    }
}
