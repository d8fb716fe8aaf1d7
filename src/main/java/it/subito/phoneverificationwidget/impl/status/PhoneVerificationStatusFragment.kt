/*
 * Shows a dialog holding only a progress layout while the status model checks verification, then
 * lets the model's one-shot side effects decide where the widget goes next. onAttach injects the
 * model first; onCreateDialog then inflates the binding, binds model and view, and wraps the
 * binding root in an AlertDialog. The MviView2 members come from a delegated MviViewModel2
 * instance.
 */
package it.subito.phoneverificationwidget.impl.status

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.Observer
import app.event.OneShotValue
import app.home.widgets.ModelObserver
import injection.FragmentInjector
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2 as MviViewImpl
import javax.inject.Inject
import ui.form.ProgressBinding

class PhoneVerificationStatusFragment :
    AppCompatDialogFragment(),
    MviView<PhoneVerificationStatusState, PhoneVerificationStatusSideEffect, PhoneVerificationStatusViewIntent>,
    MviView2<PhoneVerificationStatusState, PhoneVerificationStatusSideEffect, PhoneVerificationStatusViewIntent> by
    MviViewImpl() {

    init {
        // Back presses can't close the dialog. Only sideEffectObserver moves the widget on.
        isCancelable = false
    }

    // The status's effects go on to the number page or end the widget with their result.
    @Suppress("UNCHECKED_CAST")
    override val sideEffectObserver =
        ModelObserver(this, 2) as Observer<OneShotValue<PhoneVerificationStatusSideEffect>>

    /**
     * Set by FragmentInjector in onAttach; reading it earlier throws, since it is lateinit.
     */
    @Inject
    lateinit var model: PhoneVerificationStatusViewModel

    private lateinit var binding: ProgressBinding

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so model is already set when onCreateDialog binds
        // it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Assigned before binding, so the view's content exists as soon as the model can deliver
        // anything.
        binding = ProgressBinding.inflate(LayoutInflater.from(requireContext()))
        // Runs on each dialog creation, with the fragment as both lifecycle owner and view.
        MviBinder.bind(
            lifecycleOwner = this,
            model = model,
            view = this
        )

        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .create().apply {
                // Together with isCancelable = false, touches outside the dialog also leave it
                // open.
                setCanceledOnTouchOutside(false)
                // Drops the title bar, so only the progress layout shows.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
    }
}
