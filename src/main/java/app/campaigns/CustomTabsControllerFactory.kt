/*
 * Creates CustomTabsControllers that share one UrlLauncher, each with its own
 * CustomTabsServiceBinder tied to the given lifecycle.
 */
package app.campaigns

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.lifecycle4.LifecycleOwner2

class CustomTabsControllerFactory(private val launcher: UrlLauncher) {

    /**
     * The binder connects on create and disconnects on destroy of this owner.
     */
    fun createForLifecycle(context: Context, lifecycleOwner: LifecycleOwner) =
            CustomTabsController(
                    context,
                    CustomTabsServiceBinder(context, lifecycleOwner),
                    launcher
            )

    /**
     * Here the binder follows the view lifecycle's start and stop instead.
     */
    fun createForViewLifecycle(context: Context, viewLifecycleOwner: LifecycleOwner2) =
            CustomTabsController(
                    context,
                    CustomTabsServiceBinder(context, viewLifecycleOwner),
                    launcher
            )
}
