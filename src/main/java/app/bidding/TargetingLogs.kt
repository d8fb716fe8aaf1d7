/*
 * Builds the log message that records which integration's bid was set as targeting, with its
 * enrichment text.
 */
package app.bidding

import com.criteo.publisher.logging.LogMessage

internal fun createTargetingMessage(integration: k1.a_2, enrichment: String) =
        LogMessage(message = "$integration bid set as targeting: $enrichment")
