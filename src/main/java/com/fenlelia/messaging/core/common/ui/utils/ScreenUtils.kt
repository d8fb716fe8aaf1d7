/*
 * Extension helpers that hide or show the soft keyboard through InputMethodManager, convert dp to
 * pixels, turn a screen percentage into pixels, and read orientation and a tablet resource flag. A
 * null Activity or Context gives null, -1, false or a fixed fallback instead of throwing.
 */
package com.fenlelia.messaging.core.common.ui.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.fenlelia.messaging.core.R

fun Fragment.hideKeyboard(view: View? = null) = activity.hideKeyboard(view)

fun Fragment.showKeyboard(view: View) = activity.showKeyboard(view)

/**
 * Uses the given view's window token, or else the focused view's; when neither exists, the token
 * passed is null.
 */
fun Activity?.hideKeyboard(view: View? = null) =
    (this?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
        (view ?: this?.currentFocus)?.windowToken,
        0
    )

fun Activity?.showKeyboard(view: View) =
    (this?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(
        view,
        InputMethodManager.SHOW_IMPLICIT
    )

/**
 * Treats the argument as dp whatever its name; with no display metrics it falls back to four times
 * the truncated value, so 2.5 gives 8.
 */
fun Context?.convertDpToPixels(sp: Float) = this?.resources?.displayMetrics?.let {
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        sp,
        it
    )
}?.toInt() ?: (sp.toInt() * 4)

/**
 * Both 100 percent and a null context give -1; otherwise integer math truncates, so a 1921-pixel
 * height at 50 gives 960.
 */
fun Context?.getDeviceHeightPercentageInPixels(percentage: Int) =
    if (percentage == 100) -1 else this?.resources?.displayMetrics?.heightPixels?.times(
        percentage
    )
        ?.div(100) ?: -1

fun Context?.getDeviceWidthPercentageInPixels(percentage: Int) =
    if (percentage == 100) -1 else this?.resources?.displayMetrics?.widthPixels?.times(
        percentage
    )
        ?.div(100) ?: -1

/**
 * A null context gives false.
 */
fun Context?.isPortrait() = this?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT

/**
 * A null context counts as not a tablet.
 */
fun Context?.isTablet() = this?.resources?.getBoolean(R.bool.isTablet) ?: false
