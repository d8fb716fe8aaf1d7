/*
 * Static checks that classify errors by searching an exception's cause chain for given exception
 * types, plus a connectivity test on a ConnectivityManager. isClassOf does the chain walk that
 * most of the other checks build on.
 */
package com.oblera.domain.messaging.ui.errors;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.oblera.domain.messaging.MessagingException;
import com.oblera.domain.messaging.exceptions.BlockUserException;
import com.oblera.domain.messaging.exceptions.DeleteConversationException;
import com.oblera.domain.messaging.exceptions.FileNotSupportedException;
import com.oblera.domain.messaging.exceptions.LoginRequiredException;
import com.oblera.domain.messaging.exceptions.ServerException;
import com.oblera.domain.messaging.exceptions.UnblockUserException;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;

import retrofit2.HttpException;

public final class ErrorResolverKt {

    /**
     * Walks the cause chain and tests each link, so an HttpException with code 401 or 403 wrapped
     * at any depth counts. For example, a MessagingException caused by an HTTP 403 fails on the
     * first link and matches on the second.
     */
    public static final boolean isLoginError(MessagingException messagingException) {
        Throwable exception = messagingException;

        while (MessagingExtensionsKt.isNotNull(exception)) {
            // exception is typed as Throwable here, so this calls the Throwable overload rather
            // than this method again.
            if (isLoginError(exception)) {
                return true;
            }

            exception = exception.getCause();
        }

        return false;
    }


    /**
     * Follows getCause() until it returns null. isInstance also matches subclasses of
     * exceptionClass.
     */
    public static final boolean isClassOf(Throwable throwable, Class<?> exceptionClass) {
        Throwable exceptionToFilter = throwable;

        while (MessagingExtensionsKt.isNotNull(exceptionToFilter)) {
            if (exceptionClass.isInstance(exceptionToFilter)) {
                return true;
            }

            exceptionToFilter = exceptionToFilter.getCause();
        }

        return false;
    }

    public static final boolean isLoginError(Throwable throwable) {
        Throwable exceptionToFilter = throwable;
        // The LoginRequiredException check searches the whole chain, but the HTTP 401/403 status
        // check applies only to the throwable passed in.
        return isClassOf(exceptionToFilter, LoginRequiredException.class) ||
                (exceptionToFilter instanceof HttpException &&
                        (((HttpException) exceptionToFilter).code() == 401
                                || ((HttpException) exceptionToFilter).code() == 403));
    }

    public static final boolean isBlockingError(Throwable throwable) {
        return isClassOf(throwable, BlockUserException.class);
    }

    public static final boolean isUnblockingError(Throwable throwable) {
        return isClassOf(throwable, UnblockUserException.class);
    }

    public static final boolean isFileNotSupportedError(MessagingException messagingException) {
        return isClassOf(messagingException, FileNotSupportedException.class);
    }

    public static final boolean isOnline(ConnectivityManager connectivityManager) {
        // A null manager counts as offline, as does no active network; a network that is still
        // connecting counts as online.
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();

            return netInfo != null && netInfo.isConnectedOrConnecting();
        }

        return false;
    }

    public static final boolean isOffline(ConnectivityManager connectivityManager) {
        return !isOnline(connectivityManager);
    }

    public static final boolean isConnectivityError(Throwable throwable) {
        // A "connectivity" error here means a ServerException anywhere in the chain; it does not
        // check the device's network state.
        return isClassOf(throwable, ServerException.class);
    }

    public static final boolean isDeletingError(Throwable throwable) {
        return isClassOf(throwable, DeleteConversationException.class);
    }



}
