/*
 * Wraps a DetailCardBlockView in a full-width, wrap-content FrameLayout and fills it from a
 * Banner. Callers take the container from getView and call bind. Only after that can they set the
 * click and info callbacks, which go to the card made by the latest bind.
 */
package it.subito.adv.impl.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import it.subito.adv.impl.widget.DetailCardBlockView
import app.branotix.Banner

class NativeCardBlockViewHolder(
    private val context: Context,
) {

    private val container: FrameLayout = FrameLayout(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private lateinit var cardBlock: DetailCardBlockView

    fun getView(): View = container
    /**
     * Builds a fresh card on every call and adds it to the container. A null image, title or
     * description is skipped, while the action text is always set.
     */
    fun bind(data: Banner) {
        cardBlock = DetailCardBlockView(context)
        (getView() as ViewGroup).addView(cardBlock)

        data.imageUrl?.let { cardBlock.setImageUrl(it) }
        data.title?.let { cardBlock.setTitle(it) }
        data.description?.let { cardBlock.setSummary(it) }
        cardBlock.setCallToAction(data.action)
    }

    /**
     * Throws if called before bind, because cardBlock is lateinit; the same holds for
     * setInfoCallback.
     */
    fun setClickCallback(clickCallback: () -> Unit) {
        cardBlock.setActionCallback(clickCallback)
    }

    fun setInfoCallback(infoCallback: () -> Unit) {
        cardBlock.setInfoCallback(infoCallback)
    }
}
