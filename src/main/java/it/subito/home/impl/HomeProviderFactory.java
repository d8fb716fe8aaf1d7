/*
 * A Dagger factory with one provider. The one-argument constructor sets kind 0 and the
 * two-argument constructor sets kind 1. On every call get() reads the provider again and returns a
 * new object.
 */
package it.subito.home.impl;

import dagger.internal.Factory;
import dagger.internal.Provider;
import feature.toggles.BooleanRemoteToggleProvider;
import feature.toggles.NoOpToggleProvider;
import houston.ToggleProviderFactory;
import app.tracking.event.Tracker2;
import it.subito.toggles.PrefixPhoneVerificationToggle;

/**
 * Kind 0 wraps a Tracker2 in HomeRecommendationTracker. Any other kind builds
 * PrefixPhoneVerificationToggle, so provider must yield a BooleanRemoteToggleProvider in that
 * case.
 */
public final class HomeProviderFactory implements Factory {
   public final int kind;
   /**
    * What this provider must yield depends on kind: a Tracker2 for kind 0, a
    * BooleanRemoteToggleProvider otherwise.
    */
   private final Provider provider;

   public HomeProviderFactory(Provider provider) {
      this.kind = 0;
      this.provider = provider;
   }

   public HomeProviderFactory(Provider provider, ToggleProviderFactory toggleProviderFactory) {
      this.kind = 1;
      this.provider = provider;
   }

   @Override
   public final Object get() {
      switch (this.kind) {
         case 0 -> {
            Tracker2 tracker = (Tracker2)this.provider.get();
            return new HomeRecommendationTracker(tracker);
         }
         default -> {
            BooleanRemoteToggleProvider remoteToggleProvider = (BooleanRemoteToggleProvider)this.provider.get();
            // The shared NoOpToggleProvider.INSTANCE is always supplied as the second toggle
            // provider.
            NoOpToggleProvider noOpToggleProvider = NoOpToggleProvider.INSTANCE;
            return new PrefixPhoneVerificationToggle(remoteToggleProvider, noOpToggleProvider);
         }
      }
   }
}
