package it.subito.home.impl.widgets.tuttosubito

import android.content.Context
import androidx.lifecycle.Observer
import app.event.OneShotValue

internal class TabsObserver(
        val view: TuttoSubitoViewImpl, val context: Context
) : Observer<OneShotValue<TuttoSubitoEvent>> {

    override fun onChanged(eventOneShot: OneShotValue<TuttoSubitoEvent>) {
        // Nothing is launched when consume() returns null. Otherwise each URL event opens through
        // the view's urlLauncher.
        eventOneShot.consume()?.let { event ->
            when (event) {
                is TuttoSubitoEvent.OpenUrlEvent -> view.urlLauncher.launch(context, event.url)
            }
        }
    }
}
