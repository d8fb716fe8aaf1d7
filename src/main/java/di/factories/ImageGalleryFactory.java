/*
 * Provider2 that builds one of three objects per get, chosen by selector, each from what the
 * Provider3 supplies: two toggles paired with NoOpToggleProvider.INSTANCE, or an
 * ImageGalleryModelImpl over a data source.
 */
package di.factories;

import app.address.Provider2;
import app.address.Provider3;
import renravel.BuyNowOnboardingEnabledToggle;
import feature.toggles.BooleanRemoteToggleProvider;
import feature.toggles.NoOpToggleProvider;
import feature.toggles.RemoteToggleProvider;
import it.subito.imagepickercompose.impl.gallery.ImageGalleryDataSource;
import it.subito.imagepickercompose.impl.gallery.ImageGalleryModelImpl;

public final class ImageGalleryFactory implements Provider2 {

    private final Provider3 provider;

    public final int selector;

    /**
     * The Provider2 argument is not kept; 0 means PhoneToggle, 1 ImageGalleryModelImpl, and any
     * other value BuyNowOnboardingEnabledToggle.
     */
    public ImageGalleryFactory(int selector, Provider2 unused, Provider3 provider) {
        this.selector = selector;
        this.provider = provider;
    }

    /**
     * Fixes selector at 1, so provider must yield an ImageGalleryDataSource or get throws
     * ClassCastException.
     */
    public ImageGalleryFactory(Provider3 provider) {

        this.selector = 1;
        this.provider = provider;
    }

    @Override
    public final Object get() {

        switch (this.selector) {
            default: {

                NoOpToggleProvider noOp = NoOpToggleProvider.INSTANCE;
                // BooleanRemoteToggleProvider is passed first here, while PhoneToggle in case 0
                // takes the no-op provider first.
                BooleanRemoteToggleProvider remote = (BooleanRemoteToggleProvider) provider.get();
                return new BuyNowOnboardingEnabledToggle(remote, noOp);
            }

            case 0: {

                NoOpToggleProvider noOp = NoOpToggleProvider.INSTANCE;
                RemoteToggleProvider remote = (RemoteToggleProvider) provider.get();
                return new PhoneToggle(noOp, remote);
            }

            case 1: {

                ImageGalleryDataSource dataSource = (ImageGalleryDataSource) provider.get();
                return new ImageGalleryModelImpl(dataSource);
            }
        }
    }
}
