/*
 * Gives a ShopLoaderFragment its shops loader through the generated helper and its two schedulers
 * from the component. The subscribe and observe schedulers come from the same two providers that
 * ShopContactAndWebInjector uses for its background and UI schedulers.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.shops.impl.detail.ShopLoaderFragment;
import it.subito.shops.impl.detail.ShopLoaderFragmentInjector;

final class ShopLoaderInjector implements AndroidInjector {
  private final AppComponentImpl component;

  ShopLoaderInjector(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    ShopLoaderFragment fragment = (ShopLoaderFragment) instance;
    ShopLoaderFragmentInjector.injectLoader(fragment, AppComponentImpl.createShopsDomainUseCase(component));
    fragment.subscribeScheduler = AppComponent.getRecommenderTimeProvider(component).get();
    fragment.observeScheduler = AppComponent.rewardProvider(component).get();
  }
}
