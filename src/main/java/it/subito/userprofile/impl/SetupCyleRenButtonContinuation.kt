package it.subito.userprofile.impl

import it.subito.fenlato.ui.CyleRenButton
import feature.toggles.FeatureFlags

// region internal extensions // These are bound to root class (UserProfileModelImpl)
internal fun UserProfileModelImpl.setupCyleRenButton(buttonState: CyleRenButton.State) {
    // The flag is read on each call, so changes apply on the next setup.
    updateCyleRenButton(buttonState, FeatureFlags.value(fenlaToToggle))
}
// endregion
