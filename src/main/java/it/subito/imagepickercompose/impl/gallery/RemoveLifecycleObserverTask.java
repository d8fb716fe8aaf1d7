/*
 * Disposal action that detaches a StorageAccessLifecycleObserver from its owner's lifecycle. It
 * never lets an exception escape and always returns Unit, so cleanup code can call it without
 * guarding.
 */
package it.subito.imagepickercompose.impl.gallery;

import androidx.compose.runtime.ProduceStateScope;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoveLifecycleObserverTask implements Function0<Unit> {
   public final LifecycleOwner owner;

   public final StorageAccessLifecycleObserver observer;

   public final ProduceStateScope scope;

   public RemoveLifecycleObserverTask(ProduceStateScope scope, LifecycleOwner owner, StorageAccessLifecycleObserver observer) {
      this.scope = scope;
      this.owner = owner;
      this.observer = observer;
   }

   @Override
   public final Unit invoke() {
      LifecycleOwner owner = this.owner;
      StorageAccessLifecycleObserver observer = this.observer;
      // Detaches the observer; a failure is captured and ignored
      try {
         kotlin.Result.Companion companion = kotlin.Result.Companion;
         // getLifecycle() and removeObserver both run inside the try, so a Throwable from either
         // one, including an Error, is caught.
         owner.getLifecycle().removeObserver(observer);
         Unit result = Unit.INSTANCE;
      } catch (Throwable throwable) {
         kotlin.Result.Companion companion = kotlin.Result.Companion;
         // The wrapped failure is discarded: no log and no rethrow, so the caller cannot tell a
         // failed removal from a successful one.
         kotlin.ResultKt.createFailure(throwable);
      }
      return Unit.INSTANCE;
   }
}
