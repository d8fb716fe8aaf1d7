/*
 * Hosts a feedback input screen inside a non-cancelable dialog and tells the parent when it closes
 * through a fragment result. onCreateView inflates the binding and stores it. onViewCreated then
 * reads it back, wires the dismiss button and embeds the feedback fragment with the user token
 * from the arguments and an empty answer list. The button and both listener callbacks all go
 * through the overridden dismiss, so the result is sent before the dialog closes.
 */
package it.subito.trust.impl.feedback

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.ui.navigation2.setPadding
import app.ui3.argumentLazy
import cactus.tokens.toSpacings
import com.fenlelia.trust.feedback.input.config.Listener
import com.fenlelia.trust.feedback.input.ui.FeedbackInputFragment
import it.subito.trust.impl.R
import viewbinding.AdInViewState

internal class FeedbackInputDialogFragmentImpl : DialogFragment() {

    /**
     * Set in onCreateView; onViewCreated needs it to be non-null.
     */
    private var binding: AdInViewState? = null

    /** User Token of the actual user. */
    private val userToken: String by argumentLazy<String>("user_token")

    init {
        // Back presses and taps outside the dialog do not close it, so the dismiss paths are the
        // only way out.
        isCancelable = false
    }

    override fun dismiss() {
        // The bundle is empty, so listeners for user_feedback_request only learn that the dialog
        // closed.
        setFragmentResult("user_feedback_request", bundleOf())
        super.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.window?.setBackgroundDrawableResource(R.drawable.trust_api_feedback_input_background)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = AdInViewState.inflate(inflater, container)
        this.binding = binding
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog window exists, to stretch the dialog to full width.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!

        binding.dismissButton.apply {
            val spacing = resources.toSpacings.medium
            setPadding(spacing)
            setOnClickListener {
                dismiss()
            }
        }
        
        val myToken: String = userToken

        val myAnswers: List<Parcelable> = emptyList()

        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainerView, FeedbackInputFragment().apply {
                arguments = Bundle(2).apply {
                    putString("userToken", myToken)
                    putParcelableArrayList("userAnswers", ArrayList(myAnswers))
                }
                // Both callbacks call the outer dismiss so that the fragment result is sent.
                listener = object : Listener {
                    override fun onClose() {
                        this@FeedbackInputDialogFragmentImpl.dismiss()
                    }
                    override fun onCancel() {
                        this@FeedbackInputDialogFragmentImpl.dismiss()
                    }
                }
            })
            .commit()
    }
}
