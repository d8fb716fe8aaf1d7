package it.subito.trust.impl

import com.fenlelia.trust.common.core.config.TrustConfig
import com.fenlelia.trust.feedback.input.config.FeedbackInputComponent
import com.fenlelia.trust.feedback.input.config.FeedbackInputConfig
import di.factories.PickABuyerToggle
import app.init.Initializable

class TrustBasicInitializer(
    private val trustConfig: TrustConfig,
    private val trustFeedbackInputConfig: FeedbackInputConfig,
    private val pickABuyerToggle: PickABuyerToggle
) : Initializable {
    override fun initialize() {
        // Creates the component only when the toggle is enabled; unlike TrustGuardedInitializer, it does not
        // check for an existing one first.
        if (pickABuyerToggle.evaluate().isEnabled) {
            FeedbackInputComponent.instance = FeedbackInputComponent(
                trustConfig,
                trustFeedbackInputConfig
            )
        }
    }
}
