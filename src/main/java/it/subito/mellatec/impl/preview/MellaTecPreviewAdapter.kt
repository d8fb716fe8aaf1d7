package it.subito.mellatec.impl.preview

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import ads.source.AdView
import ads2.AdImage
import com.bumptech.glide.Glide
import it.subito.R

/**
 * The gallery preview's pages: one photo per image of the ad, then the gallery adv once it has loaded.
 * A tap on a photo hands its position to [onImageClick].
 */
class MellaTecPreviewAdapter(
    val images: List<AdImage>,
    private val onImageClick: (Int) -> Unit,
) : PagerAdapter() {

    var adv: AdView? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** The photos only, without the adv page. */
    val imagesCount: Int get() = images.size

    override fun getCount(): Int = images.size + if (adv != null) 1 else 0

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = adv?.view?.takeIf { position == images.size } ?: ImageView(container.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setOnClickListener { onImageClick(position) }
            Glide.with(this).load("${images[position].cdnBaseUrl}?rule=images-auto")
                .placeholder(R.drawable._default_ic_no_photo).into(this)
        }
        (page.parent as? ViewGroup)?.removeView(page)
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        container.removeView(page as View)
    }

    override fun isViewFromObject(view: View, page: Any): Boolean = view === page
}
