package it.subito.subscription.impl;

import app.core.Either;

import kotlin.coroutines.Continuation;

import network.NetworkError;
import org.jetbrains.annotations.NotNull;

import subscription.SubscriptionStatus;
import subscription.UserSubscriptionList;

/**
 * Suspending fetch whose result is an Either holding a NetworkError on failure or the
 * UserSubscriptionList on success.
 */
public interface SubscriptionDataSource {
    Object getSubscriptions(@NotNull String userId, @NotNull SubscriptionStatus subscriptionStatus, @NotNull Continuation<? super Either<? extends NetworkError, UserSubscriptionList>> continuation);
}
