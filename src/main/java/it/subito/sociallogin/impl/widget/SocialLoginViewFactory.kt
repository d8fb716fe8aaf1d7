/*
 * Creates the social sign-in widget on demand. The factory holds the activity and every use case
 * and service, and createView combines them with the caller's authentication source into a new
 * model and a new view. It then connects the two through MviBinder, passing the activity along.
 */
package it.subito.sociallogin.impl.widget

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.auth2.AuthAction
import app.mvi.MviBinder
import app.providers6.StringPairSource
import app.sociallogin.FacebookActivityLoginUseCase
import app.sociallogin.FacebookLoginUseCase
import app.sociallogin.GoogleLoginUseCase
import app.sociallogin.GoogleSignInUseCase
import app.sociallogin.LogoutUseCase
import app.sociallogin.MultipleBrowserDetector
import app.entry.EntryPointTracker
import app.tracking.event.Tracker2
import auth.signin.SocialLoginSourceStorage
import it.subito.login.api.AuthenticationSource
import it.subito.toggles.SocialSignInToggle
import resources.ResourcesProvider

/**
 * Builds the social sign-in widget of the login and sign-up screens: a [SocialLoginViewImpl] bound,
 * for the hosting activity's lifecycle, to a [SocialLoginModelImpl] for the given source.
 */
class SocialLoginViewFactory(
    private val activity: AppCompatActivity,
    private val socialLoginSource: AuthAction,
    private val tracker: Tracker2,
    private val socialSignInToggle: SocialSignInToggle,
    private val signInWithGoogleUseCase: GoogleSignInUseCase,
    private val completeGoogleSignUpUseCase: GoogleLoginUseCase,
    private val facebookLoginUseCase: FacebookActivityLoginUseCase,
    private val handleFacebookSignInResultUseCase: LogoutUseCase,
    private val completeFacebookSignUpUseCase: FacebookLoginUseCase,
    private val resourcesProvider: ResourcesProvider,
    private val installReferrerProvider: EntryPointTracker,
    private val socialLoginSourceStore: SocialLoginSourceStorage,
    private val funnelIDProvider: StringPairSource,
    private val suspiciousAppDetectedUseCase: MultipleBrowserDetector,
) {

    /**
     * Each call builds a fresh model and view, so two widgets never share a model's state. The
     * caller must still add the returned View to a layout.
     */
    fun createView(authenticationSource: AuthenticationSource): View {
        // The arguments are passed by position, so their order must match SocialLoginModelImpl's
        // constructor. authenticationSource is the only argument that comes from the call rather
        // than from the factory.
        val model = SocialLoginModelImpl(
            socialLoginSource, authenticationSource, tracker, socialSignInToggle,
            signInWithGoogleUseCase, completeGoogleSignUpUseCase, facebookLoginUseCase,
            handleFacebookSignInResultUseCase, completeFacebookSignUpUseCase, resourcesProvider,
            installReferrerProvider, socialLoginSourceStore, funnelIDProvider, suspiciousAppDetectedUseCase,
        )
        // also returns the view itself once it is bound, not the result of MviBinder.bind.
        return SocialLoginViewImpl(activity).also { MviBinder.bind(it, model, activity) }
    }
}
