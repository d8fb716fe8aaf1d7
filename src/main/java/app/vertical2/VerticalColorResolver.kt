package app.vertical2

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.ui.listeners.IconSets
import app.vertical.StateSource
import io.reactivex.disposables.Disposable
import it.subito.R
import it.subito.common.ui.widget.CactusButtonResources
import it.subito.common.ui.widget.CactusButtonStyles
import it.subito.vertical.api.Vertical

/**
 * Lets views follow the vertical of the screen that hosts them, and gives the colour of each
 * vertical.
 */
object VerticalColorResolver {

    /**
     * The vertical source of the screen: the first context in the wrapper chain that is a
     * StateSource, or null when there is none.
     */
    @JvmStatic
    fun currentVertical(context: Context): StateSource? {
        var current: Context? = context
        while (current != null) {
            if (current is StateSource) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }

    /**
     * While the view is attached to a window, every vertical the source emits, the current one
     * first, goes to the listener. Without a source the listener is not called.
     */
    @JvmStatic
    fun bind(view: View, listener: VerticalListener, vertical: StateSource?) {
        val source = vertical ?: return
        val follower = object : View.OnAttachStateChangeListener {
            private var subscription: Disposable? = null

            override fun onViewAttachedToWindow(v: View) {
                subscription?.dispose()
                subscription = source.stateSubject.subscribe { value ->
                    if (value is Vertical) listener.onVerticalChanged(value)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                subscription?.dispose()
                subscription = null
            }
        }
        view.addOnAttachStateChangeListener(follower)
        if (view.isAttachedToWindow) follower.onViewAttachedToWindow(view)
    }

    /**
     * The main colour of the vertical, as a colour int.
     */
    @JvmStatic
    fun colorOf(resources: Resources, vertical: Vertical): Int =
        ResourcesCompat.getColor(resources, colorRes(vertical), null)

    /**
     * The light shade of the vertical's colour, for backgrounds behind full-colour content.
     */
    @JvmStatic
    fun getVerticalLiteColor(resources: Resources, vertical: Vertical): Int =
        ResourcesCompat.getColor(resources, colorRes(vertical, lite = true), null)

    /**
     * The button resource set of the vertical: Subito's is the default set, each other vertical
     * has its own coloured set.
     */
    @JvmStatic
    fun getVerticalResources(vertical: Vertical): CactusButtonResources = when (vertical) {
        Vertical.Subito -> CactusButtonStyles.getDefaultButtonResources()
        Vertical.Automotive -> IconSets.getRegularIcons()
        Vertical.Jobs -> IconSets.getCompactIcons()
        Vertical.Market -> IconSets.getWideIcons()
        Vertical.RealEstate -> IconSets.getLargeIcons()
    }

    private fun colorRes(vertical: Vertical, lite: Boolean = false): Int = when (vertical) {
        Vertical.Subito -> if (lite) R.color.colorSubitoLite else R.color.colorSubito
        Vertical.Jobs -> if (lite) R.color.colorJobsLite else R.color.colorJobs
        Vertical.Market -> if (lite) R.color.colorMarketLite else R.color.colorMarket
        Vertical.Automotive -> if (lite) R.color.colorAutomotiveLite else R.color.colorAutomotive
        Vertical.RealEstate -> if (lite) R.color.colorRealEstateLite else R.color.colorRealEstate
    }
}
