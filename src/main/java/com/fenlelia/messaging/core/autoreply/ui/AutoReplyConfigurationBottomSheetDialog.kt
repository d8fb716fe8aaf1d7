/*
 * Shows a non-draggable, fully expanded bottom sheet where the user edits auto-reply settings: an
 * on/off toggle, a reply message, a schedule type and a list of per-day timeframes. User input
 * goes one way, into view-model update calls, and rendering comes back the other way from the view
 * model's state flow. Loading swaps the content for a progress indicator. Loaded fills the
 * timeframe adapter and the fields. Completed posts a fragment result to the parent and closes the
 * sheet. A separate event flow opens the time picker or shows errors, and the picker's answer
 * returns through a child fragment result listener registered in onCreateView.
 */
package com.fenlelia.messaging.core.autoreply.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.autoreply.data.model.AutoReplyScheduleType
import com.fenlelia.messaging.core.autoreply.ui.AutoReplyConfigurationViewModel.AutoReplyError
import com.fenlelia.messaging.core.autoreply.ui.AutoReplyConfigurationViewModel.AutoReplyEvent
import com.fenlelia.messaging.core.autoreply.ui.AutoReplyConfigurationViewModel.ViewState
import com.fenlelia.messaging.core.autoreply.ui.adapter.AutoReplyTimeframeAdapter
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.utils.enableScrollInsideBottomSheet
import com.fenlelia.messaging.core.common.ui.utils.hideKeyboard
import com.fenlelia.messaging.core.databinding.McAutoReplyConfigurationFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import java.util.Date
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class AutoReplyConfigurationBottomSheetDialog : BottomSheetDialogFragment() {

    private val autoReplyTimeFormat = MessagingUI.objectLocator.provideAutoReplyTimeFormat()
    private val autoReplyDaysOfTheWeekUtil =
        MessagingUI.objectLocator.provideAutoReplyDaysOfTheWeekUtil()
    /**
     * Created lazily by the object locator's factory, which receives this fragment, and scoped to
     * this fragment's lifecycle.
     */
    private val viewModel: AutoReplyConfigurationViewModel by viewModels {
        MessagingUI.objectLocator.provideAutoReplyConfigurationViewModelFactory(this)
    }

    override fun getTheme(): Int {
        return R.style.MC_Theme_AutoReplyConfig
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Receives what the TimeSelectionDialogFragment, shown on childFragmentManager by
        // openTimeSelectionDialog, posts under "startEndTimeKey". The bundle keys must match the
        // ones written there. A missing long reads as 0L and a missing day reads as null.
        childFragmentManager.setFragmentResultListener("startEndTimeKey", this) { _, result ->
            viewModel.onItemTimeIntervalUpdate(
                result.getString("day"),
                result.getLong("startTime"),
                result.getLong("endTime")
            )
        }

        // This binding only supplies the root view; onViewCreated binds the same view again, so no
        // binding is stored as a field.
        val binding = McAutoReplyConfigurationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Disable draggable and set to always be shown in its complete form.
        (dialog as BottomSheetDialog).apply {
            // With dragging off and the state forced to expanded, the sheet cannot be swiped down,
            // so only the toolbar navigation button or the code itself dismisses it.
            behavior.isDraggable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Binds to the hierarchy inflated in onCreateView rather than inflating a second one.
        val binding = McAutoReplyConfigurationFragmentBinding.bind(view)

        // Close sheet on toolbar navigation click.
        binding.mcAutoReplyToolbar.setNavigationOnClickListener { dismiss() }

        // Setting up toggle for auto reply.
        binding.mcAutoReplyToggleSwitch.apply {
            // A CompoundButton also calls this listener when updateUI sets isChecked from state,
            // so the view model can receive back a value it just emitted.
            setOnCheckedChangeListener { _, isChecked ->
                this@AutoReplyConfigurationBottomSheetDialog.hideKeyboard(view)
                viewModel.updateAutoReplyConfigurationEnabled(isChecked)
            }
        }

        // Setting up Message TextInputLayout.
        binding.mcAutoReplyMessageTextInput.editText?.let {
            // Set this behaviour to let users scroll inside this component when keyboard is shown
            // and message text is too long.
            it.enableScrollInsideBottomSheet()

            // afterTextChanged runs on every edit and also on setText calls from updateUI; the
            // comparison guard in updateUI limits those echoes.
            it.addTextChangedListener(
                onTextChanged = { _, _, _, _ -> },
                beforeTextChanged = { _, _, _, _ -> },
                afterTextChanged = { editable ->
                    viewModel.updateAutoReplyConfigurationMessage(editable.toString())
                }
            )
        }

        // Setting up Schedule TextInputLayout.
        binding.mcAutoReplyScheduleTextInput.editText?.let {
            // Only an exact match with the localized "always" title maps to IMMEDIATE; any other
            // text, including an empty field, maps to TIMEFRAME.
            it.addTextChangedListener(
                onTextChanged = { _, _, _, _ -> },
                beforeTextChanged = { _, _, _, _ -> },
                afterTextChanged = { editable ->
                    this@AutoReplyConfigurationBottomSheetDialog.hideKeyboard(view)

                    // If the "always" item is selected we assume "immediate" otherwise is "timeframe".
                    val scheduleType =
                        if (
                            editable.toString() ==
                            getString(R.string.mc_auto_reply_schedule_item_always_title)
                        ) {
                            AutoReplyScheduleType.IMMEDIATE
                        } else {
                            AutoReplyScheduleType.TIMEFRAME
                        }
                    viewModel.updateAutoReplyConfigurationScheduleType(scheduleType)
                }
            )
        }

        // Setup custom time intervals.
        // Binding for custom time intervals list.
        val adapter = AutoReplyTimeframeAdapter(
            viewModel::onTimeframeItemClicked,
            viewModel::onTimeframeSwitchClicked,
            autoReplyTimeFormat,
            autoReplyDaysOfTheWeekUtil,
            MessagingUI.objectLocator.provideCustomAdapterExecutor()
        )
        // Over-scroll glow is turned off on the timeframe list.
        binding.mcAutoReplyTimeframeRecyclerView.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            this.adapter = adapter
        }

        // Setup Submit button.
        binding.mcAutoReplySubmitButton.setOnClickListener {
            // The outcome arrives asynchronously through state (Completed) or events (Error or
            // GenericError).
            viewModel.saveAutoReplyConfiguration()
        }

        // Setup ViewState.
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                when {
                    // Completed posts a result to the parent's fragment manager under TAG,
                    // carrying AUTO_REPLY_UPDATE_KEY = true, before dismissing, so the parent can
                    // react after the sheet closes.
                    state == ViewState.Completed -> {
                        // Propagate auto replies setting configuration update event succeed back to the parent.
                        setFragmentResult(
                            TAG,
                            bundleOf(AUTO_REPLY_UPDATE_KEY to true)
                        )
                        dismiss()
                    }
                    // Hides all content and shows only the progress indicator.
                    state == ViewState.Loading -> toggleProgress(binding, true)
                    state is ViewState.Loaded -> {
                        // The adapter gets the new timeframes before updateUI decides whether the
                        // list is visible.
                        adapter.submitList(state.customScheduleTimeframes)
                        updateUI(
                            binding,
                            state.autoRepliesEnabled,
                            state.message,
                            state.scheduleType,
                            state.scheduleTypeList
                        )
                    }
                }
            }
            .launchIn(lifecycleScope)

        // Setup events.
        viewModel.events
            .flowWithLifecycle(lifecycle)
            .onEach { event ->
                when {
                    // Asks for a time picker for one day, prefilled with that day's current
                    // interval.
                    event is AutoReplyEvent.OpenTimeSelectionDialog ->
                        openTimeSelectionDialog(event.day, event.startTime, event.endTime)
                    event is AutoReplyEvent.Error -> showError(binding, event.errorType)
                    // The generic error is shown as a snackbar on the root view rather than as a
                    // dialog.
                    event == AutoReplyEvent.GenericError -> showGenericError(binding.root.rootView)
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * The dates go into the bundle as epoch milliseconds because the fragment-result listener
     * reads them back with getLong.
     */
    private fun openTimeSelectionDialog(day: String, startTime: Date, endTime: Date) {
        val bundle = bundleOf(
            "day" to day,
            "startTime" to startTime.time,
            "endTime" to endTime.time
        )
        TimeSelectionDialogFragment().apply {
            arguments = bundle
        }.show(childFragmentManager, "TimeSelectionDialog")
    }

    /**
     * enabled = true leaves only the progress indicator visible; false makes every content view
     * visible, and updateUI then hides some of them again based on state.
     */
    private fun toggleProgress(
        binding: McAutoReplyConfigurationFragmentBinding,
        enabled: Boolean
    ) {
        binding.apply {
            // Toggle between progress shown and proper content.
            mcAutoReplyProgress.visibility = if (enabled) View.VISIBLE else View.GONE
            mcAutoReplyToggleSwitch.visibility = if (enabled) View.GONE else View.VISIBLE
            mcAutoReplyToggleDescriptionText.visibility =
                if (enabled) View.GONE else View.VISIBLE
            mcAutoReplyMessageTextInput.visibility = if (enabled) View.GONE else View.VISIBLE
            mcAutoReplyScheduleTextInput.visibility = if (enabled) View.GONE else View.VISIBLE
            mcAutoReplyTimeframeRecyclerView.visibility =
                if (enabled) View.GONE else View.VISIBLE
            mcAutoReplyScheduleDescriptionText.visibility =
                if (enabled) View.GONE else View.VISIBLE
            mcAutoReplySubmitButton.visibility = if (enabled) View.GONE else View.VISIBLE
        }
    }

    /**
     * Renders a Loaded state idempotently: fields are rewritten only when their text differs, so
     * repeated emissions do not reset the cursor or re-send edits.
     */
    private fun updateUI(
        binding: McAutoReplyConfigurationFragmentBinding,
        autoRepliesEnabled: Boolean,
        message: String?,
        inputScheduleType: AutoReplyScheduleType,
        scheduleTypeList: List<AutoReplyScheduleType>
    ) {
        // Remove progress.
        toggleProgress(binding, false)

        // Reflect the enabled state on the toggle without animating it.
        binding.mcAutoReplyToggleSwitch.apply {
            isChecked = autoRepliesEnabled
            // Skips the thumb animation so the switch shows the loaded value at once.
            jumpDrawablesToCurrentState()
        }

        // Initialize message TextInputLayout.
        binding.mcAutoReplyMessageTextInput.apply {
            visibility = if (autoRepliesEnabled) View.VISIBLE else View.GONE
            editText?.let {
                // Without this check, each state emission would call setText, move the cursor and
                // trigger afterTextChanged, which sends the message straight back to the view
                // model.
                if (it.text.toString() != message) {
                    it.setText(message)
                }
                // Set hint based on whether user message is empty or not.
                it.hint = if (it.text.isEmpty()) {
                    getString(R.string.mc_auto_reply_message_default)
                } else {
                    ""
                }
            }
        }

        // Initialize schedule TextInputLayout.
        binding.mcAutoReplyScheduleAutoCompleteText.apply {
            // Initialize dropdown list with schedule types applicable.
            setAdapter(ScheduleTypeAdapter(requireContext(), scheduleTypeList))

            // Initialize dropdown value.
            val scheduleText = scheduleTypeToStringTitle(requireContext(), inputScheduleType)
            if (text.toString() != scheduleText) {
                // Passing filter = false sets the text without filtering the dropdown or showing
                // its popup; the schedule text watcher still fires, which is why the inequality
                // check comes first.
                setText(scheduleText, false)
            }
        }
        binding.mcAutoReplyScheduleTextInput.visibility =
            if (autoRepliesEnabled) View.VISIBLE else View.GONE

        // The schedule description is shown whenever auto replies are enabled.
        binding.mcAutoReplyScheduleDescriptionText.visibility =
            if (autoRepliesEnabled) View.VISIBLE else View.GONE
        // The custom time intervals list only for the timeframe schedule type.
        binding.mcAutoReplyTimeframeRecyclerView.visibility =
            if (autoRepliesEnabled && (inputScheduleType == AutoReplyScheduleType.TIMEFRAME)) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Every error first clears the progress indicator so the content becomes reachable again.
     */
    private fun showError(
        binding: McAutoReplyConfigurationFragmentBinding,
        error: AutoReplyError
    ) {
        // Stop progress indicator.
        toggleProgress(binding, false)

        when (error) {
            is AutoReplyError.FetchError -> {
                // A fetch failure leaves nothing to edit, so after the dialog is shown the sheet
                // is dismissed; submission and empty-timeframe errors keep it open for another
                // attempt.
                showErrorDialog(R.string.mc_auto_reply_error_fetch_message)
                // Close bottom sheet on fetch error.
                dismiss()
            }
            is AutoReplyError.SubmissionError ->
                showErrorDialog(R.string.mc_auto_reply_error_save_message)
            is AutoReplyError.EmptyTimeframesError ->
                showErrorDialog(R.string.mc_auto_reply_schedule_empty_timeframes_error)
        }
    }

    /**
     * The dialog can only be closed with its OK button, which has no action beyond closing it.
     */
    private fun showErrorDialog(message: Int) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.mc_dialog_ok, null)
            .setCancelable(false)
            .show()
    }

    private fun showGenericError(view: View) {
        // Uses the long duration, and no action button is attached.
        Snackbar.make(
            view,
            getString(R.string.mc_generic_error_message),
            Snackbar.LENGTH_LONG
        ).show()
    }

    companion object {
        /**
         * Used as the fragment-result request key for the parent listener, which reads
         * AUTO_REPLY_UPDATE_KEY from the result bundle.
         */
        const val TAG = "AutoRepliesSettingsBottomSheetDialog"
        const val AUTO_REPLY_UPDATE_KEY = "update"
    }
}
