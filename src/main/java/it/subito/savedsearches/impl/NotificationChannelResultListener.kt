/*
 * Reads a fragment result holding a ProtoBuf byte array, decodes it into a
 * NotificationChannelSetting and hands the setting to the presenter to save.
 */
package it.subito.savedsearches.impl

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import kotlinx.serialization.protobuf.ProtoBuf
import app.notifications.settings.NotificationChannelSetting

internal class NotificationChannelResultListener(
    private val fragment: SavedSearchesFragment
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        result.getByteArray("notificationChannelResult")?.let {
            val filter: NotificationChannelSetting =
                ProtoBuf.Default.decodeFromByteArray(NotificationChannelSetting.serializer(), it)
            fragment.presenter.saveNotificationChannelSetting(filter)
        }
        // Runs even when the byte array is absent, so the stored result under that request key is
        // removed either way.
        fragment.childFragmentManager.clearFragmentResult("notificationChannelRequest")
    }
}
