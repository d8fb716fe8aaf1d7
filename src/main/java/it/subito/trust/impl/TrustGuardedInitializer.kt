package it.subito.trust.impl

import com.fenlelia.trust.common.core.config.j_2
import com.fenlelia.trust.feedback.input.config.k_2
import com.fenlelia.trust.feedback.input.config.l_2
import di.factories.PickABuyerToggle
import app.init.Initializable

class TrustGuardedInitializer(
    private val trustConfig: j_2,
    private val trustFeedbackInputConfig: k_2,
    private val pickABuyerToggle: PickABuyerToggle
) : Initializable {

    override fun initialize() {
        // Both conditions must hold: the toggle enabled and l_2.a() returning null; otherwise
        // l_2.b is skipped.
        if (pickABuyerToggle.evaluate().isEnabled && l_2.a() == null) {
            l_2.b(
                l_2(
                    trustConfig,
                    trustFeedbackInputConfig
                ),
            )
        }
    }
}
