/*
 * Supplies one of two objects on each get call, chosen by providerId: 0 builds a new OkHttpClient
 * through HttpClientFactory, and any other id wraps the no-op toggle provider in a new
 * GoogleAdManagerProdToggle.
 */
package deeplink.resolution;

import app.preconditions.Preconditions2;
import app.address.Provider2;

import errors2.HttpClientFactory;

import feature.toggles.NoOpToggleProvider;

import adv.toggles.GoogleAdManagerProdToggle;

import okhttp3.OkHttpClient;

public final class ServiceProvider implements Provider2 {
    public ServiceProvider(
            Provider2 parent,
            int providerId) {
        super();
        this.providerId = providerId;
    }

    @Override
    public final Object get() {
        switch(this.providerId) {
            case 0: {
                OkHttpClient client = HttpClientFactory.createClient(Boolean.FALSE).build();
                Preconditions2.checkNotNull(client);
                return client;
            }
            default: {
                // Every id other than 0, negatives included, takes this branch; a new toggle is
                // built per call around the same static INSTANCE.
                NoOpToggleProvider toggles = NoOpToggleProvider.INSTANCE;
                return new GoogleAdManagerProdToggle(toggles);
            }
        }
    }

    public final int providerId;
}
