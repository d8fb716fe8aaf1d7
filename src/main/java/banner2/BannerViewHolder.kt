/*
 * Shows one ad view inside a RecyclerView row and reports, through getCount, the hash code of the
 * last bound banner, or 0 before any bind.
 */
package banner2

import ads.source.AdView
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import count.CountProvider
import viewutils.detachFromParent

class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view), CountProvider {
    private var bannerHash: Int = 0

    override fun getCount(): Int {
        return bannerHash
    }

    fun bindBanner(banner: AdView) {
        bannerHash = banner.hashCode()
        val adView = banner.getView()
        // A View can have only one parent, so the ad is detached first or addView would throw.
        adView.detachFromParent()
        // itemView must be a ViewGroup; the old banner is cleared so the row holds one ad.
        itemView.let { (it as ViewGroup).removeAllViews() }
        itemView.let { view ->
            (view as ViewGroup).addView(adView)
        }
    }
}
