/*
 * A Runnable that either only checks its target's type or passes a DidomiTVSwitch to j6_2.c,
 * chosen by kind.
 */
package app.tasks;

import io.didomi.sdk.j6_2;
import io.didomi.sdk.view.ctv.DidomiTVSwitch;

public final class ViewTask implements Runnable {

  public final int kind;
  public final Object target;

  public ViewTask(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      // Calling getClass has no other effect here. Kind 0 only fails, with a ClassCastException or
      // NullPointerException, if the target is the wrong type or null.
      case 0:
        ((ActionSpan.Listener) target).getClass();
        return;
      default:
        j6_2.c((DidomiTVSwitch) target);
    }
  }
}
