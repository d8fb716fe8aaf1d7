/*
 * Creates a new SeenAdSaver on each get() from a last-seen ads DAO, the session state and a
 * dispatcher provider, resolving all three anew on every call.
 */
package it.subito.lastseenads.impl;

import app.address.Provider2;
import app.home.advbottom.AdvBottomProvider;
import app.lastseen.LastSeenAdsDao;
import session.credentials.SessionState;
import app.util2.Supplier;
import it.subito.thread.api.DispatcherProvider;

public final class LastSeenAdsSyncFactory implements Provider2 {
   private final Supplier<LastSeenAdsDao> adsProvider;

   private final Supplier<SessionState> sessionProvider;

   private final AdvBottomProvider threadProvider;

   /**
    * Raw Suppliers are stored into typed fields without any check, so a wrong element type
    * surfaces only as a ClassCastException inside get().
    */
   public LastSeenAdsSyncFactory(Supplier adsProvider, Supplier sessionProvider, AdvBottomProvider threadProvider) {
      this.adsProvider = adsProvider;
      this.sessionProvider = sessionProvider;
      this.threadProvider = threadProvider;
   }

   @Override
   public final Object get() {
      LastSeenAdsDao adsDao = this.adsProvider.get();
      SessionState sessionState = this.sessionProvider.get();
      DispatcherProvider dispatcherProvider = (DispatcherProvider)this.threadProvider.get();
      return new SeenAdSaver(adsDao, sessionState, dispatcherProvider);
   }
}
