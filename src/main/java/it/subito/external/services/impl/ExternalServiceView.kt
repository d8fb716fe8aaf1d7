/*
 * Base for external-service views: they bind themselves on construction and expose a view
 * lifecycle that follows window attachment. The registry is advanced on attach and detach, so
 * observers see the view as active only while it is on screen.
 */
package it.subito.external.services.impl

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import binding.bind
import it.subito.common.ui.chromcustomtabs.CustomTabsLauncher

import javax.inject.Inject

import viewlifecycle.ViewLifecycleOwner
import viewlifecycle.ViewLifecycleRegistry

/**
 * Subclasses inherit the injected tabsLauncher and cannot change the lifecycle wiring.
 */
abstract class ExternalServiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ViewLifecycleOwner {

    @Inject
    internal lateinit var tabsLauncher: CustomTabsLauncher

    private val lifecycleRegistry = ViewLifecycleRegistry()

    init {
        bind(this)
    }

    final override fun getLifecycle() = lifecycleRegistry.getLifecycle()

    /**
     * The lifecycle methods are final so subclasses cannot skip the registry update, and each one
     * calls super before updating the registry.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.onAttached()
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.onDetached()
    }
}
