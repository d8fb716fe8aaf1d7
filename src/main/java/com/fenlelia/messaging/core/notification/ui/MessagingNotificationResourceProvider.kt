/*
 * Holds the resources and channel settings used to build messaging notifications, each with a
 * default taken from the module's resources or from platform constants; helpers report whether a
 * notification channel is configured and give its id as a non-null string.
 */
package com.fenlelia.messaging.core.notification.ui

import android.app.NotificationManager.IMPORTANCE_DEFAULT
import android.media.AudioAttributes
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.utils.isNotEmpty

data class MessagingNotificationResourceProvider(
    @DrawableRes
    val notificationLargeIcon: Int = NOT_PROVIDED,
    @DrawableRes
    val notificationSmallIcon: Int = NOT_PROVIDED,
    @StringRes
    val notificationInlineReplyHint: Int = R.string.mc_default_notification_inline_reply_hint,
    val notificationChannelName: String? = null,
    val notificationChannelId: String? = null,
    @ColorRes
    val notificationColor: Int = R.color.mc_push_notification_color,
    @ColorRes
    val notificationChannelColor: Int = NOT_PROVIDED,
    val vibrationChannelEnable: Boolean = true,
    val lightsChannelEnable: Boolean = true,
    @ColorRes
    val lightsColor: Int = R.color.mc_push_notification_lights_color,
    val notificationChannelImportance: Int = IMPORTANCE_DEFAULT,
    val notificationChannelSound: Uri? = null,
    @StringRes
    val notificationDefaultTitle: Int = R.string.mc_default_notification_title,
    @StringRes
    val notificationFailedMessage: Int = R.string.mc_notification_failed_message,
    @StringRes
    val notificationIdErrorSuffix: Int = R.string.mc_notification_id_error_suffix,
    @StringRes
    val notificationErrorContent: Int = R.string.mc_direct_reply_error,
    val notificationPriority: Int = NotificationCompat.PRIORITY_HIGH
) {

  var notificationChannelAudioAttributes: AudioAttributes? = null
    private set

  /**
   * A channel counts as configured only when both the id and the name pass the isNotEmpty check.
   */
  fun hasChannel(): Boolean =
      notificationChannelId.isNotEmpty() && notificationChannelName.isNotEmpty()

  /**
   * Returns the id when it passes the check and an empty string otherwise, so callers always get a
   * non-null value; for example, an id of "chat" stays "chat".
   */
  fun getNotNullNotificationChannelId(): String =
      if (notificationChannelId.isNotEmpty()) notificationChannelId!! else ""

  companion object {
    /**
     * Default value for the drawable and color fields when no resource was supplied.
     */
    const val NOT_PROVIDED = 0
  }
}
