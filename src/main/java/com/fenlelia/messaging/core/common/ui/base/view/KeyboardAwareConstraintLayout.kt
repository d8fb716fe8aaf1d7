/*
 * Tracks whether the soft keyboard is shown by comparing each measured height with the first
 * positive height this layout received. On each change it calls every registered listener with the
 * new state. isKeyboardShown starts as null, so the first measure pass always notifies.
 * isKeyboardVisible is a separate check that asks InputMethodManager, through reflection, for the
 * keyboard window's visible height.
 */
package com.fenlelia.messaging.core.common.ui.base.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import logging.Logger2

class KeyboardAwareConstraintLayout: ConstraintLayout {
    /**
     * Null until the first measure, so neither state equals it and the first pass always fires.
     */
    var isKeyboardShown: Boolean? = null
    private val listenerList = mutableListOf<((Boolean) -> Unit)>()
    private var screenHeight = 0
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {}

    @SuppressLint("PrivateApi")
    fun isKeyboardVisible(): Boolean {
        var softKeyboardVisible: Boolean

        // The visible height of the input method window is read through a hidden InputMethodManager method
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        try {
            val softKeyboardHeight: Int

            // A missing manager or a null result becomes -1, which reads as not visible.
            softKeyboardHeight = imm?.let { inputManager ->
                val method = inputManager.javaClass.getMethod("getInputMethodWindowVisibleHeight")
                method.isAccessible = true
                method.invoke(imm) as Int?
            } ?: -1
            softKeyboardVisible = softKeyboardHeight > 0
        } catch (e: NoSuchMethodException) {
            val logger = Logger2.forest
            logger.setTag("MESSAGING_TAG")
            logger.logThrowable(e)
            softKeyboardVisible = false
        } catch (e: SecurityException) {
            val logger = Logger2.forest
            logger.setTag("MESSAGING_TAG")
            logger.logThrowable(e)
            softKeyboardVisible = false
        }
        return softKeyboardVisible
    }

    /**
     * Plain list semantics: the same lambda added twice is called twice, and removeListener drops
     * one occurrence per call.
     */
    fun addListener(listener: ((Boolean) -> Unit)) = listenerList.add(listener)
    fun removeListener(listener: ((Boolean) -> Unit)) = listenerList.remove(listener)
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = View.MeasureSpec.getSize(heightMeasureSpec)
        // Records only the first positive height as the baseline, and a later taller height never
        // replaces it. For example, a first pass of 1800 sets the baseline; 1100 then reports
        // shown and 1800 reports hidden. If the first height is 0, the baseline stays 0 and every
        // pass reads as hidden.
        if (screenHeight == 0 && screenHeight < h) {
            screenHeight = h
        }
        if (h < screenHeight) {
            if (isKeyboardShown != true) {
                isKeyboardShown = true
                // Listeners run inside the measure pass, before super.onMeasure has measured the
                // children.
                listenerList.forEach { listener ->
                    listener(true)
                }
            }
        } else if (h >= screenHeight) {
            if (isKeyboardShown != false) {
                isKeyboardShown = false
                listenerList.forEach { listener ->
                    listener(false)
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
