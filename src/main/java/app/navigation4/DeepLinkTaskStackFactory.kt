package app.navigation4

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import app.launch.IntentFactory

/**
 * Creates a new TaskStackBuilder that takes the user to a destination
 * encoded in a [Bundle].
 */
class DeepLinkTaskStackFactory(
    private val appContext: Context,
    private val mainRouter: IntentFactory,
) : BackStackFactory {
    override fun transform(
        bundle: Bundle,
    ): TaskStackBuilder =
        TaskStackBuilder
            .create(appContext)
            .apply {
                // The stack holds only this one intent. The bundle travels to the launch
                // destination, and the flag suppresses the start transition.
                addNextIntent(
                    mainRouter
                        .toIntent(IntentFactory.LaunchRequest.StartLaunch(bundle))
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION),
                )
            }
}
