package it.subito.complaint.impl.presentation.description

import androidx.activity.compose.ManagedActivityResultLauncher
import app.auth3.InputTwoFactorAuth

/**
 * Turns one-shot events into UI actions. OpenSent is emitted both on success and when the ad
 * is not found, and in both cases it closes the screen.
 */
internal class ComplaintEffectHandler(
    private val onClose: () -> Unit,
    private val onOpenUrl: (String) -> Unit,
    private val authLauncher: ManagedActivityResultLauncher<InputTwoFactorAuth, *>
) : (ComplaintDescriptionEvent) -> Unit {

    override fun invoke(event: ComplaintDescriptionEvent) {
        when (event) {
            is ComplaintDescriptionEvent.OpenSent -> {
                onClose()
            }
            is ComplaintDescriptionEvent.OpenUrl -> {
                onOpenUrl(event.url)
            }
            is ComplaintDescriptionEvent.Open2FA -> {
                authLauncher.launch(event.input)
            }
        }
    }
}
