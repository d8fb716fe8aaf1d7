/*
 * Bottom sheet with body text and two buttons, all set through fragment arguments, that reports
 * the tapped button to its caller through the Fragment Result API and then dismisses itself. Each
 * button uses its own request key and sends the bundle given in the arguments, or an empty Bundle
 * when none was given, so callers register listeners for those keys. show() adds the sheet with
 * commitAllowingStateLoss and swallows IllegalStateException, so a failed show does nothing.
 */
package it.subito.transactions.impl.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import app.ui.binding3.TwoButtonsBinding
import app.ui3.argumentLazy
import app.ui3.argumentLazyOrNull
import app.ui3.setVisibleOrGone
import it.subito.common.ui.BaseCactusBottomSheetDialogFragment

class TrxBottomSheetDialogFragmentImpl : BaseCactusBottomSheetDialogFragment() {
    private val bodyText by argumentLazyOrNull<String>("KEY_BODY")
    private val positiveButtonText by argumentLazy<String>("KEY_POSITIVE_BUTTON")
    private val negativeButtonText by argumentLazy<String>("KEY_NEGATIVE_BUTTON")
    private val positiveResultBundle by argumentLazyOrNull<Bundle>("KEY_POSITIVE_RESULT_BUNDLE")
    private val negativeResultBundle by argumentLazyOrNull<Bundle>("KEY_NEGATIVE_RESULT_BUNDLE")

    override fun populateContent(parent: ViewGroup) {
        val binding = TwoButtonsBinding.inflate(LayoutInflater.from(context), parent)

        binding.title.setText(bodyText)

        // The view bound as negativeButton shows the positive text and sends the positive result;
        // positiveButton below does the reverse.
        binding.negativeButton.apply {
            val positiveText = positiveButtonText
            // The button is gone when its text is empty, so a sheet with one empty label shows a
            // single button.
            setVisibleOrGone(positiveText.isNullOrEmpty().not(), false)
            setText(positiveText)
            setOnClickListener { sendPositiveResult() }
        }
        binding.positiveButton.apply {
            val negativeText = negativeButtonText
            setVisibleOrGone(negativeText.isNullOrEmpty().not(), false)
            setText(negativeText)
            setOnClickListener { sendNegativeResult() }
        }
        // The close button is hidden, so the two buttons are the only controls this class offers
        // for sending a result.
        setCloseButtonVisible(false)
    }

    private fun sendPositiveResult() {
        // Falls back to an empty Bundle so listeners always receive a non-null result even without
        // a configured bundle.
        setFragmentResult("RESULTS_POSITIVE_BUTTON", positiveResultBundle ?: Bundle())
        dismiss()
    }

    private fun sendNegativeResult() {
        setFragmentResult("RESULTS_NEGATIVE_BUTTON", negativeResultBundle ?: Bundle())
        dismiss()
    }

    fun show(fragmentManager: FragmentManager) {
        // commitAllowingStateLoss lets the add run after the host saved its state; the sheet may
        // then be lost on restore instead of crashing.
        try {
            fragmentManager
                .beginTransaction()
                .add(this, "trx-bottom-sheet-fragment")
                .commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            // Ignored.
        }
    }
}
