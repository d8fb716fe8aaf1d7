/*
 * A Runnable that does one of three callbacks on its target, chosen by kind: 0 calls onSuccess on
 * a listener, 1 calls QueryInterceptorDatabase.k, and any other value resets a HeartbeatScheduler.
 */
package app.tasks;

import androidx.room.QueryInterceptorDatabase;

import com.fenlelia.trust.profile.core.presence.HeartbeatScheduler;

public final class CallbackTask implements Runnable {

  public final int kind;
  public final Object target;

  /**
   * The second argument is never read. It only selects this constructor, which fixes kind at 0 so
   * the target is always used as a listener.
   */
  public CallbackTask(ActionSpan.Listener callback, CategorySelectionViewModel2 unused) {
    this.kind = 0;
    this.target = callback;
  }

  public CallbackTask(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        ((ActionSpan.Listener) target).onSuccess();
        return;
      case 1:
        QueryInterceptorDatabase.k((QueryInterceptorDatabase) target);
        return;
      // Any kind other than 0 or 1 lands here, so an unexpected kind still runs as a reset.
      default:
        HeartbeatScheduler.reset((HeartbeatScheduler) target);
    }
  }
}
