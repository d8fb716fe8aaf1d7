/*
 * Shows the delete reason picker as a Compose dialog, binds it to the injected model, and reports
 * the outcome through the fragment result "delete_reasons". Intents from the UI go to the local
 * store. The model sends view states to the store's observer and side effects to
 * sideEffectObserver. A Dismiss side effect writes the chosen reason under "delete_reason", or
 * leaves it out when there is none. Cancelling writes an empty bundle, so a listener treats a
 * missing key as "no reason chosen" in both cases.
 */
package it.subito.syvonex.impl.delete.mvi

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.compose.content
import androidx.lifecycle.Observer
import app.event.OneShotValue
import injection.FragmentInjector
import app.mvi.MviView
import app.mvi.MviViewModel2
import app.mvi.MviView2
import app.mvi.bindMvi
import app.ui.theme.CorporateTheme
import it.subito.common.ui.snackbar.SnackbarFactory
import javax.inject.Inject

class DeleteReasonsDialogFragment : AppCompatDialogFragment(),
    MviView<DeleteReasonsViewState, DeleteReasonsSideEffect, DeleteReasonsViewIntent>,
    MviView2<DeleteReasonsViewState, DeleteReasonsSideEffect, DeleteReasonsViewIntent> {

    @Inject lateinit var model: DeleteReasonsMviContract
    @Inject internal lateinit var snackbarProxy: SnackbarFactory

    private val store =
        MviViewModel2<DeleteReasonsViewState, DeleteReasonsSideEffect, DeleteReasonsViewIntent>()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so model and snackbarProxy are set before any
        // later lifecycle callback uses them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Triggered by back or an outside tap. The bundle has the same shape as a Dismiss without
        // a selection.
        setFragmentResult("delete_reasons", Bundle())
        super.onCancel(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        CorporateTheme {
            DeleteReasonsDialogContent(mvi = this@DeleteReasonsDialogFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding waits until the Compose view exists, so state and side effects arriving from the
        // model have a view to update.
        bindMvi(this, model, this)
    }

    override val sideEffectObserver: Observer<OneShotValue<DeleteReasonsSideEffect>> =
        Observer { e ->
            e.consume()?.let { event ->
                when (event) {
                    is DeleteReasonsSideEffect.Dismiss -> {
                        setFragmentResult(
                            "delete_reasons",
                            Bundle().apply {
                                event.selectedDeleteReason?.let {
                                    putParcelable("delete_reason", it)
                                }
                            }
                        )

                        // The result is set before dismissing, so the listener receives it even
                        // though the fragment is closing.
                        dismiss()
                    }

                    is DeleteReasonsSideEffect.ShowError -> {
                        // If the view is already gone, the error is dropped without showing
                        // anything.
                        this.view?.let {
                            snackbarProxy.createSnackbar(0, event.error, it).show()
                        }
                    }
                }
            }
        }

    /**
     * View state, the intent stream and dispatching are all delegated to the local store, so the
     * UI and bindMvi share one channel.
     */
    override val viewStateObserver: Observer<@JvmSuppressWildcards DeleteReasonsViewState>
        get() = store.viewStateObserver

    override val viewIntentLiveData
        get() = store.viewIntentLiveData

    override fun dispatchViewIntent(viewIntent: DeleteReasonsViewIntent) {
        store.dispatchViewIntent(viewIntent)
    }
}
