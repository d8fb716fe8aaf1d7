/*
 * Builds an AdParamsBuilder on demand from a set of injected providers and suppliers. The
 * constructor only stores them, and each get call reads a current value from each stored provider
 * or supplier except the CMP factory, which is handed over as the object itself.
 */
package app.config3;

import adv.toggles.AdvSandboxToggle;
import adv.toggles.AdvSandboxToggleProvider;
import app.address.Provider2;
import app.consent.ProgressSource;
import app.injection.AppVersionProvider;
import app.login.navigation.UrlHandler;
import app.model.info.NamedItem;
import app.providers7.AppServiceProvider;
import app.providers8.DependencyProvider;
import app.toggle.NightModeProvider;
import app.util2.Supplier;
import counting.Countable;
import progress.ProgressSourceProvider;
import it.subito.cmp.impl.CmpProviderFactory;
import session.credentials.SessionState;

public final class ConfigProvider implements Provider2 {
   private final Supplier<SessionState> sessionProvider;
   private final DependencyProvider storageProvider;
   private final AdvSandboxToggleProvider endpointProvider;
   private final CmpProviderFactory clientConfig;
   private final Supplier<UrlHandler> featureProvider;
   private final ProgressSourceProvider analyticsHelper;
   private final Supplier<Countable> userProvider;
   private final AppServiceProvider identityProvider;

   /**
    * Providers are stored without null checks, so a null one only fails later, when get
    * dereferences it.
    */
   public ConfigProvider(Supplier<SessionState> sessionProvider, DependencyProvider storageProvider, AdvSandboxToggleProvider endpointProvider, AppVersionProvider appVersionProvider, CmpProviderFactory clientConfig, Supplier<UrlHandler> featureProvider, ProgressSourceProvider analyticsHelper, Supplier<Countable> userProvider, AppServiceProvider identityProvider) {
      this.sessionProvider = sessionProvider;
      this.storageProvider = storageProvider;
      this.endpointProvider = endpointProvider;
      this.clientConfig = clientConfig;
      this.featureProvider = featureProvider;
      this.analyticsHelper = analyticsHelper;
      this.userProvider = userProvider;
      this.identityProvider = identityProvider;
   }

   @Override
   public final Object get() {
      // Each call creates a new AdParamsBuilder and calls get on the providers again, so the
      // values reflect their state at this call, not at construction; each cast throws
      // ClassCastException if a provider yields a value of another type.
      return new AdParamsBuilder((SessionState) this.sessionProvider.get(), (NamedItem) this.storageProvider.get(), (AdvSandboxToggle) this.endpointProvider.get(), "8.43.1", this.clientConfig, (UrlHandler) this.featureProvider.get(), (ProgressSource) this.analyticsHelper.get(), (Countable) this.userProvider.get(), (NightModeProvider) this.identityProvider.get());
   }
}
