/*
 * Fills the fields of a ShopResultsFragment and builds its ShopResultsPresenter from component
 * services, getInstance() singletons and the fragment captured at construction. The fragment given
 * to inject() receives the values, while the presenter is wired with the constructor's fragment,
 * so the two must be one object for the presenter to drive the screen that holds it.
 */
package app.injection;

import dagger.android.AndroidInjector;
import app.favorites.provider.FavoriteThresholdDialogProvider;
import app.favorites.provider.FavoritesHiddenProvider;
import app.favorites.provider.FavoritesVisibleProvider;
import it.subito.shops.impl.detail.ShopResultsFragment;
import it.subito.shops.impl.detail.ShopResultsPresenter;
import it.subito.sociallogin.impl.datasource.SocialLoginModuleProvider;
import app.ordering.OrderBySelectionFragmentFactory;

final class ShopResultsFragmentInjector implements AndroidInjector {

    private final ShopResultsFragment fragment;
    private final AppComponentImpl component;

    ShopResultsFragmentInjector(AppComponentImpl component,
                                ShopResultsFragment fragment) {

        this.component = component;
        this.fragment = fragment;
    }

    @Override
    public void inject(Object instance) {
        ShopResultsFragment target = (ShopResultsFragment) instance;
        // getPushTokenProvider(...).get() is called here and again for the presenter's fourth
        // argument, so the field and the presenter each get what the provider returns at that
        // moment.
        target.tracker = AppComponentImpl.getPushTokenProvider(this.component).get();
        target.adDetailRouter = AppComponentImpl.createAdDetailRouter(this.component);
        target.navigationRouter = AppComponentImpl.getChatProvider(this.component)
                .get();
        // The snackbar proxy is a widget created from the component's messageDisplayProvider
        // rather than a value taken straight from the component.
        target.snackbarProxy = SocialLoginModuleProvider.createWidget(
                AppComponent.messageDisplayProvider(this.component));
        target.favoritesTracker = AppComponentImpl.getFavoritesTrackerProvider(
                this.component).get();
        target.configProvider = FavoriteThresholdDialogProvider.getInstance();
        // A new presenter is built on each inject() call; configProvider above and the two
        // favourites providers here come from getInstance() rather than from the component.
        target.presenter = new ShopResultsPresenter(
                AppComponentImpl.createSearchService(this.component),
                AppComponentImpl.provideFavoritesService(this.component),
                AppComponentImpl.createConnectivityManager(this.component),
                AppComponentImpl.getPushTokenProvider(this.component).get(),
                this.fragment,
                AppComponent.getRecommenderTimeProvider(this.component).get(),
                AppComponent.rewardProvider(this.component).get(),
                AppComponent.getBroadcastProvider(this.component).get(),
                FavoritesVisibleProvider.getInstance(),
                FavoritesHiddenProvider.getInstance(),
                AppComponentImpl.getThreadApi(this.component),
                AppComponentImpl.createAnalyticsSink(this.component));
        target.searchFormatter = AppComponentImpl.locationFormatterProvider(this.component)
                .get();
        // OrderBySelectionFragmentFactory is created with no arguments, so it needs nothing from
        // the component.
        target.orderBySelectionFragmentFactory = new OrderBySelectionFragmentFactory();
        target.shopsRouter = AppComponent.analyticsTrackerProvider(this.component)
                .get();
        target.loginRouter = AppComponentImpl.getLoginRouter(this.component);
    }
}
