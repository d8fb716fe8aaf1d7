/*
 * Creates a new SubitoLogoView bound to the injected Activity on every createView call.
 */
package logo.view

import android.app.Activity
import it.subito.addetail.impl.ui.blocks.subitologo.SubitoLogoView

class LogoViewFactory(private val activity: Activity) {
    fun createView(): SubitoLogoView = SubitoLogoView(activity)
}
