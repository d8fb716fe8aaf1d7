/*
 * Shows ad cells in a horizontally scrolling list backed by a single AdCellAdapter. Each
 * constructor applies the same setup: a horizontal LinearLayoutManager, medium spacing between
 * items and the adapter. As a result, inflating from XML and creating the view in code give the
 * same list. setAds and setOnAdClickListener pass straight through to the adapter.
 */
package it.subito.ad.ui.adshorizontal

import adlist.AdCellAdapter
import ads2.Ad
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decor.SpacingItemDecoration
import cactus.tokens.toSpacings

class AdsHorizontalView : RecyclerView {

    private val adapter = AdCellAdapter()
    private lateinit var ads: List<Ad>

    constructor(c: Context) : super(c) {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        // The medium spacing token from the resources is passed to SpacingItemDecoration with zero
        // and two false flags, as in the other constructors.
        addItemDecoration(SpacingItemDecoration(resources.toSpacings.medium, 0, false, false))
        setAdapter(adapter)
    }

    constructor(
        c: Context,
        a: AttributeSet
    ) : super(c, a) {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        addItemDecoration(SpacingItemDecoration(resources.toSpacings.medium, 0, false, false))
        setAdapter(adapter)
    }

    constructor(
        c: Context,
        a: AttributeSet,
        defStyle: Int
    ) : super(c, a, defStyle) {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        addItemDecoration(SpacingItemDecoration(resources.toSpacings.medium, 0, false, false))
        setAdapter(adapter)
    }

    fun setAds(value: List<Ad>) {
        adapter.setItems(value)
        ads = value
    }

    fun setOnAdClickListener(listener: (ad: Ad) -> Unit) {
        // Forwards to the adapter's addListener, so the callback receives the tapped Ad.
        adapter.addListener(listener)
    }
}
