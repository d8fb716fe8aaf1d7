/*
 * Assembles a new FenlaToRepositoryImpl on each get from a session supplier, two service providers
 * and a dispatcher provider. Each get reads the current SessionState and services at that moment.
 * It also creates a new DefaultErrorMapper, so no two repositories share a mapper.
 */
package it.subito.fenlato.impl;

import app.home.advbottom.AdvBottomProvider;
import app.fenlaTo.data.CyleRenDao;
import app.providers.features.RetrofitServiceProvider;
import app.providers.features.ServiceProvider;
import dagger.internal.Factory;
import app.util2.Supplier;

import favorites.network.FenlaToService;

import it.subito.thread.api.DispatcherProvider;

import session.credentials.SessionState;

public final class FenlaToModelFactory implements Factory {
	private final RetrofitServiceProvider formatterProvider;
	private final ServiceProvider repositoryProvider;
	private final AdvBottomProvider threadProvider;
	private final Supplier<SessionState> offerProvider;

	public FenlaToModelFactory(Supplier offerProvider, RetrofitServiceProvider formatterProvider, ServiceProvider repositoryProvider, FenlaToProvider fenlaToProvider, AdvBottomProvider threadProvider) 
	{
		this.offerProvider = offerProvider;
		this.formatterProvider = formatterProvider;
		this.repositoryProvider = repositoryProvider;
		this.threadProvider = threadProvider;
	}

	@Override
	public Object get() {
		// The casts assume formatterProvider returns a FenlaToService and repositoryProvider a
		// CyleRenDao; another type throws ClassCastException.
		return new FenlaToRepositoryImpl(this.offerProvider.get(), (FenlaToService)this.formatterProvider.get(), (CyleRenDao)this.repositoryProvider.get(), new DefaultErrorMapper(), (DispatcherProvider)this.threadProvider.get());
	}
}
