/*
 * Provider that assembles a ResetPasswordModelImpl from six injected sources each time get is
 * called. get asks each source for a value in turn, casts each result to the type the model
 * constructor expects, and passes them in a fixed order. Nothing is cached, so each get call
 * builds a new model from whatever the sources return at that moment.
 */
package it.subito.login.impl.newpassword;

import app.analytics.LoginIntentFactory;
import app.screen.args.GalleryArgumentProvider;
import compose.ScreenController;
import dagger.internal.Provider;
import app.transactions.extras.ActivityDataProvider;
import it.subito.login.impl.RouterProvider;
import app.mellatec.provider.NewPasswordFactory;
import app.tracking.event.Tracker2;

public final class ResetPasswordModelFactory implements Provider {
    /**
     * Its value becomes the model's first String argument.
     */
    private final GalleryArgumentProvider tokenSource;
    /**
     * Its value becomes the model's second String argument.
     */
    private final ActivityDataProvider emailSource;
    private final Provider passwordStrengthChecker;
    private final NewPasswordFactory resetPasswordRepository;
    private final RouterProvider settingsProvider;
    private final Provider trackerProvider;

    /**
     * passwordStrengthPresenterProvider must yield a ScreenController, and instanceProvider must
     * yield a Tracker2. These are only checked by the casts in get.
     */
    public ResetPasswordModelFactory(GalleryArgumentProvider galleryArgumentProvider, ActivityDataProvider activityDataProvider, Provider passwordStrengthPresenterProvider, NewPasswordFactory newPasswordFactory, RouterProvider routerProvider, Provider instanceProvider) {
        this.tokenSource = galleryArgumentProvider;
        this.emailSource = activityDataProvider;
        this.passwordStrengthChecker = passwordStrengthPresenterProvider;
        this.resetPasswordRepository = newPasswordFactory;
        this.settingsProvider = routerProvider;
        this.trackerProvider = instanceProvider;
    }

    @Override
    public final Object get() {
        GalleryArgumentProvider galleryArgumentProvider = this.tokenSource;
        // Every provider result is cast without a check. A provider of the wrong type fails here
        // with ClassCastException, not when it is injected.
        String str = (String) galleryArgumentProvider.get();
        ActivityDataProvider activityDataProvider = this.emailSource;
        String str2 = (String) activityDataProvider.get();
        Provider passwordStrengthPresenterProvider = this.passwordStrengthChecker;
        ScreenController screenController = (ScreenController) passwordStrengthPresenterProvider.get();
        NewPasswordFactory newPasswordFactory = this.resetPasswordRepository;
        ResetPasswordUseCase resetPasswordSettings = (ResetPasswordUseCase) newPasswordFactory.get();
        RouterProvider routerProvider = this.settingsProvider;
        LoginIntentFactory loginIntentFactory = (LoginIntentFactory) routerProvider.get();
        Provider instanceProvider = this.trackerProvider;
        Tracker2 tracker = (Tracker2) instanceProvider.get();
        // The two Strings share a type, so swapping them would compile but put each value in the
        // other's place.
        return new ResetPasswordModelImpl(str, str2, screenController, resetPasswordSettings, loginIntentFactory, tracker);
    }
}
