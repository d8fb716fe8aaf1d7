package com.oblera.domain.messaging.utils;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\0*\n\u0002\u0018\u0002\n\0\n\u0002\u0010\0\n\0\n\u0002\u0010%\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\0 \u0011*\u0004\b\0\u0010\u00012\u00020\u0002:\u0001\u0011B!\u0012\u001a\b\u0002\u0010\u0003\u001a\u0014\u0012\u0004\u0012\u00020\u0005\u0012\n\u0012\b\u0012\u0004\u0012\u00028\u00000\u00060\u0004\u00a2\u0006\u0002\u0010\u0007J\"\u0010\b\u001a\b\u0012\u0004\u0012\u00028\u00000\u00062\u0006\u0010\t\u001a\u00020\u00052\f\u0010\n\u001a\b\u0012\u0004\u0012\u00028\u00000\u0006J\u0006\u0010\u000b\u001a\u00020\fJ\u0011\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u0005H\u0086\u0002J\u0016\u0010\u0010\u001a\n\u0012\u0004\u0012\u00028\0\u0018\u00010\u00062\u0006\u0010\u000f\u001a\u00020\u0005R \u0010\u0003\u001a\u0014\u0012\u0004\u0012\u00020\u0005\u0012\n\u0012\b\u0012\u0004\u0012\u00028\u00000\u00060\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0012"},
   d2 = {"Lcom/oblera/domain/messaging/utils/SubscriptionPool;",
         "T", "", "observers", "", "", "Lio/reactivex/Observable;", "(Ljava/util/Map;)V", "add", "key", "observable",
         "clear", "", "contains", "", "url", "getObservable", "Companion", "messagingagent_release"}
)
public final class SubscriptionPool<T> {
   private final Map<String, Observable<T>> observers;
   public static final SubscriptionPool.Companion Companion = new SubscriptionPool.Companion((DefaultConstructorMarker)null);

   // Stores the observable under key; the entry is removed once it errors, completes or is disposed.
   public final Observable<T> add(final String key, Observable<T> observable) {
      if(this.contains(key)) {
         this.observers.remove(key);
      }

      // The handlers remove only the entry they were pooled as, not a newer one under the same key.
      final Object[] pooled = new Object[1];
      Observable<T> withErrorCleanup = observable.doOnError(new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable it) {
            SubscriptionPool.this.observers.remove(key, pooled[0]);
         }
      });
      observable = withErrorCleanup.doOnComplete(new Action() {
         @Override
         public final void run() {
            SubscriptionPool.this.observers.remove(key, pooled[0]);
         }
      });
      observable = observable.doOnDispose(new Action() {
         @Override
         public final void run() {
            SubscriptionPool.this.observers.remove(key, pooled[0]);
         }
      });
      Map<String, Observable<T>> observers = this.observers;
      pooled[0] = observable;
      observers.put(key, observable);
      return observable;
   }

   public final Observable<T> getObservable(String url) {
      return this.observers.get(url);
   }

   public final boolean contains(String url) {
      return this.observers.containsKey(url);
   }

   public final void clear() {
      this.observers.clear();
   }

   public SubscriptionPool(Map<String, Observable<T>> observers) {
      super();
      Map map = observers;
      this.observers = map;
   }

   // Bit 0 of mask set means the given map is replaced by a new ConcurrentHashMap.
   public SubscriptionPool(Map observers, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? (Map)(new ConcurrentHashMap()) : observers);
   }

   public SubscriptionPool() {
      this((Map)null, 1, (DefaultConstructorMarker)null);
   }

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0003\u001a\b\u0012\u0004\u0012\u0002H\u00050\u0004\"\u0004\b\u0001\u0010\u0005\u00a8\u0006\u0006"},
      d2 = {"Lcom/oblera/domain/messaging/utils/SubscriptionPool$Companion;",
            "", "()V", "create", "Lcom/oblera/domain/messaging/utils/SubscriptionPool;", "T", "messagingagent_release"}
   )
   public static final class Companion {
      public final <T>  SubscriptionPool<T> create() {
         return new SubscriptionPool<T>((Map)null, 1, (DefaultConstructorMarker)null);
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
