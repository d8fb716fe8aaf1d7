/*
 * Forwards each navigation destination change to the activity's presenter, passing the new
 * destination id so the presenter can select the matching step.
 */
package it.subito.adin.impl.renbeto

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class RenbeToDestinationListener(private val activity: RenbeToActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        activity.presenter.selectStep(destination.id)
    }
}
