package com.oblera.domain.messaging.base.session;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.exceptions.LoginRequiredException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\08\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J,\u0010\t\u001a\b\u0012\u0004\u0012\u0002H\u000b0\n\"\u0004\b\0\u0010\u000b2\u0018\u0010\f\u001a\u0014\u0012\u0004\u0012\u00020\u0007\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\u000b0\n0\rJ,\u0010\u000e\u001a\b\u0012\u0004\u0012\u0002H\u000b0\u000f\"\u0004\b\0\u0010\u000b2\u0018\u0010\f\u001a\u0014\u0012\u0004\u0012\u00020\u0007\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\u000b0\u000f0\rJ,\u0010\u0010\u001a\b\u0012\u0004\u0012\u0002H\u000b0\u0011\"\u0004\b\0\u0010\u000b2\u0018\u0010\f\u001a\u0014\u0012\u0004\u0012\u00020\u0007\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\u000b0\u00110\rR\u001a\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u00068BX\u0082\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0005\u0010\bR\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0012"},
   d2 = {"Lcom/oblera/domain/messaging/base/session/AuthenticatedAgent;", "", "sessionProvider", "Lcom/oblera/domain/messaging/base/session/SessionProvider;", "(Lcom/oblera/domain/messaging/base/session/SessionProvider;)V", "isValidSession", "Lio/reactivex/functions/Predicate;", "Lcom/oblera/domain/messaging/base/session/SessionMessaging;", "()Lio/reactivex/functions/Predicate;", "executeFlowableWithSession", "Lio/reactivex/Flowable;", "T", "function", "Lkotlin/Function1;", "executeSingleWithSession", "Lio/reactivex/Single;", "executeWithSession", "Lio/reactivex/Observable;", "messagingagent_release"}
)
public final class AuthenticatedAgent {
   private final SessionProvider sessionProvider;

   // A session is valid when its id is not empty.
   private final Predicate<SessionMessaging> isValidSession() {
      return (Predicate<SessionMessaging>)(new Predicate<SessionMessaging>() {
         @Override
         public final boolean test(SessionMessaging session) {
            Intrinsics.checkParameterIsNotNull(session, "session");
            return ((CharSequence)session.getId()).length() > 0;
         }
      });
   }

   public final <T> Observable<T> executeWithSession(final Function1<? super SessionMessaging, ? extends Observable<T>> function) {
      Intrinsics.checkParameterIsNotNull(function, "function");
      Observable observable = this.sessionProvider.getSession().filter(this.isValidSession()).switchIfEmpty((ObservableSource)Observable.error((Throwable)LoginRequiredException.create())).flatMap((Function)(new Function<SessionMessaging, Observable<T>>() {
         @Override
         public final Observable<T> apply(SessionMessaging session) {
            return function.invoke(session);
         }
      }));
      Intrinsics.checkExpressionValueIsNotNull(observable, "this.sessionProvider.ses\u2026       .flatMap(function)");
      return observable;
   }

   public final <T> Flowable<T> executeFlowableWithSession(final Function1<? super SessionMessaging, ? extends Flowable<T>> function) {
      Intrinsics.checkParameterIsNotNull(function, "function");
      Flowable flowable = this.sessionProvider.getSession().filter(this.isValidSession()).switchIfEmpty((ObservableSource)Observable.error((Throwable)LoginRequiredException.create())).toFlowable(BackpressureStrategy.BUFFER).flatMap((Function)(new Function<SessionMessaging, Flowable<T>>() {
         @Override
         public final Flowable<T> apply(SessionMessaging session) {
            return function.invoke(session);
         }
      }));
      Intrinsics.checkExpressionValueIsNotNull(flowable, "this.sessionProvider.ses\u2026       .flatMap(function)");
      return flowable;
   }

   public final <T> Single<T> executeSingleWithSession(final Function1<? super SessionMessaging, ? extends Single<T>> function) {
      Intrinsics.checkParameterIsNotNull(function, "function");
      Single<T> single = this.sessionProvider.getSingleSession().flatMap(new Function<SessionMessaging, Single<T>>() {
         @Override
         public final Single<T> apply(SessionMessaging session) throws Exception {
            Intrinsics.checkParameterIsNotNull(session, "session");
            Single<T> result;
            if (AuthenticatedAgent.this.isValidSession().test(session)) {
               result = function.invoke(session);
            } else {
               result = Single.error((Throwable)(new LoginRequiredException()));
               Intrinsics.checkExpressionValueIsNotNull(result, "Single.error(LoginRequiredException())");
            }

            return result;
         }
      });
      Intrinsics.checkExpressionValueIsNotNull(single, "sessionProvider.singleSe\u2026uiredException())\n      }");
      return single;
   }

   public AuthenticatedAgent(SessionProvider sessionProvider) {
      Intrinsics.checkParameterIsNotNull(sessionProvider, "sessionProvider");
      this.sessionProvider = sessionProvider;
   }
}
