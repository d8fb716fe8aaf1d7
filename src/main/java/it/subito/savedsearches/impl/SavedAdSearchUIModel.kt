/*
 * Wraps one saved search with the values a row needs: ad-type visibility, the ads delta and an
 * optional notification channel setting.
 */
package it.subito.savedsearches.impl

import badge.counter.SavedAdSearch
import app.notifications.settings.NotificationChannelSetting

internal data class SavedAdSearchUIModel(
    val savedAdSearch: SavedAdSearch,
    val isAdTypeVisible: Boolean,
    val adsDelta: Int,
    val notificationChannelSetting: NotificationChannelSetting?,
)
