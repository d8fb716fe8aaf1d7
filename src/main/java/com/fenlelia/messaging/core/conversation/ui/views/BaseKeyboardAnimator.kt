package com.fenlelia.messaging.core.conversation.ui.views

import android.view.Window

/**
 * Follows the soft keyboard of a window once started.
 */
abstract class BaseKeyboardAnimator(protected val window: Window) {
    abstract fun start()
}
