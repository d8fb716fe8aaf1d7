/*
 * Declares the Facebook login repository. getAccessToken returns a Throwable or an AccessToken
 * directly, while requestAccessToken is a Kotlin suspend function resolving to a SignInResult or a
 * SocialSignInState wrapping an AccessToken.
 */
package it.subito.sociallogin.impl.repository;

import app.core.Either;

import auth.signin.SignInResult;
import auth.signin.SocialSignInState;

import com.facebook.AccessToken;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface FacebookLoginRepository {

    @NotNull
    Either<Throwable, AccessToken> getAccessToken();

    Object requestAccessToken( @NotNull Continuation<? super Either<? extends SignInResult, ? extends SocialSignInState<AccessToken>>> continuation);
}
