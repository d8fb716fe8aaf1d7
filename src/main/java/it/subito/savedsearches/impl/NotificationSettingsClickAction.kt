/*
 * Acts as a click handler for saved-search items, opening a bottom sheet that shows the item's
 * notification channel setting inside the fragment's child fragment manager.
 */
package it.subito.savedsearches.impl

import androidx.core.os.bundleOf
import it.subito.savedsearches.impl.dialog.NotificationChannelSettingBottomSheet
import app.notifications.settings.NotificationChannelSetting
import kotlinx.serialization.protobuf.ProtoBuf

internal class NotificationSettingsClickAction(private val fragment: SavedSearchesFragment) :
    (SavedAdSearchUIModel) -> Unit {
    override operator fun invoke(item: SavedAdSearchUIModel) {
        // Items without a setting open no sheet.
        val notificationChannelSetting = item.notificationChannelSetting ?: return
        NotificationChannelSettingBottomSheet().apply {
            // The setting travels as ProtoBuf bytes, so it can only be decoded with the same
            // serializer.
            arguments = bundleOf(
                "key_notification_channel_setting" to
                        ProtoBuf.Default.encodeToByteArray(
                            NotificationChannelSetting.serializer(),
                            notificationChannelSetting
                        )

            )
        }.show(fragment.childFragmentManager, "alert_bottom_sheet")
    }
}
