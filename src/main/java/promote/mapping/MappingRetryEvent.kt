package promote.mapping

import app.analytics.events.TechMetricEvent

/**
 * The tech event tracked when the promote page fails to load and shows its retry page.
 */
object MappingRetryEvent : TechMetricEvent("promote-page-error", "promote page error")
