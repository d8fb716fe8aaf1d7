package telvelix

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The insertion thank-you page as its presenter fills it: titles, header image, notification and
 * the highlighted descriptions.
 */
interface ThankYouView2 {
    fun setToolbarTitle(@StringRes resId: Int)
    fun setHeaderImage(@DrawableRes resId: Int)
    fun setSubtitle(@StringRes resId: Int)
    fun setDescriptionHighlighted(resId: Int, vararg descriptionHighLights: Int)
    fun setButtonText(@StringRes resId: Int)
    fun showPositiveNotification(@StringRes resId: Int)
    fun showNegativeNotification()
    fun showSecondaryDescription(@StringRes resId: Int, @StringRes vararg descriptionHighLights: Int)
}
