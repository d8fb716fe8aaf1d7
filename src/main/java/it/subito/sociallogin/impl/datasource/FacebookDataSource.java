/*
 * Declares the Facebook login data source as Java sees it. The methods taking a Continuation are
 * Kotlin suspend functions that deliver a Throwable-or-AccessToken Either, or for fetchUserEmail a
 * String, through the continuation. getLoginResult and logOut are plain synchronous calls.
 */
package it.subito.sociallogin.impl.datasource;

import androidx.activity.result.ActivityResultRegistryOwner;

import app.core.Either;

import com.facebook.AccessToken;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface FacebookDataSource {

    @NotNull
    Either<Throwable, AccessToken> getLoginResult();

    Object launchLogin( @NotNull ActivityResultRegistryOwner owner,  @NotNull Continuation<? super Either<? extends Throwable, AccessToken>> continuation);

    Object loginWithFacebook( @NotNull Continuation<? super Either<? extends Throwable, AccessToken>> continuation);

    Object fetchUserEmail( @NotNull AccessToken accessToken,  @NotNull Continuation<? super String> continuation);

    void logOut();
}
