package app.injection

import dagger.android.AndroidInjector
import it.subito.deeplink.impl.DeepLinkActivity
import it.subito.deeplink.impl.resolution.UriNormalizer

/**
 * The injector of DeepLinkActivity: the link's resolver and parser, the router of its destination,
 * the session, the tracker and the dispatchers.
 */
internal class DeepLinkActivityInjector(private val component: AppComponent) : AndroidInjector<Any> {

    override fun inject(instance: Any) {
        val activity = instance as DeepLinkActivity
        activity.deepLinkUrlHandler = AppComponent.getDeepLinkResolver(component)
        activity.sessionInteractor = AppComponent.getBroadcastProvider(component).get()
        activity.tracker = AppComponent.getPushTokenProvider(component).get()
        activity.deepLinkUrlParserProxy = UriNormalizer()
        activity.deepLinkIntentResolver = AppComponent.getDeepLinkIntentResolver(component)
        activity.contextProvider = AppComponent.getThreadApi(component)
    }
}
