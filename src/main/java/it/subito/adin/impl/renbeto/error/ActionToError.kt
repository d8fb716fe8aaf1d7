package it.subito.adin.impl.renbeto.error

import android.os.Bundle
import androidx.navigation.NavDirections
import it.subito.adin.impl.R

/**
 * A step's action to the flow's error destination, carrying the error's configuration under "error_config"
 * (AdInErrorFragmentArgs).
 */
data class ActionToError(
    val errorConfiguration: RenbeToErrorConfiguration,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_to_error

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("error_config", errorConfiguration) }
}
