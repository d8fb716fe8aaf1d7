/*
 * Converts a campaign received from the server into the app's Campaign domain object. Timestamps
 * are normalised and parsed into Date, server strings for status, page, position, platform and
 * layout type are looked up in their enums, and optional lists become empty lists rather than
 * null. When agency is absent it falls back to the advertiser, and banner and modal content is
 * copied field by field.
 */
package campaigns.network

import ads2.AdType
import ads2.Category2
import app.branotix.Banner
import app.branotix.Campaign
import app.branotix.CampaignSettings
import app.branotix.Filter
import app.branotix.Info
import app.branotix.Metadata
import app.branotix.TouchPoint
import it.subito.campaigns.api.models.Layout
import it.subito.campaigns.api.models.Modal
import it.subito.campaigns.api.models.Step
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// Date parsing util

// Drops the colon from the UTC offset so that the "ZZZZZ" pattern can parse it
private val OFFSET_REGEX = Regex("([\\+|-]\\d*\\.{0,1}\\d+):(\\d\\d$)")

private fun String?.parseDate(): Date? {
    return if (this.isNullOrEmpty()) {
        null
    } else {
        // A fresh formatter is built on each call, so no SimpleDateFormat instance is shared
        // between threads.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US).apply {
            // The offset parsed from the text fixes the instant; GMT is only the formatter's
            // default zone.
            timeZone = TimeZone.getTimeZone("GMT")
        }.parse(OFFSET_REGEX.replace(this, "$1$2"))
    }
}

// The enums' values from the server's strings; an unknown string is UNKNOWN

private fun Campaign.Status.Companion.fromValue(value: String) =
    Campaign.Status.entries.firstOrNull { it.value == value } ?: Campaign.Status.UNKNOWN

/**
 * Matching is exact and case-sensitive, and if two entries shared a value, the first declared one
 * would win.
 */
private fun TouchPoint.Page.Companion.fromValue(value: String) =
    TouchPoint.Page.entries.firstOrNull { it.value == value } ?: TouchPoint.Page.UNKNOWN

private fun TouchPoint.Position.Companion.fromValue(value: String) =
    TouchPoint.Position.entries.firstOrNull { it.value == value } ?: TouchPoint.Position.UNKNOWN

private fun Metadata.Platform.Companion.fromValue(value: String) =
    Metadata.Platform.entries.firstOrNull { it.value == value } ?: Metadata.Platform.UNKNOWN

private fun Layout.Type.Companion.fromValue(value: String) =
    Layout.Type.entries.firstOrNull { it.value == value } ?: Layout.Type.UNKNOWN

// Domain mapping

internal fun CampaignNetworkModel.toDomain(): Campaign = Campaign(
    id = id,
    name = name,
    pulseId = pulseId,
    surveyIdAndroid = surveyIdAndroid,
    startedAt = startedAt.parseDate(),
    endedAt = endedAt.parseDate(),
    status = Campaign.Status.fromValue(status),
    touchPoint = TouchPoint(
        page = TouchPoint.Page.fromValue(touchPoint.page),
        position = TouchPoint.Position.fromValue(touchPoint.position),
    ),
    metadata = Metadata(
        categories = metadata.categories?.map {
            Category2.fromId(it)
        } ?: emptyList(),
        adTypes = metadata.adTypes?.map {
            AdType.fromId(it)
        } ?: emptyList(),
        townsIds = metadata.geo?.towns?.map {
            // Only each element's key is kept, for towns here and for cities and regions below.
            it.key
        } ?: emptyList(),
        citiesIds = metadata.geo?.cities?.map {
            it.key
        } ?: emptyList(),
        regionsIds = metadata.geo?.regions?.map {
            it.key
        } ?: emptyList(),
        advertiserIds = metadata.advertiserIds ?: emptyList(),
        disableAdvertiserIds = metadata.disableAdvertiserIds ?: emptyList(),
        keywords = metadata.keywords ?: emptyList(),
        properties = metadata.properties?.map {
            // Unrecognised platform strings stay in the list as UNKNOWN entries rather than being
            // dropped.
            Metadata.Platform.fromValue(it)
        } ?: emptyList(),
        settings = metadata.settings?.let {
            // Settings that are present but have no custom filters still give a CampaignSettings,
            // holding a null Android version; settings that are absent give null.
            CampaignSettings(it.customFilters?.appVersionAndroid)
        },
    ),
    filters = filters?.map {
        // A filter whose values are missing keeps its key with an empty value list.
        Filter(it.key, it.values.orEmpty())
    } ?: emptyList(),
    layout = Layout(
        type = layout.type?.let {
            // A missing type and an unrecognised type both end up as UNKNOWN.
            Layout.Type.fromValue(it)
        } ?: Layout.Type.UNKNOWN,
        item = layout.item?.let { item ->
            Banner(
                action = item.action,
                description = item.description,
                imageUrl = item.imageUrl,
                title = item.title,
                url = item.url,
            )
        },
        modal = layout.modal?.let { modal ->
            Modal(
                action = modal.action,
                imageUrl = modal.imageUrl,
                notes = modal.notes,
                steps = modal.steps.map {
                    // Steps keep the server's order, and each index is copied as sent rather than
                    // recomputed from position.
                    Step(
                        index = it.index,
                        text = it.text,
                    )
                },
                title = modal.title,
                subtitle = modal.subtitle,
            )
        },
    ),
    trackingPixelUrl = trackingPixelUrl,
    info = Info(
        advertiser = advertiser,
        agency = agency ?: advertiser,
    ),
)
