/*
 * Displays the details of a shop passed in the launching intent: description, photo gallery,
 * website notes, phone, referents, map and weekly opening hours. onCreate binds the views, wraps
 * the Shop extra in ShopInfo, and uses its has-checks to show or hide each section. Referent and
 * schedule rows are inflated and inserted into one container directly after their section titles.
 * Tapping a gallery photo opens a gallery screen for a result, and the returned position scrolls
 * the strip back to the photo last viewed.
 */
package it.subito.shops.impl.info

import ad.navigation.AdIntentFactory
import ad.navigation.GalleryImage
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logs
import app.shops.CompanyReferentInfo
import app.shops.ShopInfo
import app.ui.navigation2.DimensionUtils
import app.ui3.getFontBold
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import decor.SpacingItemDecoration
import it.subito.map.impl.MapFragmentFactory
import it.subito.shops.api.models.Shop
import logging2.AndroidInjection
import java.util.Locale
import javax.inject.Inject

open class ShopInfoActivity : AppCompatActivity(), ShopGalleryAdapter.ItemClickListener {

    /**
     * Set in onCreate from the intent's Shop extra; the click and result callbacks read it, so
     * they rely on onCreate having run.
     */
    private lateinit var shopInfo: ShopInfo

    private lateinit var descriptionView: ExpandableTextView
    private lateinit var galleryView: RecyclerView
    private lateinit var subtitleView: TextView
    private lateinit var websiteView: TextView
    private lateinit var sectionTitleView: TextView
    private lateinit var contactLabelView: TextView
    private lateinit var contactView: TextView
    private lateinit var mapContainer: ViewGroup
    private lateinit var scheduleTitleView: TextView
    private lateinit var toolbar: Toolbar
    private lateinit var referentsContainer: ViewGroup

    @Inject
    internal lateinit var galleryIntentFactory: AdIntentFactory

    @Inject
    internal lateinit var mapFragmentFactory: MapFragmentFactory

