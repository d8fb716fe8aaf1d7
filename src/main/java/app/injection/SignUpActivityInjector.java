/*
 * Wires a SignUpActivity: it builds a SignUpPresenter from sign-up services, sets routers and
 * proxies, and builds a SocialLoginViewFactory that carries the sign-up action and the social
 * login use cases. The objects that need an activity, the social login factory and the ToS
 * factory, use the activity passed to the constructor, while inject() writes only to its own
 * argument. The tracker provider is read three times and the funnel store is fetched twice, so the
 * presenter, the activity and the social factory each get their own fetch.
 */
package app.injection;

import app.auth2.AuthAction;
import dagger.android.AndroidInjector;
import app.preconditions.Preconditions2;
import app.funnel.FunnelIdStore;
import it.subito.passwordstrength.impl.PasswordStrengthMeterComponentImpl;
import it.subito.resources.impl.AppResourcesProvider;
import it.subito.signup.impl.SignUpActivity;
import it.subito.signup.impl.SignUpErrorMapper;
import it.subito.signup.impl.SignUpPresenter;
import it.subito.signup.impl.SignUpRepositoryImpl;
import it.subito.sociallogin.impl.widget.SocialLoginViewFactory;
import it.subito.thread.api.DispatcherProvider;
import it.subito.tracking.impl.referrals.InstallReferrerTracker;
import app.items.SignUpNavigator;
import session.credentials.SessionState;
import it.subito.toggles.SocialSignInToggle;
import it.subito.common.ui.snackbar.SnackbarFactory;
import it.subito.search.impl.TownsAutocompleteNavigatorImpl;
import auth.signin.SocialLoginSourceStorage;
import app.sociallogin.FacebookActivityLoginUseCase;
import app.sociallogin.FacebookLoginUseCase;
import app.sociallogin.GoogleLoginUseCase;
import app.sociallogin.GoogleSignInUseCase;
import app.sociallogin.LogoutUseCase;
import app.ui.bindings4.ToSSignUpFactory;
import app.tracking.event.Tracker2;

final class SignUpActivityInjector implements AndroidInjector {

    private final SignUpActivity activity;

    private final AppComponentImpl component;

    SignUpActivityInjector(AppComponentImpl component,
                           SignUpActivity activity) {
        this.component = component;

        this.activity = activity;
    }

    @Override
    public void inject(Object instance) {
        SignUpActivity target = (SignUpActivity) instance;
        // The presenter's seven dependencies are gathered into locals first; their order in the
        // call below must match SignUpPresenter's constructor.
        SignUpRepositoryImpl signUpRepositoryImpl = this.component.signUpRepository();
        SessionState sessionState = AppComponentImpl.getBroadcastProvider(
                this.component).get();
        SignUpErrorMapper signUpErrorMapper = new SignUpErrorMapper();
        Tracker2 tracker2 = AppComponentImpl.getPushTokenProvider(
                this.component).get();
        DispatcherProvider threadApi = AppComponentImpl.getThreadApi(
                this.component);
        // passwordStrengthMeter() is cast to PasswordStrengthMeterComponentImpl, so a component
        // returning any other implementation makes inject() throw ClassCastException before any
        // field of the target is set.
        PasswordStrengthMeterComponentImpl passwordStrengthMeterComponentImpl =
                (PasswordStrengthMeterComponentImpl) this.component.passwordStrengthMeter();
        FunnelIdStore funnelIdStore = AppComponentImpl.createLoginFunnelTracking(
                this.component);
        SignUpPresenter signUpPresenter = new SignUpPresenter(signUpRepositoryImpl, 
                sessionState, signUpErrorMapper, tracker2, threadApi,
                passwordStrengthMeterComponentImpl, 
                funnelIdStore);
        target.presenter = signUpPresenter;
        target.tracker = AppComponentImpl.getPushTokenProvider(
                this.component).get();
        target.townsAutocompleteRouter = new TownsAutocompleteNavigatorImpl();
        target.loginRouter = AppComponentImpl.getLoginRouter(this.component);
        target.snackBarProxy = new SnackbarFactory();
        AuthAction.SignUp signUp = AuthAction.SignUp.INSTANCE;
        // The singleton AuthAction.SignUp passes Preconditions2.checkNotNull and then goes to the
        // social login factory as its second argument.
        Preconditions2.checkNotNull(signUp);
        Tracker2 tracker22 = AppComponentImpl.getPushTokenProvider(this.component).get();
        SocialSignInToggle socialSignInToggle = AppComponentImpl.createSocialAuthModule(this.component);
        // Each local's declared type shows which constructor slot of SocialLoginViewFactory it
        // fills; the component method names do not follow those types.
        GoogleSignInUseCase googleSignInUseCase =
                AppComponentImpl.createSessionSaver(this.component);
        GoogleLoginUseCase googleLoginUseCase = AppComponentImpl.adBannerProvider(
                this.component);
        FacebookActivityLoginUseCase facebookActivityLoginUseCase =
                AppComponentImpl.createSocialRepository(
                        this.component);
        LogoutUseCase logoutUseCase = AppComponentImpl.createSocialFactory(
                this.component);
        FacebookLoginUseCase facebookLoginUseCase =
                AppComponentImpl.createSessionMapper(this.component);
        AppResourcesProvider appResourcesProvider =
                AppComponentImpl.getAppResourcesProvider(this.component);
        InstallReferrerTracker installReferrerTracker = AppComponentImpl.getReferralsTracker(
                this.component);
        SocialLoginSourceStorage socialLoginSourceStore =
                AppComponentImpl.getSocialLoginRepository(
                        this.component);
        // A second FunnelIdStore is fetched for the social factory instead of reusing
        // funnelIdStore; whether the two are the same object depends on the component.
        FunnelIdStore funnelIdStore2 = AppComponentImpl.createLoginFunnelTracking(
                this.component);
        // Fourteen arguments in constructor order: the constructor's activity, the sign-up action,
        // a tracker, the toggle, the five social use cases, resources, the referral tracker, the
        // source storage, the funnel store and a browser detector created inline.
        SocialLoginViewFactory socialLoginViewFactory = new SocialLoginViewFactory(this.activity,
                signUp, tracker22,
                socialSignInToggle, 
                googleSignInUseCase, googleLoginUseCase, facebookActivityLoginUseCase, logoutUseCase, 
                facebookLoginUseCase,
                appResourcesProvider, installReferrerTracker, socialLoginSourceStore, funnelIdStore2,
                AppComponentImpl.createMultipleBrowserDetector(this.component));
        target.socialLoginViewFactory = socialLoginViewFactory;
        target.toastProxy = AppComponentImpl.createToastProxy(
                this.component);
        // ToSSignUpFactory also gets the constructor's activity, not the injected instance.
        ToSSignUpFactory toSSignUpFactory = new ToSSignUpFactory(this.activity);
        target.tosSignUpViewFactory = toSSignUpFactory;
    }
}
