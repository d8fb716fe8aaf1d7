/*
 * Shows a bottom sheet where the user switches the push and email channels of one notification
 * setting on or off. The setting arrives as ProtoBuf bytes in the fragment arguments and is
 * decoded fresh on every read. onViewCreated copies it into the two switches. A toolbar click or a
 * cancel calls sendResult, which posts a newly encoded setting through the fragment result API
 * only if a switch differs from the original.
 */
package it.subito.savedsearches.impl.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.notifications.settings.NotificationChannelSetting
import kotlinx.serialization.protobuf.ProtoBuf
import app.ui.dialog.BottomSheetExpandListener
import it.subito.common.ui.viewBinding
import app.ui3.argumentLazy
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import it.subito.savedsearches.impl.R
import it.subito.savedsearches.impl.databinding.LayoutSavedSearchesAlertBottomSheetBinding

class NotificationChannelSettingBottomSheet : BottomSheetDialogFragment() {
    private val binding by viewBinding(LayoutSavedSearchesAlertBottomSheetBinding::bind)
    private val settingArgument by argumentLazy<ByteArray>(KEY_NOTIFICATION_CHANNEL_SETTING)
    /**
     * Each read decodes the argument again; the argument must hold a valid encoding, or decoding
     * throws.
     */
    private val setting: NotificationChannelSetting
        get() = ProtoBuf.Default.decodeFromByteArray(NotificationChannelSetting.serializer(), settingArgument)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating through a themed inflater gives the layout the MaterialDialog style whatever
        // the host activity's theme is.
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.AppTheme_MaterialDialog)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        return localInflater.inflate(R.layout.layout_saved_searches_alert_bottom_sheet, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(BottomSheetExpandListener(dialog))
        return dialog
    }

    /**
     * Back press or an outside tap also reports changes, so the user does not need the toolbar for
     * an edit to be saved.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendResult()
    }

    private fun sendResult() {
        // Example: the stored setting has email=true and push=false, and the user turns on the
        // marketing switch. push then differs, and the result carries push=true and email=true
        // with the same resourceId. If nothing changed, no result is posted at all.
        if (binding.notificationsSwitch.isChecked != setting.email ||
            binding.marketingSwitch.isChecked != setting.push
        ) {
            val result: ByteArray = ProtoBuf.Default.encodeToByteArray(
                NotificationChannelSetting.serializer(),
                NotificationChannelSetting(
                    resourceId = setting.resourceId,
                    push = binding.marketingSwitch.isChecked,
                    email = binding.notificationsSwitch.isChecked
                )
            )

            // The receiver listens on NOTIFICATION_CHANNEL_REQUEST and must decode the bytes with
            // the same serializer.
            setFragmentResult(NOTIFICATION_CHANNEL_REQUEST, bundleOf(NOTIFICATION_CHANNEL_RESULT to result))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.notificationsSwitch.isChecked = setting.email
        binding.marketingSwitch.isChecked = setting.push
        // dismiss does not trigger onCancel, so a toolbar close posts the result only once.
        binding.toolbar.setOnClickListener {
            sendResult()
            dismiss()
        }
    }

    companion object {
        const val KEY_NOTIFICATION_CHANNEL_SETTING = "key_notification_channel_setting"
        const val NOTIFICATION_CHANNEL_RESULT = "notificationChannelResult"
        const val NOTIFICATION_CHANNEL_REQUEST = "notificationChannelRequest"
    }
}
