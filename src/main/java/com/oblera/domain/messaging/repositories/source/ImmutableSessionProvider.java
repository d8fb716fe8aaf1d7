/*
 * Supplies one fixed session, built once in the constructor from a user id and an optional token.
 * Both reactive accessors hand out that same object and never refresh it.
 */
package com.oblera.domain.messaging.repositories.source;

import com.oblera.domain.messaging.base.session.SessionMessaging;
import com.oblera.domain.messaging.base.session.SessionProvider;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImmutableSessionProvider implements SessionProvider {

  @NotNull
  private final SessionMessaging session;

  @NotNull
  @Override
  public Observable<SessionMessaging> getSession() {
    return MessagingExtensionsKt.observableJust(session);
  }

  @NotNull
  @Override
  public Single<SessionMessaging> getSingleSession() {
    return MessagingExtensionsKt.singleJust(session);
  }

  /**
   * Gives direct, non-reactive access to the same session instance that both streams emit.
   */
  @NotNull
  public final SessionMessaging getSession$messagingagent_release() {
    return this.session;
  }

  public ImmutableSessionProvider(@NotNull String userId, @Nullable String token) {
    super();
    // A null user id throws before the session is built. The token may be null.
    Intrinsics.checkParameterIsNotNull(userId, "userId");
    this.session = (SessionMessaging)(new ImmutableSessionMessaging(userId, token));
  }
}
