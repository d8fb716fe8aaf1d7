/*
 * Shows ads as tiny cells in a RecyclerView and passes a tapped ad to registered callbacks. Item
 * identity comes through getItemComparator and uses AdIdEqualityChecker, which matches ads by urn
 * alone. onCreateViewHolder builds each cell, and onBindViewHolder fills it and sets its click
 * handling.
 */
package adlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.subito.R
import it.subito.ad.ui.baseview.AdCellMainTinyView
import recycler.ItemListAdapter
import ads2.Ad

internal class AdCellAdapter : ItemListAdapter<Ad, RecyclerView.ViewHolder>() {

    private val listeners = ArrayList<(Ad) -> Unit>()
    private val contentComparator = AdIdEqualityChecker()

    override fun getItemComparator(): (Ad, Ad) -> Boolean = contentComparator

    fun addListener(listener: (Ad) -> Unit) {
        listeners.add(listener)
    }

    /**
     * Each bind replaces the cell's click listener, so a recycled view reports the ad it now
     * shows. The listener list is read when the click happens, so listeners added after binding
     * are called too.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adViewHolder = holder as AdViewHolder
        val ad = items[position] as Ad

        adViewHolder.adView.bindAd2(ad, false)
        adViewHolder.adView.setOnClickListener {

            listeners.forEach {
                it(ad)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cell = AdCellMainTinyView(parent.context)
        cell.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        cell.setBackgroundResource(R.drawable.bg_ad)

        return AdViewHolder(cell)
    }

    class AdViewHolder(val adView: AdCellMainTinyView) :
        RecyclerView.ViewHolder(adView)
}
