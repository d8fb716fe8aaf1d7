/*
 * Gives the same pair of mappings as the signup mapper, keyed by SocialNetwork: a provider name
 * for tracking and a standard or social login type.
 */
package app.phoneverification.events;

import com.oblera.shared.events.schema.objects.LoginMetadata;

import app.login.social.SocialNetwork;
import app.social.login.SocialProvider;

import kotlin.NoWhenBranchMatchedException;

/** Maps SocialNetwork to social name and login type. */
public final class SocialLoginMapper {
    /**
     * Facebook and Google delegate to SocialProvider, and Email returns null to mean no social
     * name. An unlisted constant throws NoWhenBranchMatchedException.
     */
    public static final String toSocialName(SocialNetwork network) {
        String string;
        switch (network) {
            case Facebook: {
                string = SocialProvider.Facebook.getSocialName();
                break;
            }
            case Google: {
                string = SocialProvider.Google.getSocialName();
                break;
            }
            case Email: {
                string = null;
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
        return string;
    }

    /**
     * Email is the only Standard case and all others become Social. An unlisted network is
     * therefore classified Social here, while toSocialName throws for it.
     */
    public static final LoginMetadata.LoginType toLoginType(SocialNetwork network) {
        LoginMetadata.LoginType loginType;
        switch (network) {
            case Email: {
                loginType = LoginMetadata.LoginType.Standard;
                break;
            }
            default: {
                loginType = LoginMetadata.LoginType.Social;
                break;
            }
        }
        return loginType;
    }
}
