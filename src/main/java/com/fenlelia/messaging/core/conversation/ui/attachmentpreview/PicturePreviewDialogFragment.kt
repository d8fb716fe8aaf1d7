/*
 * Shows a dialog previewing pictures taken from an Intent passed in the arguments. The user can
 * page through the pictures, delete them, type a message and send. onCreate fills pictureUriList
 * from that intent, or restores it from saved state. onCreateDialog builds the views through
 * showImage, and loadViewPagerAndTabLayout rebuilds the pager and thumbnail tabs after each
 * deletion. On send, the remaining list is put back into the same intent and passed with the typed
 * text to the parent fragment, which must implement AttachmentPreviewListener.
 */
package com.fenlelia.messaging.core.conversation.ui.attachmentpreview

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.base.view.KeyboardAwareConstraintLayout
import com.fenlelia.messaging.core.conversation.ui.ImagePreviewPagerAdapter
import com.fenlelia.messaging.core.conversation.ui.views.BaseKeyboardAnimator
import com.fenlelia.messaging.core.conversation.ui.views.SimpleKeyboardAnimator
import com.google.android.material.tabs.TabLayout

class PicturePreviewDialogFragment : DialogFragment() {

    /**
     * Set in onAttach by casting parentFragment; a failed cast is rethrown with a message naming
     * the required interface.
     */
    private lateinit var conversationFragment: AttachmentPreviewListener

    /**
     * The single list shared by the pager adapter, the delete and send handlers and the keyboard
     * listener; it is written to saved state so deletions survive recreation.
     */
    var pictureUriList: ArrayList<Uri> = arrayListOf()

