package app.ui.navigation2

import android.util.TypedValue
import android.view.View
import android.view.Window
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

object StatusBarUtils {
    /**
     * Apply status bar color coming from the current theme.
     */
    @JvmStatic
    fun applyThemeStatusBarColor(window: Window) {
        val typedValue = TypedValue()
        // If the theme lacks the attribute, the current status bar color is kept.
        if (window.context.theme.resolveAttribute(android.R.attr.statusBarColor, typedValue, true)) {
            setStatusBarAppearance(window, typedValue.data)
        }
    }

    @JvmStatic
    fun setStatusBarAppearance(window: Window, @ColorInt color: Int) {
        window.statusBarColor = color
        // Luminance above 0.5 sets the light-status-bar flag for dark icons. For example, white
        // (1.0) sets it and black (0.0) clears it.
        val isStatusBarBrightColor = ColorUtils.calculateLuminance(color) > 0.5
        val decorView = window.decorView
        decorView.systemUiVisibility = if (isStatusBarBrightColor) {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
