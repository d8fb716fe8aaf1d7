/*
 * Shows a message's pictures full screen, with the message text, date and status read from the
 * launching intent's extras. The date and status go to the presenter for formatting;
 * showMessageDate and showMessageStatus, from the UI interface this activity implements, only put
 * the finished strings into their text views. Images page through a ViewPager, with a thumbnail
 * tab strip when there is more than one. A tap on an image switches between immersive mode and
 * visible bars padded for the system bars. The current page is saved on recreation and takes
 * priority over the intent's selected position.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.viewpager.widget.ViewPager
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.utils.getNavigationBarHeight
import com.fenlelia.messaging.core.common.ui.utils.getNavigationBarLandscapeHeight
import com.fenlelia.messaging.core.common.ui.utils.getStatusBarHeight
import com.fenlelia.messaging.core.conversation.ui.presenters.PictureOpenerPreviewPresenter
import com.google.android.material.tabs.TabLayout
import java.util.Date

class PictureOpenerPreviewActivity : AppCompatActivity(), PictureOpenerPreviewPresenter.PictureOpenerPreviewUi {

    /**
     * Built in a property initializer, so it exists before onCreate runs; the activity is passed
     * as both arguments.
     */
    private val pictureOpenerPreviewPresenter: PictureOpenerPreviewPresenter =
        MessagingUI.objectLocator.providePictureOpenerPreviewPresenter(this, this)

    /**
     * These lazy lookups resolve on first access, so they need the layout set in onCreate first;
     * the !! throws if an id is missing from that layout.
     */
    private val rootViewGroup: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.mc_picture_opener_preview_container)!! }

    private val imageViewPager: ViewPager by lazy { findViewById<ViewPager>(R.id.mc_picture_opener_preview_image_view_pager)!! }

    private val messageTextView: TextView by lazy { findViewById<TextView>(R.id.mc_picture_opener_preview_message_text_text_view)!! }

    private val messageDateTextView: TextView by lazy { findViewById<TextView>(R.id.mc_picture_opener_preview_message_date_text_view)!! }

    private val messageStatusTextView: TextView by lazy { findViewById<TextView>(R.id.mc_picture_opener_preview_message_status_text_view)!! }

    private val actionBarViewGroup: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.mc_picture_opener_preview_action_bar)!! }

    private val infoBarViewGroup: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.mc_picture_opener_preview_message_info_bar)!! }

    private val closeActionImageView: ImageView by lazy { findViewById<ImageView>(R.id.mc_picture_opener_preview_close_image_view)!! }

    private val imageThumbnailsTabLayout: TabLayout by lazy { findViewById<TabLayout>(R.id.mc_picture_opener_preview_tab_layout)!! }

    /**
     * Assigned in initViews and read by the pager callbacks; reading it before then throws.
     */
    private lateinit var imageUriList: List<Uri>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before initViews, because every lazy view is looked up in this layout.
        setContentView(R.layout.mc_picture_opener_preview_activity)

        initViews(savedInstanceState)
    }

    private fun initViews(savedInstanceState: Bundle?) {

        messageTextView.movementMethod = ScrollingMovementMethod()

        messageTextView.text = intent.getStringExtra("PICTURE_OPENER_PREVIEW_MESSAGE_TEXT")

        // The intent must carry a Date under this key; a missing extra makes the non-null cast
        // throw.
        pictureOpenerPreviewPresenter.transformMessageDateToString(intent.getSerializableExtra("PICTURE_OPENER_PREVIEW_MESSAGE_DATE") as Date)

        // A missing status extra is passed on as 0.
        pictureOpenerPreviewPresenter.transformMessageStatusToString(this, intent.getIntExtra("PICTURE_OPENER_PREVIEW_MESSAGE_STATUS", 0))

        closeActionImageView.setOnClickListener { finish() }

        // A missing text extra leaves the view empty, so it is hidden instead of taking space.
        if (messageTextView.text.isEmpty())
            messageTextView.visibility = View.GONE

        // A missing list becomes an empty list, so the pager simply has no pages.
        imageUriList = intent.getParcelableArrayListExtra<Uri>("PICTURE_OPENER_PREVIEW_IMAGE_LIST") ?: listOf()

        // Paging is only toggled when there is more than one image; a tap toggles the system UI
        imageViewPager.adapter = ImagePreviewPagerAdapter(
            this,
            imageUriList,
            { isLoading -> if (imageUriList.size > 1) imageViewPager.isEnabled = !isLoading },
            { toggleSystemUI() }
        )

        // Show thumbnails if there is more than one image
        if (imageUriList.size > 1) {
            imageThumbnailsTabLayout.visibility = View.VISIBLE
            // With a ViewPager attached, the TabLayout makes one tab per adapter page, so tabCount
            // below matches the image count.
            imageThumbnailsTabLayout.setupWithViewPager(imageViewPager, true)

            // Set a thumbnail view on each tab
            for (i in 0 until imageThumbnailsTabLayout.tabCount) {
                imageThumbnailsTabLayout.getTabAt(i)?.apply {
                    // The cast holds because the adapter was set just above; the tab's selected
                    // state is passed so the thumbnail can be drawn for it.
                    customView = (imageViewPager.adapter as ImagePreviewPagerAdapter).getTabView(i, isSelected)

                    customView?.let { view ->
                        val size = view.resources.getDimensionPixelSize(R.dimen.mc_picture_opener_preview_image_thumbnail_size)
                        // Width and height use the same dimension, so each thumbnail is square,
                        // with equal padding on all four sides.
                        view.layoutParams.height = size
                        view.layoutParams.width = size
                        val padding = view.resources.getDimensionPixelSize(R.dimen.mc_picture_opener_preview_image_thumbnail_padding)
                        view.setPadding(padding, padding, padding, padding)
                    }
                }
            }
        }

        // Restore the saved position, otherwise open at the selected position
        imageViewPager.currentItem = savedInstanceState?.getInt("IMAGE_LIST_CURRENT_ITEM_KEY")
            ?: (intent.getIntExtra(
                "PICTURE_OPENER_PREVIEW_IMAGE_LIST_SELECTED_POSITION",
                0
            ))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // initViews reads this key back first, so after recreation the pager reopens on this page
        // rather than the intent's.
        outState.putInt("IMAGE_LIST_CURRENT_ITEM_KEY", imageViewPager.currentItem)
        super.onSaveInstanceState(outState)
    }

    override fun showMessageDate(date: String) {
        // The formatted date is parsed as HTML, so any markup in it appears as styled text rather
        // than raw tags.
        messageDateTextView.text = HtmlCompat.fromHtml(date, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun showMessageStatus(status: String) {
        messageStatusTextView.text = status
    }

    private fun toggleSystemUI() {

        // Bars come back only when both are hidden; if just one is gone, a tap hides both.
        if (infoBarViewGroup.visibility == View.GONE && actionBarViewGroup.visibility == View.GONE)
            showSystemUI()
        else
            hideSystemUI()
    }

    private fun hideSystemUI() {

        infoBarViewGroup.visibility = View.GONE
        actionBarViewGroup.visibility = View.GONE
        // The layout flags keep content drawn behind the bars; HIDE_NAVIGATION and FULLSCREEN hide
        // them, and IMMERSIVE keeps them hidden until the user swipes in from an edge.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)

        // With no bars on screen, nothing needs to be kept clear.
        rootViewGroup.setPadding(0, 0, 0, 0)
    }

    private fun showSystemUI() {

        infoBarViewGroup.visibility = View.VISIBLE
        actionBarViewGroup.visibility = View.VISIBLE
        // The LAYOUT flags are kept, so content still sits under the bars and the padding below
        // keeps it clear of them.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_VISIBLE
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        // In portrait the navigation bar is padded at the bottom, in landscape at the right:
        // portrait gives top = status bar height, right = 0, bottom = navigation bar height.
        rootViewGroup.setPadding(
            0,
            getStatusBarHeight(),
            if (isPortrait) 0 else getNavigationBarLandscapeHeight(),
            if (isPortrait) getNavigationBarHeight() else 0
        )
    }
}
