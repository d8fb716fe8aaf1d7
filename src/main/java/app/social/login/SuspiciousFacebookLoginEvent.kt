/*
 * Builds a tracking tech event reporting a Facebook login with the given package name. init
 * creates the TechMetric with a fixed name and one packageNameApps dimension and wraps it once, so
 * getEvent returns the same instance.
 */
package app.social.login

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TechEvent
import com.oblera.shared.events.schema.objects.TechMetric

class SuspiciousFacebookLoginEvent(packageName: String) : TrackerEventBase() {
    private val event: TechEvent

    init {
        val metric = TechMetric("subito", "suspiciousAppsFacebookLogin")
        metric.name = "Event to detect suspicious login with facebook provider"
        metric.dimensions = listOf(
            TechMetric.Dimension("packageNameApps", packageName)
        )
        event = TechEvent(metric)
    }

    override fun getEvent(): BaseRoutableEvent = event
}
