/*
 * A list of rating buttons in a RecyclerView. setRatings builds numbered items from the given
 * configs, or from four sentiment icons when none are given, and sends them to the adapter.
 * selectRating marks the chosen item, or every item up to it when reversed is set, and announces
 * the choice to accessibility services. A tap in the adapter runs selectRating and then
 * ratingListener, so the view updates before callers are told. setRatings must run first, or items
 * stays empty and a selection changes nothing.
 */
package com.fenlelia.trust.feedback.input.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.trust.common.util.lazyFindView
import com.fenlelia.trust.feedback.input.config.RatingButtonConfig
import decoration.DividerDecorations

class RatingInputView : LinearLayout {
    private val recyclerView by lazyFindView<RecyclerView>(R.id.recyclerView, this)
    /**
     * Gets the tapped item's id and the number of items, so a listener can scale the rating.
     */
    var ratingListener: ((position: Int, of: Int) -> Unit)? = null
    private var reversed: Boolean = false
    /**
     * The list shown by the adapter. It is replaced, not mutated, on each change, so submitList
     * always receives a new list.
     */
    private var items: List<Rating2> = emptyList()
    /**
     * Only its size is read, to build the spoken selection text.
     */
    private var ratingItems: Array<RatingButtonConfig>? = null
    private val adapter = RatingAdapter { rating ->
        selectRating(rating.id)
        ratingListener?.invoke(rating.id, items.size)
    }

    /**
     * All three constructors inflate the same layout, attach the adapter and add the horizontal
     * divider if the drawable loads, so the view acts the same whether it is built in code or from
     * XML.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_input_rating, this, true)
        recyclerView.adapter = adapter
        ContextCompat.getDrawable(context, R.drawable.divider_horizontal)?.let {
            DividerDecorations.addDivider(recyclerView, it)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_input_rating, this, true)
        recyclerView.adapter = adapter
        ContextCompat.getDrawable(context, R.drawable.divider_horizontal)?.let {
            DividerDecorations.addDivider(recyclerView, it)
        }
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_input_rating, this, true)
        recyclerView.adapter = adapter
        ContextCompat.getDrawable(context, R.drawable.divider_horizontal)?.let {
            DividerDecorations.addDivider(recyclerView, it)
        }
    }

    /**
     * Sets rendering properties of Rating input view.
     * @param ratings the rating config objects, or null to use the default ones
     * @param reversed whether every rating up to the selected one is highlighted
     */
    fun setRatings(ratings: Array<RatingButtonConfig>?, reversed: Boolean) {
        this.reversed = reversed
        // With null ratings, four built-in icons are used. The !! throws if any of those drawables
        // fails to load.
        val defaultRatingDrawables =
            ratings
                ?: arrayOf(
                    RatingButtonConfig(ContextCompat.getDrawable(context, R.drawable.ic_sentiment_very_dissatisfied)!!),
                    RatingButtonConfig(ContextCompat.getDrawable(context, R.drawable.ic_sentiment_dissatisfied)!!),
                    RatingButtonConfig(ContextCompat.getDrawable(context, R.drawable.ic_sentiment_satisfied)!!),
                    RatingButtonConfig(ContextCompat.getDrawable(context, R.drawable.ic_sentiment_very_satisfied)!!)
                )
        ratingItems = defaultRatingDrawables
        // Items are numbered from 1, matching the 1-based range selectRating expects. With 4
        // configs, the spoken text for the third item gets 3 and 4, and every item starts
        // unselected.
        items =
            defaultRatingDrawables
                .mapIndexed { i, rating ->
                    Rating2(
                        i + 1,
                        rating.ratingDrawable,
                        rating.subtitle,
                        false,
                        contentDescription = resources.getString(R.string.trust_feedback_input_item_a11y, i + 1, defaultRatingDrawables.size)
                    )
                }
        adapter.submitList(items)
        // Makes the whole view reachable by accessibility services once it has content.
        ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES)
    }

    /**
     * Select and highlight rating.
     * @param rating the positive rating value between [1, number of ratings]
     */
    fun selectRating(rating: Int) {
        // Before setRatings has run, the total in this text is 0.
        val a11yText = context.getString(R.string.trust_feedback_input_selected_item_a11y, rating,
            ratingItems?.size ?: 0)
        context.let { cntx ->
            val accessibilityManager = cntx.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            // The announcement is sent only while accessibility is enabled. The selection below
            // updates either way.
            if (accessibilityManager.isEnabled) {
                val event = AccessibilityEvent.obtain()
                event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                event.text.add(a11yText)
                accessibilityManager.sendAccessibilityEvent(event)
            }
        }
        // Rating 3 of 4: when reversed, indices 0 to 2 are selected; otherwise only index 2. A
        // rating of 0 selects nothing in both modes.
        items =
            items.mapIndexed { i, rating1 ->
                rating1.copy(
                    isSelected = if (reversed) i <= rating - 1 else i == rating - 1
                )
            }
        adapter.submitList(items)
    }
}
