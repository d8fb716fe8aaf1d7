/*
 * Populates a LoginActivity's model, social-login view factory and two-factor result contract from
 * the shared AppComponentImpl. inject() first gathers session, credentials, tracking and intent
 * dependencies. It then builds a new LoginModelImpl from them plus routers, repositories and
 * toggles made by the component, and a new SocialLoginViewFactory for the Login action. The
 * activity captured at construction is the one handed to SocialLoginViewFactory, while the object
 * passed to inject() is the one whose fields are set.
 */
package app.injection;

import app.tracking.event.Tracker2;
import app.login.intent.AuthenticationIntentFactory;
import dagger.android.AndroidInjector;
import it.subito.login.impl.LoginActivity;
import it.subito.login.impl.LoginErrorMapper;
import it.subito.login.impl.LoginModelImpl;
import it.subito.login.impl.LoginPlaceholder;
import it.subito.sociallogin.impl.widget.SocialLoginViewFactory;
import app.auth2.AuthAction;
import session.credentials.CredentialsStore;
import session.credentials.SessionState;
import di.factories.TwoFactorAuthToggle;

final class LoginActivityMembersInjector implements AndroidInjector {
    private final LoginActivity activity;
    private final AppComponentImpl component;

    @Override
    public final void inject(Object object) {
        LoginActivity loginActivity = (LoginActivity) object;
        AppComponentImpl appComponentImpl = this.component;
        // The broadcast provider is read twice, and the two results go to separate LoginModelImpl
        // parameters in that order.
        SessionState sessionState = AppComponentImpl.getBroadcastProvider(appComponentImpl).get();
        CredentialsStore credentialsStore = AppComponentImpl.getCredentialsStore(appComponentImpl);
        SessionState sessionState2 = AppComponentImpl.getBroadcastProvider(appComponentImpl).get();
        // The error mapper is the one object; the resume-login error helper is built fresh for every
        // injection.
        LoginErrorMapper loginInputValidator = LoginErrorMapper.INSTANCE;
        LoginPlaceholder loginResultMapper = new LoginPlaceholder();
        Tracker2 tracker = AppComponentImpl.getPushTokenProvider(appComponentImpl).get();
        AuthenticationIntentFactory authenticationIntentFactory = AppComponentImpl.accountRepositoryProvider2(appComponentImpl).get();
        AppComponentImpl appComponentImpl2 = this.component;
        // Argument order must match the LoginModelImpl constructor. Several parameters share a
        // type, such as the two SessionState values, so swapping them would still compile.
        loginActivity.model = new LoginModelImpl(sessionState, credentialsStore, sessionState2, loginInputValidator, loginResultMapper, tracker, authenticationIntentFactory, AppComponentImpl.createPasswordExpiredRouter(appComponentImpl2), AppComponentImpl.createRecoverPassword(appComponentImpl2), AppComponentImpl.createLoginRepository(appComponentImpl2), AppComponentImpl.getReferralsTracker(appComponentImpl2), AppComponentImpl.createLoginFunnelTracking(appComponentImpl2), new TwoFactorAuthToggle(AppComponentImpl.getRemoteToggleProvider(appComponentImpl2).get()), AppComponentImpl.createTechEventsEnabledToggle(appComponentImpl2), AppComponentImpl.getCmpSettings(appComponentImpl2));
        AuthAction.Login login = AuthAction.Login.INSTANCE;
        // Rejects a null Login singleton with NullPointerException before it reaches the factory.
        dagger.internal.Preconditions.checkNotNullFromProvides(login);
        LoginActivity loginActivity2 = this.activity;
        loginActivity.socialLoginViewFactory = new SocialLoginViewFactory(loginActivity2, login, AppComponentImpl.getPushTokenProvider(appComponentImpl2).get(), AppComponentImpl.createSocialAuthModule(appComponentImpl2), AppComponentImpl.createSessionSaver(appComponentImpl2), AppComponentImpl.adBannerProvider(appComponentImpl2), AppComponentImpl.createSocialRepository(appComponentImpl2), AppComponentImpl.createSocialFactory(appComponentImpl2), AppComponentImpl.createSessionMapper(appComponentImpl2), AppComponentImpl.getAppResourcesProvider(appComponentImpl2), AppComponentImpl.getReferralsTracker(appComponentImpl2), AppComponentImpl.getSocialLoginRepository(appComponentImpl2), AppComponentImpl.createLoginFunnelTracking(appComponentImpl2), AppComponentImpl.createMultipleBrowserDetector(appComponentImpl2));
        // The contract comes from the component's createTwoFactorRouter on each injection.
        loginActivity.tfaResultContract = AppComponentImpl.createTwoFactorRouter(appComponentImpl2);
    }

    /**
     * Keeps the activity for SocialLoginViewFactory and the component for every dependency lookup,
     * and both stay fixed for this injector's life.
     */
    LoginActivityMembersInjector(AppComponentImpl appComponentImpl, LoginActivity loginActivity) {
        this.component = appComponentImpl;
        this.activity = loginActivity;
    }
}
