package com.fenlelia.messaging.core.conversation.ui.views

import android.view.Window
import android.view.WindowManager

/**
 * Lets the window resize with the keyboard, so its content stays above it.
 */
class SimpleKeyboardAnimator(window: Window) : BaseKeyboardAnimator(window) {
    @Suppress("DEPRECATION")
    override fun start() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
