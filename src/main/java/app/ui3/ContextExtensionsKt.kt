/*
 * Context helpers for colors, dimensions, keyboard control, bundled fonts and drawables. The color
 * and dimension helpers defer the resource lookup until the Lazy is first read. The keyboard
 * helpers act only when the input method manager reports it is accepting text.
 */
@file:JvmName("ContextExtensionsKt")

package app.ui3

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * Resolves the id as a color, ignoring any theme. NONE mode adds no locking, so read the Lazy from
 * a single thread.
 */
fun Context.lazyResource(resId: Int): Lazy<Int> =
    lazy(LazyThreadSafetyMode.NONE) { ResourcesCompat.getColor(resources, resId, null) }

/**
 * The dimension is rounded to whole pixels by getDimensionPixelSize and read on first access.
 */
fun Context.lazyDimension(@DimenRes dimenId: Int): Lazy<Int> =
    lazy(LazyThreadSafetyMode.NONE) { resources.getDimensionPixelSize(dimenId) }


/**
 * If the service is missing or not accepting text, the call does nothing; SHOW_IMPLICIT asks for
 * the keyboard without forcing it.
 */
fun Context.showKeyboard(view: View?) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE)
    (imm as? InputMethodManager)?.takeIf(InputMethodManager::isAcceptingText)?.also { ims ->
        ims.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * A null view passes a null window token to the manager.
 */
fun Context.hideKeyboard(view: View?) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE)
    (imm as? InputMethodManager)?.takeIf { it.isAcceptingText }?.also { imm ->
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }
}

/**
 * Throws a NullPointerException if the font resource cannot be loaded.
 */
fun Context.getFontRegular(): Typeface {
    val boldTypeface = ResourcesCompat.getFont(this, R.font.roboto_regular)
    return boldTypeface!!
}

fun Context.getFontBold(): Typeface {
    val boldTypeface = ResourcesCompat.getFont(this, R.font.roboto_bold)
    return boldTypeface!!
}

fun Context.getDrawable(@DrawableRes drawableId: Int): Drawable? =
    ContextCompat.getDrawable(this, drawableId)
