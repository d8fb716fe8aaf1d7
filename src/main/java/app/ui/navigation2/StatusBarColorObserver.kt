package app.ui.navigation2

import android.app.Activity
import android.view.Window
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observer that applies a status bar color while started and restores the theme's one when stopped.
 */
internal class StatusBarColorObserver(
    private val host: LifecycleOwner,
    @ColorInt private val color: Int
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // host must be an Activity or a Fragment, or this throws. requireActivity also throws if
        // the fragment is detached.
        val window = when (host) {
            is Activity -> host.window
            is Fragment -> host.requireActivity().window
            else -> throw IllegalStateException()
        }

        StatusBarUtils.setStatusBarAppearance(window, color)
    }

    override fun onStop(owner: LifecycleOwner) {
        val window = when (host) {
            is Activity -> host.window
            is Fragment -> host.requireActivity().window
            else -> throw IllegalStateException()
        }

        // The theme color is restored before super.onStop, so color applies only while the host is
        // started.
        StatusBarUtils.applyThemeStatusBarColor(window)
        super.onStop(owner)
    }
}