    /**
     * Read from the arguments; the same instance is filled with the final URI list and returned on
     * send.
     */
    private var data: Intent? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            conversationFragment = parentFragment as AttachmentPreviewListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Calling fragment must implement AttachmentPreviewListener interface")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            data = getParcelable(ATTACHMENT_PREVIEW_DATA_INTENT)
            // After recreation the saved list wins over the intent, so pictures already deleted do
            // not come back.
            if (savedInstanceState != null) {
                pictureUriList =
                    savedInstanceState.getParcelableArrayList<Uri>(PICTURE_PREVIEW_URI_LIST) ?: arrayListOf()
            } else {
                data?.also {
                    // Multi-selection clipData takes precedence over the intent's single data URI
                    // and is capped at the limit; for example, 14 clip items keep only the first
                    // 10.
                    it.clipData?.also { clipData ->
                        for (i in 0 until clipData.itemCount.coerceAtMost(MAX_PICTURE_IMAGE_UPLOAD_COUNT)) {
                            pictureUriList.add(clipData.getItemAt(i).uri)
                        }
                    } ?: it.data?.also { uri ->
                        pictureUriList.add(uri)
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context
        val activity = activity
        val data = data
        // Falls back to a plain default dialog when the fragment is detached or no intent was
        // given.
        return if (context == null || activity == null || data == null) {
            super.onCreateDialog(savedInstanceState)
        } else {
            showImage(context, activity, data)
        }
    }

    private fun loadViewPagerAndTabLayout(
        viewPager: ViewPager,
        tabLayout: TabLayout,
        deleteButton: ImageView,
        exceedLimitNotice: TextView
    ) {
        // A new adapter is built each time over the shared list, so the pager shows its current
        // contents.
        viewPager.adapter = context?.let {
            ImagePreviewPagerAdapter(it, pictureUriList)
        }
        // Because onCreate caps the list at the maximum, a size equal to the maximum is the case
        // where the limit notice is shown, filled with the size and the maximum.
        when (pictureUriList.size) {
            // Reached when the last picture is deleted or the intent carried none, which closes
            // the dialog.
            0 -> dismiss()
            MAX_PICTURE_IMAGE_UPLOAD_COUNT -> {
                exceedLimitNotice.text =
                    context?.getString(R.string.mc_picture_preview_image_exceed_limit, pictureUriList.size, MAX_PICTURE_IMAGE_UPLOAD_COUNT)

                exceedLimitNotice.visibility = View.VISIBLE
                initTabLayout(viewPager, tabLayout)
            }
            // A single picture needs no thumbnails, and hiding the delete button means this path
            // cannot empty the list.
            1 -> {
                tabLayout.visibility = View.GONE
                deleteButton.visibility = View.GONE
                exceedLimitNotice.visibility = View.GONE
            }
            else -> {
                exceedLimitNotice.visibility = View.GONE
                initTabLayout(viewPager, tabLayout)
            }
        }
    }

    private fun removeItem(
        viewPager: ViewPager,
        tabLayout: TabLayout,
        deleteButton: ImageView,
        exceedLimitNotice: TextView
    ) {
        // Removes the page currently on screen; the adapter is cleared before the reload so the
        // pager re-reads the shorter list.
        pictureUriList.removeAt(viewPager.currentItem)
        viewPager.adapter = null
        loadViewPagerAndTabLayout(viewPager, tabLayout, deleteButton, exceedLimitNotice)
    }

    private fun initTabLayout(viewPager: ViewPager, tabLayout: TabLayout) {
        // Rebuilds one tab per adapter page, so tab indices match list indices in the loop below.
        tabLayout.setupWithViewPager(viewPager, true)
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            if (tab != null) {
                // Replaces the default tab with the adapter's thumbnail view, which gets the tab's
                // selection state.
                tab.customView = (viewPager.adapter as ImagePreviewPagerAdapter).getTabView(i, tab.isSelected)

                // Tabs for which getTabView returned null keep no custom view and are not resized.
                val tabView = tab.customView ?: continue
                tabView.layoutParams.apply {
                    val defaultThumbnailSize = tabView.resources.getDimensionPixelSize(
                        R.dimen.mc_picture_preview_image_thumbnail_size
                    )
                    height = defaultThumbnailSize
                    width = defaultThumbnailSize
                }
                val defaultTabThumbnailPadding = tabView.resources.getDimensionPixelSize(
                    R.dimen.mc_picture_preview_image_thumbnail_padding
                )
                tabView.setPadding(
                    defaultTabThumbnailPadding,
                    defaultTabThumbnailPadding,
                    defaultTabThumbnailPadding,
                    defaultTabThumbnailPadding
                )
            }
        }
    }

    private fun showImage(context: Context, activity: FragmentActivity, data: Intent): Dialog {
        // Back presses and outside touches do nothing; only cancel, send or deleting the last
        // picture closes the dialog.
        setCancelable(false)
        val dialog = object : Dialog(context, R.style.mcAttachmentPreviewDialog) {}
        val inflate = activity.layoutInflater.inflate(R.layout.mc_picture_preview, null)
        val keyboardAwareRelativeLayout = inflate.findViewById<View>(R.id.mc_picture_preview_keyboard_aware_relative_layout) as KeyboardAwareConstraintLayout
        val cancelButton = inflate.findViewById<View>(R.id.mc_picture_preview_cancel_button) as ImageView
        val deleteButton = inflate.findViewById<View>(R.id.mc_picture_preview_delete_button) as ImageView
        val sendButton = inflate.findViewById<View>(R.id.mc_picture_preview_send_button) as ImageButton
        val messageView = inflate.findViewById<View>(R.id.mc_picture_preview_message_text) as EditText
        val imagePreviewViewPager = inflate.findViewById<View>(R.id.mc_picture_preview_view_pager) as ViewPager
        val imagePreviewTabLayout = inflate.findViewById<View>(R.id.mc_picture_preview_tab_layout) as TabLayout
        val exceedLimitNotice = inflate.findViewById<View>(R.id.mc_picture_preview_exceed_limit_text) as TextView

        loadViewPagerAndTabLayout(
            imagePreviewViewPager,
            imagePreviewTabLayout,
            deleteButton,
            exceedLimitNotice
        )

        cancelButton.setOnClickListener { dismiss() }
        deleteButton.setOnClickListener {
            removeItem(imagePreviewViewPager, imagePreviewTabLayout, deleteButton, exceedLimitNotice)
        }
        sendButton.setOnClickListener {
            // The list sent is the one left after deletions, not the original selection.
            data.putParcelableArrayListExtra(PICTURE_PREVIEW_DATA_URI_LIST, pictureUriList)
            // The listener is called before dismiss, while the fragment is still attached.
            conversationFragment.onAttachmentConfirmed(messageView.text.toString(), data)

            dismiss()
        }

        // Hide the thumbnails while the keyboard is shown
        keyboardAwareRelativeLayout.addListener { isKeyboardVisible ->
            when {
                isKeyboardVisible -> imagePreviewTabLayout.visibility = View.GONE
                // When the keyboard closes, thumbnails come back only if there are at least two
                // pictures, matching the visibility loadViewPagerAndTabLayout would set.
                pictureUriList.size > 1 -> imagePreviewTabLayout.visibility = View.VISIBLE
            }
        }

        dialog.window?.also { window ->
            val animator: BaseKeyboardAnimator by lazy(LazyThreadSafetyMode.NONE) { SimpleKeyboardAnimator(window) }
            // Reading the lazy value here creates the animator at once, bound to this dialog's
            // window.
            animator.start()
        }

        dialog.setContentView(inflate)
        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the possibly shortened list so onCreate can restore it instead of re-reading the
        // intent.
        outState.putParcelableArrayList(PICTURE_PREVIEW_URI_LIST, pictureUriList)
        super.onSaveInstanceState(outState)
    }

    companion object {

        private const val ATTACHMENT_PREVIEW_DATA_INTENT = "ATTACHMENT_PREVIEW_DATA_INTENT"
        private const val PICTURE_PREVIEW_URI_LIST = "PICTURE_PREVIEW_URI_LIST"
        private const val PICTURE_PREVIEW_DATA_URI_LIST = "PICTURE_PREVIEW_DATA_URI_LIST"
        /**
         * Limit used both to cap the URIs read from clipData and to decide when the limit notice
         * appears.
         */
        private const val MAX_PICTURE_IMAGE_UPLOAD_COUNT = 10

    }
}
