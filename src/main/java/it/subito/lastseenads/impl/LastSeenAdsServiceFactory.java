/*
 * Builds a new SeenAdRepositoryImpl on each get(), first pulling a context, DAO, storage,
 * scheduler and dispatcher provider from their sources in that order. The time provider is handed
 * over as the provider itself rather than a value read from it, so the repository reads the time
 * on its own.
 */
package it.subito.lastseenads.impl;

import android.content.Context;

import app.address.Provider2;
import app.address.Provider3;
import app.home.advbottom.AdvBottomProvider;
import app.injection.ContextProvider;
import app.injection.CurrentTimeProvider;
import app.items.SyncScheduler;
import app.util2.Supplier;
import it.subito.lastseenads.impl.database.SeenAdDao;
import it.subito.thread.api.DispatcherProvider;

public final class LastSeenAdsServiceFactory implements Provider2 {
   private final ContextProvider contextProvider;

   private final Supplier<SeenAdDao> databaseProvider;

   private final Provider3 schedulerProvider;

   private final CurrentTimeProvider settingsProvider;

   private final Supplier<LastSeenAdsStorage> storageProvider;

   private final AdvBottomProvider threadProvider;

   /**
    * Raw Suppliers are stored into typed fields without any check, so a supplier of the wrong type
    * fails only when get() assigns its value.
    */
   public LastSeenAdsServiceFactory(ContextProvider contextProvider, Supplier databaseProvider, Supplier storageProvider, Provider3 schedulerProvider, AdvBottomProvider threadProvider, CurrentTimeProvider settingsProvider) {
      this.contextProvider = contextProvider;
      this.databaseProvider = databaseProvider;
      this.storageProvider = storageProvider;
      this.schedulerProvider = schedulerProvider;
      this.threadProvider = threadProvider;
      this.settingsProvider = settingsProvider;
   }

   @Override
   public final Object get() {
      Context context = this.contextProvider.get();
      SeenAdDao dao = this.databaseProvider.get();
      LastSeenAdsStorage storage = this.storageProvider.get();
      // The scheduler and dispatcher results are cast, so a provider returning another type throws
      // ClassCastException here.
      SyncScheduler scheduler = (SyncScheduler)this.schedulerProvider.get();
      DispatcherProvider dispatcherProvider = (DispatcherProvider)this.threadProvider.get();
      return new SeenAdRepositoryImpl(context, dao, storage, scheduler, dispatcherProvider, this.settingsProvider);
   }
}
