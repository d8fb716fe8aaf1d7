/*
 * Dagger factory that builds one of two API services from a ServiceFactory and an Environment2,
 * taking both from suppliers on every get() call. The id chosen at construction picks the service:
 * 0 yields a SocialLoginApi through createService, and any other value builds a RecoverPasswordApi
 * the same way inline. Both services are created with Authenticator.NONE and pass through Dagger's
 * not-null check before they are returned.
 */
package app.login;

import app.adin.MiscHelpers;

import errors2.Environment2;
import errors2.ServiceFactory;


import app.util2.Supplier;

import it.subito.login.impl.recoverpassword.RecoverPasswordApi;

import okhttp3.Authenticator;

import social.login.SocialLoginApi;

public final class RetrofitServiceProvider implements dagger.internal.Factory {

  // Selects which service get() creates.
  public final int id;

  private final Supplier factoryProvider;

  private final Supplier environmentProvider;

  public RetrofitServiceProvider(Supplier apiFactoryProvider, Supplier environmentProvider, int id) {
    this.id = id;
    this.factoryProvider = apiFactoryProvider;
    this.environmentProvider = environmentProvider;
  }

  /**
   * The second argument to createService is whatever MiscHelpers.getLabel returns for the factory
   * and the environment, each paired with its name.
   */
  public static SocialLoginApi createService(ServiceFactory serviceFactory, Environment2 environment) {
    Class<SocialLoginApi> apiClass = SocialLoginApi.class;
    ServiceFactory serviceFactory2 = serviceFactory;
    SocialLoginApi socialLoginApi = serviceFactory2.createService(apiClass, MiscHelpers.getLabel(serviceFactory, "retrofitServiceFactory", environment, "environment"), Authenticator.NONE);
    // Throws if createService returned null, so get() never hands out a null SocialLoginApi.
    dagger.internal.Preconditions.checkNotNullFromProvides(socialLoginApi);
    return socialLoginApi;
  }

  @Override
  public final Object get() {
    switch (this.id) {
      case 0:
        // get() caches nothing, so each call reads both suppliers again.
        return createService((ServiceFactory) this.factoryProvider.get(), (Environment2) this.environmentProvider.get());
      // Every id other than 0 lands here, so ids 1 and 7 both build a RecoverPasswordApi.
      default: {
        Class<RecoverPasswordApi> apiClass = RecoverPasswordApi.class;
        ServiceFactory serviceFactory = (ServiceFactory) this.factoryProvider.get();
        RecoverPasswordApi recoverPasswordApi = serviceFactory.createService(apiClass, MiscHelpers.getLabel(serviceFactory, "retrofitServiceFactory", (Environment2) this.environmentProvider.get(), "environment"), Authenticator.NONE);
        dagger.internal.Preconditions.checkNotNullFromProvides(recoverPasswordApi);
        return recoverPasswordApi;
      }
    }
  }
}
