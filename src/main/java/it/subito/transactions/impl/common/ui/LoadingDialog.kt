/*
 * Shows a progress dialog with one line of text that the user cannot dismiss, so whoever shows it
 * must dismiss it. The text comes from an optional string resource id in the arguments under
 * "KEY_MESSAGE", falling back to R.string.loading.
 */
package it.subito.transactions.impl.common.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import app.ui.binding3.ProgressTextBinding
import app.ui3.argumentLazyOrNull
import it.subito.transactions.impl.R

class LoadingDialog : AppCompatDialogFragment() {

    private lateinit var binding: ProgressTextBinding

    init {
        setCancelable(false)
    }

    private val messageArg by argumentLazyOrNull<Int>("KEY_MESSAGE")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = ProgressTextBinding.inflate(LayoutInflater.from(requireContext()))
        binding.text.setText(getString(messageArg ?: R.string.loading))

        return AlertDialog
            .Builder(requireActivity())
            .setView(binding.root)
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
                // Drops the title bar so only the inflated progress view is shown.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
    }
}
