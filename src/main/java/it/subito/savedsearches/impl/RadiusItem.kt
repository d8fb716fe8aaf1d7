/*
 * Declares what the saved searches presenter asks of its screen: switching between empty, error,
 * list and refreshing states, showing or hiding a message or snackbar, and updating a notification
 * channel setting.
 */
package it.subito.savedsearches.impl

import app.notifications.settings.NotificationChannelSetting

/**
 * The saved searches screen as its presenter drives it.
 */
internal interface RadiusItem {
    var presenter: SavedSearchesPresenter

    fun showEmptyState()

    fun showEmptyList()

    fun showError()

    fun showSearches(params: List<SavedAdSearchUIModel>)

    fun showMessage()

    fun hideMessage()

    fun showSnackbarWithAction(duration: Int)

    fun hideRefreshing()

    fun showRefreshing()

    fun updateNotificationChannelSetting(notificationChannelSetting: NotificationChannelSetting)
}