    /**
     * Every tag becomes a URL gallery image, so positions in the gallery match positions in the
     * adapter, which is fed the same tags.
     */
    override fun onItemClicked(position: Int) {
        val images = shopInfo.tags
            .mapTo(ArrayList<GalleryImage>()) { GalleryImage.UrlGalleryImage(it) }

        // Request code 0 is the one onActivityResult checks, and the scene transition animates
        // into the gallery.
        ActivityCompat.startActivityForResult(
            this,
            galleryIntentFactory.createIntent(
                images,
                position,
                null,
                R.drawable._default_ic_no_photo,
                null,
                null
            ),
            0,
            ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when {
            (requestCode == 0 && resultCode == Activity.RESULT_OK) -> {
                // The gallery returns the last viewed position, and DEFAULT_INDEX (0) is used when
                // the extra is absent. A null intent with RESULT_OK would throw here.
                val index = intent!!.getIntExtra("arg.gallery.position", DEFAULT_INDEX)
                galleryView.scrollToPosition(index)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so the injected factories are set before the
        // superclass restores state.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_info)

        descriptionView = ActivityCompat.requireViewById(this, R.id.shopinfo_description)
        galleryView = ActivityCompat.requireViewById(this, R.id.shopinfo_photos_list)
        subtitleView = ActivityCompat.requireViewById(this, R.id.shopinfo_website_notes)
        websiteView = ActivityCompat.requireViewById(this, R.id.shopinfo_website_link)
        sectionTitleView = ActivityCompat.requireViewById(this, R.id.shopinfo_referents_title)
        contactLabelView = ActivityCompat.requireViewById(this, R.id.shopinfo_phone_label)
        contactView = ActivityCompat.requireViewById(this, R.id.shopinfo_phone)
        mapContainer = ActivityCompat.requireViewById(this, R.id.shopinfo_map_container)
        scheduleTitleView = ActivityCompat.requireViewById(this, R.id.shopinfo_schedule_hours)
        toolbar = ActivityCompat.requireViewById(this, R.id.shopinfo_toolbar)
        referentsContainer = ActivityCompat.requireViewById(this, R.id.shopinfo_container)

        // The Shop parcelable under the "shop" key is required input, and every visibility check
        // below derives from the resulting ShopInfo.
        shopInfo = ShopInfo(this, intent.getParcelableExtra<Shop>("shop"))

        descriptionView.isVisible = shopInfo.hasDescription()
        descriptionView.setFullText(shopInfo.description)
        galleryView.isVisible = shopInfo.hasTags()
        subtitleView.isVisible = shopInfo.hasNotes()
        // The link shows the notes text and shares its visibility with the subtitle; openWebsite
        // later reads this same text as the URL.
        websiteView.isVisible = shopInfo.hasNotes()
        websiteView.text = shopInfo.notes
        sectionTitleView.isVisible = shopInfo.hasReferents()
        contactLabelView.isVisible = shopInfo.hasPhone()
        contactView.isVisible = shopInfo.hasPhone()
        contactView.text = shopInfo.phone
        mapContainer.isVisible = shopInfo.hasLocation()
        scheduleTitleView.isVisible = shopInfo.hasOpeningHours()

        // A horizontal strip with xsmall spacing; the adapter reports clicks back to this activity
        // through onItemClicked.
        galleryView.layoutManager = LinearLayoutManager(this@ShopInfoActivity, RecyclerView.HORIZONTAL, false)
        galleryView.addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.size_xsmall)))
        val adapter = ShopGalleryAdapter(this)
        adapter.setImages(shopInfo.tags)
        galleryView.adapter = adapter

        websiteView.setOnClickListener { openWebsite(this) }

        // Rows go right after the referents title, and incrementing the index after each addView
        // keeps them in list order. For example, a title at index 4 puts three referents at 5, 6
        // and 7.
        var insertionPoint = referentsContainer.indexOfChild(sectionTitleView) + 1
        if (shopInfo.hasReferents()) {
            shopInfo.referents.forEachIndexed { index, referent ->
                val referentView = layoutInflater.inflate(R.layout.shopinfo_referent_item, referentsContainer, false)
                val referentName = ViewCompat.requireViewById<TextView>(referentView, R.id.shopinfo_referent_name)
                val referentJobTitle = ViewCompat.requireViewById<TextView>(referentView, R.id.shopinfo_referent_jobtitle)
                val referentPhoto = ViewCompat.requireViewById<ImageView>(referentView, R.id.shopinfo_referent_photo)
                val referentInfo = CompanyReferentInfo(referent)
                referentName.text = referent.name
                // The job title is shown only when CompanyReferentInfo reports contact data for
                // the referent.
                if (referentInfo.hasContact()) {
                    referentJobTitle.text = referent.jobTitle
                    referentJobTitle.isVisible = true
                } else {
                    referentJobTitle.isVisible = false
                }

                if (index == 0) {
                    // the first referent below the header gets its own top padding
                    referentView.setPadding(referentView.paddingLeft, resources.getDimensionPixelSize(R.dimen.size_small),
                        referentView.paddingRight, referentView.paddingBottom)
                } else {
                    // Later referents get the smaller xtiny top padding, keeping them close to the
                    // row above.
                    referentView.setPadding(referentView.paddingLeft, resources.getDimensionPixelSize(R.dimen.size_xtiny),
                        referentView.paddingRight, referentView.paddingBottom)
                }
                // The medium dimension is the avatar diameter. The bitmap is center-cropped to
                // that square size and handed to CircleImageTarget with this diameter and a 1 dp
                // border in the broken_homes color. The large avatar drawable covers both loading
                // and failure.
                val diameter = resources.getDimensionPixelSize(R.dimen.size_medium).toFloat()
                Glide
                    .with(this)
                    .asBitmap()
                    .load(referentInfo.name)
                    .apply(RequestOptions().placeholder(R.drawable.ic_avatar_large).error(R.drawable.ic_avatar_large).override(diameter.toInt(), diameter.toInt()).centerCrop())
                    .into(
                        CircleImageTarget.Builder().apply {
                            setImageView(referentPhoto)
                            setDiameter(diameter)
                            setBorderColor(ContextCompat.getColor(applicationContext, R.color.broken_homes))
                            setBorderWidth(DimensionUtils.dpToPx(applicationContext, 1.0f))
                        }.build()
                    )
                referentPhoto.contentDescription = getString(R.string.shop_referent_image_contentdescription, referent.name)
                // Post-increment inserts at the current point, then moves the point one past the
                // new row.
                referentsContainer.addView(referentView, insertionPoint++)
            }
        }

        // Added only on a fresh start: after recreation the fragment manager restores the map
        // fragment itself, so adding it again would stack a second one.
        if (savedInstanceState == null && shopInfo.hasLocation()) {
            val fragment = mapFragmentFactory.newInstance(shopInfo.mapPosition, shopInfo.zoomLevel, false, true)
            supportFragmentManager
                .beginTransaction()
                .add(R.id.shopinfo_map_container, fragment)
                .commit()
        }

        if (shopInfo.hasOpeningHours()) {
            // The insertion point is recomputed from the schedule title's current index, so it
            // already accounts for referent rows inserted above.
            insertionPoint = referentsContainer.indexOfChild(scheduleTitleView) + 1
            // One row per day index, 0 to 6; ShopInfo supplies each day's name and hours text.
            for (i in 0 until 7) {
                val scheduleView = layoutInflater.inflate(R.layout.shopinfo_schedule_item, referentsContainer, false)
                val scheduleDay = ViewCompat.requireViewById<TextView>(scheduleView, R.id.shopinfo_schedule_day)
                val scheduleHours = ViewCompat.requireViewById<TextView>(scheduleView, R.id.shopinfo_schedule_hours)
                scheduleDay.text = shopInfo.getDayName(i)
                scheduleHours.text = shopInfo.getOpeningHours(i)
                // Today's row is activated, so state-based styling applies, and is also set in
                // bold.
                if (shopInfo.isToday(i)) {
                    scheduleDay.isActivated = true
                    scheduleHours.isActivated = true
                    scheduleDay.typeface = scheduleDay.context.getFontBold()
                    scheduleHours.typeface = scheduleHours.context.getFontBold()
                }
                referentsContainer.addView(scheduleView, insertionPoint++)
            }
        }

        // The toolbar becomes the action bar, with a cross icon that closes the screen.
        toolbar.run {
            setSupportActionBar(this)
            setNavigationIcon(R.drawable.ic_cross)
            setNavigationOnClickListener { finish() }
        }
    }

    companion object {

        /**
         * Fallback gallery position when the result carries none.
         */
        const val DEFAULT_INDEX = 0

        private fun openWebsite(ctx: ShopInfoActivity) {
            var url = ctx.websiteView.text.toString()
            if (!url.startsWith("http://", ignoreCase = true) && !url.startsWith("https://", ignoreCase = true)) {
                url = "http://$url"
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // The browser is launched only when some activity can handle the view intent, and any
            // failure starting it is logged instead of propagating.
            val resolvedActivity = intent.resolveActivity(ctx.packageManager)
            if (resolvedActivity != null) {
                try {
                    ctx.startActivity(intent)
                } catch (e: Exception) {
                    Logs.error(e)
                }
            }
        }
    }
}
