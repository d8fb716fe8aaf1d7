/*
 * View helpers: find a tagged ad subview, watch a group for viewport changes, set minimum height,
 * read styled attributes, and find the hosting activity. The viewport watcher registers a layout
 * listener and a scroll listener on the group and gives each a reference to the other. The
 * activity lookups walk the chain of wrapped contexts until they find a match or reach a context
 * that is not a wrapper.
 */
@file:JvmName("ViewUtilsKt")

package app.ui3

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.TypedArray
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.annotation.StyleableRes
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.jvm.internal.Ref

/**
 * Tags are compared with equals against the string resolved from the resource id, and the first
 * matching view is returned.
 */
fun NativeAdView.findViewByStringTag(@StringRes resId: Int): View? =
    findViewWithTag(context.getString(resId))

fun ViewGroup.observeViewport(viewed: (() -> Unit) -> Unit) {
        // The layout listener gets the scroll listener through this reference, which is filled in right after it
        val scrollListener = Ref.ObjectRef<ViewTreeObserver.OnScrollChangedListener?>()
        // The layout listener is built first, so it gets only the still-empty reference.
        val layoutChangeListener = VisibilityLayoutListener(this, viewed, scrollListener)
        scrollListener.element = VisibilityScrollListener(this, viewed, layoutChangeListener)

        addOnLayoutChangeListener(layoutChangeListener)
        // The scroll listener goes on the view tree observer and fires for scrolls anywhere in the
        // window, not just in this group.
        viewTreeObserver.addOnScrollChangedListener(scrollListener.element)
    }

// Applies the given minimum height, if any, and tells whether the view is visible on screen
fun View.updateMinimumHeight(height: Int? = null): Boolean {

    height?.let {
        // The comparison avoids the relayout that setting minimum height triggers when the value
        // is unchanged.
        if (minimumHeight != it) {
            minimumHeight = it
        }
    }
    // The result is false when the view is fully clipped, off screen or not laid out.
    return getGlobalVisibleRect(Rect())
}

inline fun AttributeSet.withStyledAttributes(
    context: Context,
    @StyleableRes attrs: IntArray,
    @AttrRes defStyleAttr: Int,
    @StyleRes defStyleRes: Int,
    block: TypedArray.() -> Unit
) {
    // The TypedArray is recycled in finally, so it is released even if the block throws. Because
    // the function is inline, the block may return from the caller.
    context.theme.obtainStyledAttributes(this, attrs, defStyleAttr, defStyleRes).apply {
        try {
            block()
        } finally {
            recycle()
        }
    }
}

fun View.getActivity(): Activity {
    var ctx = context
    // A plain Context that is not a wrapper ends the loop, and then the call throws
    // IllegalStateException.
    while (ctx is ContextWrapper) {
        if (ctx is Activity) {
            return ctx
        }
        // Each step unwraps one layer, for example from a ContextThemeWrapper to the Activity it
        // wraps.
        ctx = ctx.baseContext
    }
    error("The view is not attached to an activity.")
}

fun View.getAppCompatActivity(): AppCompatActivity {
    var ctx = context
    while (ctx is ContextWrapper) {
        // A plain Activity in the chain is skipped, so a view hosted by one still ends in an
        // error.
        if (ctx is AppCompatActivity) {
            return ctx
        }
        ctx = ctx.baseContext
    }
    error("The view is not attached to an AppCompatActivity.")
}
