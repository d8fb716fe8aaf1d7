/*
 * Fills a StepFragment's fields: five come from AppComponent accessors, and the routers, the
 * shipping intent factory and the snackbar factory are built new on each call.
 */
package app.injection

import app.callbacks2.ShippingIntentFactory
import dagger.android.AndroidInjector
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment
import it.subito.adingallery.impl.GalleryRouterImpl
import it.subito.adinshipment.impl.ShipmentRouterImpl
import it.subito.common.ui.snackbar.SnackbarFactory

/** Injects a step of the legacy insertion wizard, as FragmentActivityInjectorFactory2 builds it. */
internal class StepFragmentMembersInjector(private val component: AppComponent) : AndroidInjector<Any> {

    override fun inject(arg: Any) {
        val fragment = arg as StepFragment
        // The application context, shared by the shipment and gallery routers built below.
        val context = AppComponent.getAppContext(component)
        fragment.credentialsProvider = AppComponent.getCredentialsStore(component)
        fragment.imageUploader = AppComponent.getSelf(component).adInImageInteractor()
        fragment.taskRunner = AppComponent.threadDispatcher(component)
        fragment.intentFactory = AppComponent.stepValidator(component)
        fragment.banner = AppComponent.getSelf(component).adInBanner()
        // The fragment gets the shipment router wrapped in ShippingIntentFactory rather than
        // directly.
        fragment.shippingContract = ShippingIntentFactory(ShipmentRouterImpl(context))
        fragment.galleryRouter = GalleryRouterImpl(context)
        fragment.snackbarFactory = SnackbarFactory()
    }
}
