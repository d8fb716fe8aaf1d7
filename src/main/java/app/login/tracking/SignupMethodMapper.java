/*
 * Turns a signup method into the two values login tracking metadata needs: the social provider's
 * name, and whether the login was standard or social.
 */
package app.login.tracking;

import com.oblera.shared.events.schema.objects.LoginMetadata;

import app.auth.AuthIntentFactory;
import app.social.login.SocialProvider;

import kotlin.NoWhenBranchMatchedException;

/**
 * Helper that maps a signup method to a social name or login type.
 */
public final class SignupMethodMapper {

    /**
     * Email gives null because it has no social provider, while Google and Facebook delegate to
     * SocialProvider. Any other constant throws NoWhenBranchMatchedException, and a null method
     * throws NullPointerException from the switch.
     */
    public static final String toSocialName(AuthIntentFactory.SignupMethod signupMethod) {
        String result;
        switch (signupMethod) {
            case Email:
                result = null;
                break;
            case GoogleSignup:
                result = SocialProvider.Google.getSocialName();
                break;
            case FacebookSignup:
                result = SocialProvider.Facebook.getSocialName();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    /**
     * Only Email maps to Standard. Every other constant is reported as Social without error,
     * unlike toSocialName, which throws for unlisted constants.
     */
    public static final LoginMetadata.LoginType toLoginType(AuthIntentFactory.SignupMethod signupMethod) {
        LoginMetadata.LoginType result;
        switch (signupMethod) {
            case Email:
                result = LoginMetadata.LoginType.Standard;
                break;
            default:
                result = LoginMetadata.LoginType.Social;
                break;
        }
        return result;
    }
}
