package it.subito.trust.impl

import com.fenlelia.trust.common.core.config.j_2
import com.fenlelia.trust.feedback.input.config.k_2
import com.fenlelia.trust.feedback.input.config.l_2
import di.factories.PickABuyerToggle
import app.init.Initializable

class TrustBasicInitializer(
    private val trustConfig: j_2,
    private val trustFeedbackInputConfig: k_2,
    private val pickABuyerToggle: PickABuyerToggle
) : Initializable {
    override fun initialize() {
        // Calls l_2.b only when the toggle is enabled; unlike TrustGuardedInitializer, it does not
        // check l_2.a() first.
        if (pickABuyerToggle.evaluate().isEnabled) {
            l_2.b(
                l_2(
                    trustConfig,
                    trustFeedbackInputConfig
                ),
            )
        }
    }
}
