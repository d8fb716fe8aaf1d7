/*
 * Hosts the thank-you step in a Compose view that draws the model's state: a spinner while
 * loading, and otherwise the published texts and a continue button. The same state source also
 * drives the host activity's progress bar. The model's navigation effects either finish the
 * activity or go to the host, which must implement RenbeToComponent. Each resume lets the model
 * act on a choice made on the error screen.
 */
package it.subito.adin.impl.renbeto.stepthankyou

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.event.OneShotValue
import app.ui.theme.Dimensions.spacingMd
import injection.FragmentInjector
import it.subito.adin.impl.renbeto.flowstate.RenbeToComponent
import javax.inject.Inject

/**
 * The flow's last step: its model publishes the ad; the step shows that the ad is online, and its button closes the
 * flow. A restart (a new insertion) and errors go to the flow activity.
 */
class QuasaRenThankYouFragment : Fragment() {

    @Inject
    internal lateinit var model: QuasaRenThankYouStore

    val navArgs: QuasaRenThankYouFragmentArgs by navArgs()

    /**
     * Read on every access and cast, so it works only while the fragment is attached, and it
     * throws if the host activity does not implement RenbeToComponent.
     */
    private val listener: RenbeToComponent
        get() = requireActivity() as RenbeToComponent

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the model is already set when the later
        // lifecycle callbacks and the view use it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = content {
        // Until the model publishes a state, the view is drawn as Loading, matching the model's
        // own initial state.
        val state by model.viewStateSource.observeAsState(StepThankYouState.Loading)
        when (val current = state) {
            StepThankYouState.Loading -> CircularProgressIndicator()
            is StepThankYouState.Content -> Column(modifier = Modifier.padding(spacingMd)) {
                Text(text = current.descriptionTitle)
                Text(text = current.descriptionContent)
                // Each highlight is a string resource id, resolved through the fragment's
                // getString.
                current.contentHighlights.forEach { Text(text = getString(it)) }
                // The click reaches the model as a one-shot intent, and the model answers with a
                // Finish effect.
                Button(onClick = { model.viewIntentObserver.onChanged(OneShotValue(QuasaRenThankYouViewIntent.ContinueClicked)) }) {
                    Text(text = current.btnContinueLabel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is a second observer on the same state source, used only to keep the host's
        // progress bar in step with Loading.
        model.viewStateSource.observe(viewLifecycleOwner) { render(it) }
        // getContentIfNotHandled returns null once an effect has been consumed, so a redelivered
        // effect falls into the else branch and does nothing.
        model.sideEffectLiveData.observe(viewLifecycleOwner, Observer { effect ->
            when (val navigation = effect.getContentIfNotHandled()) {
                StepThankYouNavigation.Finish -> requireActivity().finish()
                StepThankYouNavigation.Restart -> listener.onFragmentDismissed(this)
                is StepThankYouNavigation.NavigateToError -> listener.onFragmentError(this, navigation.errorType)
                else -> Unit
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // On each resume the model reads the error-screen choice stored in the flow state, and
        // then retries or continues the submission.
        model.onResume()
    }

    /** The host's progress bar follows the publishing. */
    internal fun render(state: StepThankYouState) {
        listener.setLoading(state == StepThankYouState.Loading)
    }
}
