/*
 * Displays the links layout for an external service and forwards block events through a relay. It
 * relies on ExternalServiceView for the lifecycle and the launcher, and it declares its own
 * injected providers for content, campaigns, surveys, ads and toggles.
 */
package it.subito.external.services.impl.links

import ads.AdsProvider

import blockevents.BlockEvent
import blockevents.BlockEventRelay
import blockevents.BlockEventSource

import campaigns.CampaignsProvider

import content.ContentSource

import delegates.BlockDelegate

import binding.bind
import providers.ValueProvider

import android.content.Context
import android.util.AttributeSet

import it.subito.external.services.impl.ExternalServiceView
import it.subito.external.services.impl.R
import it.subito.survey.api.SurveyManager
import it.subito.toggles.api.adv.AdvFeatureToggles
import it.subito.toggles.api.adv.AdvToggles

import javax.inject.Inject

class LinksView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ExternalServiceView(context, attrs, defStyleAttr), BlockEventSource {

    /**
     * Dependencies are filled in by bind in the init block, so they are unavailable before
     * construction finishes.
     */
    @Inject
    internal lateinit var contentProvider: ContentSource

    @Inject
    lateinit var blockDelegate: BlockDelegate

    @Inject
    internal lateinit var campaignsProvider: CampaignsProvider

    @Inject
    lateinit var surveyProvider: ValueProvider<SurveyManager>

    @Inject
    lateinit var toggles: AdvFeatureToggles

    @Inject
    lateinit var adsProvider: AdsProvider

    @Inject
    lateinit var advToggles: AdvToggles

    /**
     * The relay holds the listener and forwards each handled event to it, so the view itself
     * stores no listener.
     */
    private val blockEventRelay = BlockEventRelay()

    /**
     * The superclass init has already called bind, so this one runs again for this class before
     * the layout is inflated into the view as its parent.
     */
    init {
        bind(this)
        inflate(context, R.layout.view_external_service_links, this)
    }

    /**
     * Events are passed on unchanged; what happens to them depends on the listener set below.
     */
    override fun handleBlockEvent(blockEvent: BlockEvent) {
        blockEventRelay.handleBlockEvent(blockEvent)
    }

    /**
     * Setting a listener goes to the same relay that handleBlockEvent uses, linking incoming
     * events to this listener.
     */
    override fun setBlockEventListener(listener: (BlockEvent) -> Unit) {
        blockEventRelay.setBlockEventListener(listener)
    }
}
