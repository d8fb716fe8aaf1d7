/*
 * Builds a resolver that turns deep links into destinations, using one shared wiring path. The
 * instance method get pulls each dependency from its provider at call time and passes it to the
 * static create function. Callers that already hold the dependencies can call create directly,
 * without providers. Each get call asks every provider again and returns a newly constructed
 * resolver.
 */
package deeplink.resolution

import app.home.advbottom.AdvBottomProvider
import ad.toggles.EnvironmentToggle
import ad.toggles.HolderProvider
import app.address.Provider2
import it.subito.deeplink.impl.resolution.DeepLinkToDestinationResolverImpl
import it.subito.deeplink.impl.resolution.UriResolver
import it.subito.deeplink.impl.search.resolver.SearchDeepLinkUriHandler
import it.subito.deeplink.impl.search.resolver.SearchResolverProvider
import it.subito.selvora.impl.bottomsheet.info.showcounter.ShowCounterProvider
import it.subito.thread.api.DispatcherProvider
import app.util2.Supplier
import app.redirect.UrlRedirectHandler
import providers7.ServiceFactory
import it.subito.toggles.NativeResetPasswordToggle
import it.subito.toggles.PhoneVerificationToggle

class DeepLinkResolutionFactory(
    private val deepLinkNavigator: DeepLinkNavigator,
    private val searchResolverProvider: SearchResolverProvider,
    private val urlRedirectHandlerProvider: Supplier<UrlRedirectHandler>,
    private val deepLinkParserProvider: Supplier<UriResolver>,
    private val contextProvider: AdvBottomProvider,
    private val phoneVerificationEnabledProvider: ShowCounterProvider,
    private val resetPasswordNativeEnabledProvider: ServiceFactory,
    private val environmentToggleProvider: HolderProvider,
) : Provider2<DeepLinkToDestinationResolverImpl> {

    /**
     * Every provider's get runs here, in the order the arguments are written, on every call.
     * Nothing is cached, so the resolver's dependencies are whatever the providers return at that
     * moment.
     */
    override fun get(): DeepLinkToDestinationResolverImpl {
        return create(
            deepLinkNavigator = deepLinkNavigator,
            searchDeepLinkUriHandler = searchResolverProvider.get(),
            urlRedirectHandler = urlRedirectHandlerProvider.get(),
            deepLinkUriParserProxy = deepLinkParserProvider.get(),
            contextProvider = contextProvider.get(),
            phoneVerificationEnabled = phoneVerificationEnabledProvider.get(),
            resetPasswordNativeEnabled = resetPasswordNativeEnabledProvider.get(),
            environmentToggle = environmentToggleProvider.get(),
        )
    }

    companion object {
        @JvmStatic
        fun create(
            deepLinkNavigator: DeepLinkNavigator?,
            searchDeepLinkUriHandler: SearchDeepLinkUriHandler,
            urlRedirectHandler: UrlRedirectHandler,
            deepLinkUriParserProxy: UriResolver,
            contextProvider: DispatcherProvider,
            phoneVerificationEnabled: PhoneVerificationToggle,
            resetPasswordNativeEnabled: NativeResetPasswordToggle,
            environmentToggle: EnvironmentToggle,
        ): DeepLinkToDestinationResolverImpl {
            // Arguments are forwarded by name, so renaming a resolver constructor parameter means
            // updating this call.
            return DeepLinkToDestinationResolverImpl(
                searchDeepLinkUriHandler = searchDeepLinkUriHandler,
                urlRedirectHandler = urlRedirectHandler,
                deepLinkUriParserProxy = deepLinkUriParserProxy,
                contextProvider = contextProvider,
                phoneVerificationEnabled = phoneVerificationEnabled,
                resetPasswordNativeEnabled = resetPasswordNativeEnabled,
                environmentToggle = environmentToggle,
            )
        }
    }
}
