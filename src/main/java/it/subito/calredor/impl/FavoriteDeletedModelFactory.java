/*
 * Builds a new FavoriteDeletedModelImpl on each get call from ten injected providers. The
 * constructor only stores the providers. Values such as the URL, category and seller list are
 * pulled from them when get runs, not when the factory is created, so each get can yield a
 * distinct model with fresh inputs.
 */
package it.subito.calredor.impl;

import ads2.Category2;
import app.favorites.FavoritesService;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.tracking.event.Tracker2;

import android.net.Uri;

import it.subito.calredor.api.FavoriteDeletedRelatedAdsRouter;
import it.subito.calredor.impl.usecase.FavoriteDeletedAdsLimitUseCase;
import it.subito.calredor.impl.usecase.FavoriteDeletedRelatedAdsUseCase;
import it.subito.thread.api.DispatcherProvider;

import java.util.List;

public final class FavoriteDeletedModelFactory implements Factory {

	/**
	 * Field names do not follow the types they supply. The casts in get show that adsProvider
	 * yields the FavoritesService and useCaseProvider the related-ads use case.
	 */
	private final Provider adsProvider;
	private final Provider useCaseProvider;
	private final Provider uriProvider;
	private final Provider urlProvider;
	private final Provider actionUseCaseProvider;
	private final Provider favoriteProvider;
	private final Provider sellerIdsProvider;
	private final Provider trackingDataProvider;
	private final Provider trackerProvider;
	private final Provider threadProvider;

	/**
	 * Parameter order here differs from the order get passes values to the model. Each provider is
	 * stored by name, so swapping two arguments goes unnoticed until get fails on a cast.
	 */
	public FavoriteDeletedModelFactory(Provider urlProvider, Provider favoriteProvider,
									   Provider sellerIdsProvider, Provider trackingDataProvider, Provider uriProvider, Provider useCaseProvider, Provider adsProvider, Provider actionUseCaseProvider, Provider trackerProvider, Provider threadProvider) 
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
		return new FavoriteDeletedModelImpl((String)this.urlProvider.get(), (Category2)this.favoriteProvider.get(), (List)this.sellerIdsProvider.get(), (FavoriteDeletedRelatedAdsRouter.TrackingData)this.trackingDataProvider.get(), (Uri)this.uriProvider.get(), (FavoriteDeletedRelatedAdsUseCase)this.useCaseProvider.get(), (FavoritesService)this.adsProvider.get(), (FavoriteDeletedAdsLimitUseCase)this.actionUseCaseProvider.get(), (Tracker2)this.trackerProvider.get(), (DispatcherProvider)this.threadProvider.get());
	}
}
