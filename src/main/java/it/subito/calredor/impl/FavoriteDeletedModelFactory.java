package it.subito.calredor.impl;

import app.home.advbottom.AdvBottomProvider;
import ads.Category;
import app.transactions.extras.ActivityDataProvider;
import app.factories.AdTypeArgProvider;
import app.factories.CategoryFactory;
import app.favorites.FavoritesService;
import calredor.TrackingDataProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.io.ProviderFactory;
import providers.ContextProvider;
import providers.EntryPointProvider;
import providers.ExtraValueProvider;
import app.tracking.event.Tracker2;

import android.net.Uri;

import it.subito.calredor.api.FavoriteDeletedRelatedAdsRouter;
import it.subito.calredor.impl.usecase.FavoriteDeletedAdsLimitUseCase;
import it.subito.calredor.impl.usecase.FavoriteDeletedRelatedAdsUseCase;
import it.subito.thread.api.DispatcherProvider;

import java.util.List;

/**
 * Builds a new FavoriteDeletedModelImpl on every get(). Each dependency is fetched from its
 * provider at that moment, so models share an instance only if a provider caches it.
 */
public final class FavoriteDeletedModelFactory implements Factory {

	private final ProviderFactory adsProvider;
	private final AdTypeArgProvider useCaseProvider;
	private final EntryPointProvider uriProvider;
	private final ContextProvider urlProvider;
	private final CategoryFactory actionUseCaseProvider;
	private final ActivityDataProvider favoriteProvider;
	private final ExtraValueProvider sellerIdsProvider;
	private final TrackingDataProvider trackingDataProvider;
	private final Provider trackerProvider;
	private final AdvBottomProvider threadProvider;

	/**
	 * Parameter order differs from field order. The casts in get() decide which provider feeds
	 * which model argument.
	 */
	public FavoriteDeletedModelFactory(ContextProvider urlProvider, ActivityDataProvider favoriteProvider,
									   ExtraValueProvider sellerIdsProvider, TrackingDataProvider trackingDataProvider, EntryPointProvider uriProvider, AdTypeArgProvider useCaseProvider, ProviderFactory adsProvider, CategoryFactory actionUseCaseProvider, Provider trackerProvider, AdvBottomProvider threadProvider) 
	{
		this.urlProvider = urlProvider;
		this.favoriteProvider = favoriteProvider;
		this.sellerIdsProvider = sellerIdsProvider;
		this.trackingDataProvider = trackingDataProvider;
		this.uriProvider = uriProvider;
		this.useCaseProvider = useCaseProvider;
		this.adsProvider = adsProvider;
		this.actionUseCaseProvider = actionUseCaseProvider;
		this.trackerProvider = trackerProvider;
		this.threadProvider = threadProvider;
	}

	@Override
	public Object get() {
		// Argument order must match the model constructor: String, Category, List, TrackingData,
		// Uri, related-ads use case, FavoritesService, ads-limit use case, Tracker2,
		// DispatcherProvider. A provider that yields another type fails here with
		// ClassCastException.
		return new FavoriteDeletedModelImpl((String)this.urlProvider.get(), (Category)this.favoriteProvider.get(), (List)this.sellerIdsProvider.get(), (FavoriteDeletedRelatedAdsRouter.TrackingData)this.trackingDataProvider.get(), (Uri)this.uriProvider.get(), (FavoriteDeletedRelatedAdsUseCase)this.useCaseProvider.get(), (FavoritesService)this.adsProvider.get(), (FavoriteDeletedAdsLimitUseCase)this.actionUseCaseProvider.get(), (Tracker2)this.trackerProvider.get(), (DispatcherProvider)this.threadProvider.get());
	}
}
