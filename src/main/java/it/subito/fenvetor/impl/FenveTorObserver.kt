/*
 * Consumes each one-shot action once and dispatches it: ShowModal goes to the view model's
 * showVideo, and OpenUrl goes to the navigator together with the stored context.
 */
package it.subito.fenvetor.impl

import android.content.Context
import androidx.lifecycle.Observer
import app.event.OneShotValue

class FenveTorObserver(
    val view: FenveTorView,
    val context: Context
) :
    Observer<OneShotValue<FenveTorAction>> {

    override fun onChanged(value: OneShotValue<FenveTorAction>) {
        // The else branch covers any consumed result that is neither action, so it does nothing.
        when (val action = value.consume()) {
            is FenveTorAction.ShowModal -> view.viewModel.showVideo(
                action.url,
                action.youtubeId,
                action.title
            )
            is FenveTorAction.OpenUrl -> view.navigator.launch(context, action.url)
            else -> Unit
        }
    }
}
