/*
 * Rebuilds a saved search UI model with the same item, checked flag and count, and puts the
 * constructor's notification channel setting in fourth position.
 */
package it.subito.savedsearches.impl

import app.notifications.settings.NotificationChannelSetting

internal class SavedSearchTransform(
    private val filter: NotificationChannelSetting
) : (SavedAdSearchUIModel) -> SavedAdSearchUIModel {
    override fun invoke(model: SavedAdSearchUIModel): SavedAdSearchUIModel {
        val (savedAdSearchItem, isChecked, count) = model
        return SavedAdSearchUIModel(savedAdSearchItem, isChecked, count, filter)
    }
}
