/*
 * A Runnable that either renders a CacheStore or passes a DidomiTVSwitch to D7_2.b, chosen by
 * kind.
 */
package app.tasks;

import io.didomi.sdk.D7_2;
import io.didomi.sdk.view.ctv.DidomiTVSwitch;

public final class SwitchTask implements Runnable {

  public final int kind;
  public final Object target;

  public SwitchTask(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        CacheStore.render((CacheStore) target);
        return;
      default:
        D7_2.b((DidomiTVSwitch) target);
    }
  }
}
