package it.subito.assistant.impl

import androidx.lifecycle.Observer
import it.subito.home.impl.widgets.carousel.CarouselViewImpl
import it.subito.home.impl.widgets.carousel.CarouselViewState
import it.subito.launch.impl.LaunchActivity
import it.subito.launch.impl.view.LaunchNavigation
import app.event.OneShotValue
import app.logging.Logs

/**
 * Observer shared by several screens: [kind] selects how [target] handles the observed value.
 */
@Suppress("UNCHECKED_CAST")
class ChangeObserver<T>(
    target: Any,
    kind: Int,
) : Observer<T> {

    @JvmField
    val kind: Int = kind

    @JvmField
    val target: Any = target

    override fun onChanged(value: T) {
        // kind picks the target: 0 is AssistantModelImpl with its view intents, 1 is
        // CarouselViewImpl with CarouselViewState, and any other value is LaunchActivity with
        // LaunchNavigation. A mismatched pair throws ClassCastException.
        when (kind) {
            0 -> (target as AssistantModelImpl).onAssistantEvent(value as OneShotValue<AssistantViewIntent>)
            1 -> (target as CarouselViewImpl).onViewState(value as CarouselViewState)
            else -> {
                val state = value as LaunchNavigation
                val activity = target as LaunchActivity
                when (state) {
                    is LaunchNavigation.OpenTaskNavigation -> {
                        val taskStackBuilder = state.taskStackBuilder
                        // If starting the whole stack throws, the error is logged and only the
                        // stack's last intent is started.
                        try {
                            taskStackBuilder.startActivities()
                        } catch (e: Exception) {
                            Logs.forest.d(e)
                            activity.startActivity(taskStackBuilder.last())
                        }
                        // The splash stays on screen until the launcher finishes.
                        activity.finish()
                    }
                    is LaunchNavigation.OpenIntentNavigation -> {
                        activity.startActivity(state.intent)
                        activity.finish()
                    }
                    // Starts nothing.
                    LaunchNavigation.DefaultNavigation -> {
                        // do nothing
                    }
                }
            }
        }
    }
}
