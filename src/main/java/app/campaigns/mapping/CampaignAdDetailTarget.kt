/*
 * A Content subclass used as the ad detail event target, with private fields.
 */
package app.campaigns.mapping

import com.oblera.shared.events.schema.objects.Content

data class CampaignAdDetailTarget(
    private val adId: String,
    private val adPulseCategory: String = "",
) : Content("acme", "", "")
