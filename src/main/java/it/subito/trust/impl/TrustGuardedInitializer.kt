/*
 * Creates the shared FeedbackInputComponent from the trust and feedback-input configs when the
 * PickABuyerToggle is enabled. An instance that is already set is left in place, so calling
 * initialize again does not replace it.
 */
package it.subito.trust.impl

import com.fenlelia.trust.common.core.config.TrustConfig
import com.fenlelia.trust.feedback.input.config.FeedbackInputComponent
import com.fenlelia.trust.feedback.input.config.FeedbackInputConfig
import di.factories.PickABuyerToggle
import app.init.Initializable

class TrustGuardedInitializer(
    private val trustConfig: TrustConfig,
    private val trustFeedbackInputConfig: FeedbackInputConfig,
    private val pickABuyerToggle: PickABuyerToggle
) : Initializable {

    override fun initialize() {
        // Both conditions must hold: the toggle enabled and no component yet; otherwise
        // none is created.
        if (pickABuyerToggle.evaluate().isEnabled && FeedbackInputComponent.instance == null) {
            FeedbackInputComponent.instance = FeedbackInputComponent(
                trustConfig,
                trustFeedbackInputConfig
            )
        }
    }
}
