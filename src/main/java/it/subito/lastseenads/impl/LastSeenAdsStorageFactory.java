/*
 * Shared factory that returns a brand-new SeenAdStore from each get(), so holding the one factory
 * instance does not mean the stores are shared.
 */
package it.subito.lastseenads.impl;

import app.address.Provider2;

public final class LastSeenAdsStorageFactory implements Provider2 {
   public static LastSeenAdsStorageFactory getInstance() {
      return LastSeenAdsStorageFactory.InstanceHolder.getInstance();
   }

   @Override
   public final Object get() {
      return new SeenAdStore();
   }

   // Holds the shared factory instance
   private static final class InstanceHolder {
      /**
       * Created when InstanceHolder is first used, which JVM class initialization performs exactly
       * once.
       */
      private static final LastSeenAdsStorageFactory instance = new LastSeenAdsStorageFactory();

      static LastSeenAdsStorageFactory getInstance() {
         return instance;
      }
   }
}
