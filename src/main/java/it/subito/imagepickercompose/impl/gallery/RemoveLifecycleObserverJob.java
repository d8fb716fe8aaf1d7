/*
 * Disposal action that detaches a StorageAccessResumeObserver from its owner's lifecycle. It never
 * throws and always returns Unit, so the caller can run it unconditionally during cleanup.
 */
package it.subito.imagepickercompose.impl.gallery;

import androidx.compose.runtime.ProduceStateScope;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoveLifecycleObserverJob implements Function0 {
   public final LifecycleOwner owner;

   public final StorageAccessResumeObserver observer;

   public final ProduceStateScope scope;

   public RemoveLifecycleObserverJob(ProduceStateScope scope, LifecycleOwner owner, StorageAccessResumeObserver observer) {
      this.scope = scope;
      this.owner = owner;
      this.observer = observer;
   }

   @Override
   public final Object invoke() {
      LifecycleOwner owner = this.owner;
      StorageAccessResumeObserver observer = this.observer;
      // Detaches the observer; a failure is captured and ignored
      try {
         kotlin.Result.Companion companion = kotlin.Result.Companion;
         // Both the lifecycle lookup and the removal sit inside the try, so any Throwable from
         // either, Errors included, is caught.
         owner.getLifecycle().removeObserver(observer);
         Unit result = Unit.INSTANCE;
      } catch (Throwable throwable) {
         kotlin.Result.Companion companion = kotlin.Result.Companion;
         // The failure Result is created and then dropped; nothing is logged or rethrown, so to
         // the caller a failed removal looks the same as one that worked.
         kotlin.ResultKt.createFailure(throwable);
      }
      return Unit.INSTANCE;
   }
}
