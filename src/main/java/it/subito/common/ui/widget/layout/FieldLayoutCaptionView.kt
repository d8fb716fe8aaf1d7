/*
 * A body-style caption in the secondary text colour that is visible only while its caption flag is
 * on and gone otherwise. The flag comes from a TypedArray passed in by the owner. Every real
 * change of the flag updates visibility and fires the caption-changed callback. The view must be
 * attached inside a CactusFieldLayout.
 */
package it.subito.common.ui.widget.layout

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import it.subito.common.ui.widget.CactusTextView
import cactus.tokens.toCactusColors
import kotlin.properties.Delegates

public class FieldLayoutCaptionView : CactusTextView {

    private var captionChangedAction: (() -> Unit)? = null

    /**
     * Starts false, and the observer skips assignments of an equal value, so setting the same
     * value again neither changes visibility nor calls the listener.
     */
    private var isCaptionEnabled: Boolean by Delegates.observable(false) { _, old, new ->
        if (new != old) {
            applyCaptionState()
        }
    }

    public constructor(context: Context) : super(context) {
        initView()
    }

    public constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    public constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    public fun readAttributes(typedArray: TypedArray) {
        // Index 2 of the given array drives the flag; it defaults to hidden.
        isCaptionEnabled = typedArray.getBoolean(2, false)
    }

    public fun setOnCaptionChangedListener(listener: () -> Unit) {
        captionChangedAction = listener
    }

    private fun applyCaptionState() {
        visibility = if (isCaptionEnabled) View.VISIBLE else View.GONE
        captionChangedAction?.invoke()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (parent !is CactusFieldLayout) {
            throw IllegalStateException("Use this only with a CactusFieldLayout parent")
        }
    }

    private fun initView() {
        id = ViewCompat.generateViewId()

        setTextStyle(CactusTextView.TextStyle.BODY2)
        setFontWeight(CactusTextView.FontWeight.BOOK)

        setTextColor(context.resources.toCactusColors().secondaryTextColor)
        // Called here because the observer does not fire for the initial false value, so without
        // this call the view would start visible.
        applyCaptionState()
    }
}
