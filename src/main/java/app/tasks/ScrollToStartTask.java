/*
 * A Runnable that either runs AcceptedCategoriesLoader.load on its target or scrolls a
 * LastSeenAdsView's list back to its first item.
 */
package app.tasks;

import android.view.KeyEvent;

import it.subito.lastseenads.impl.widget.LastSeenAdsView;

public final class ScrollToStartTask implements Runnable {

  public final int kind;
  /**
   * The field is typed as KeyEvent.Callback, which covers both target types used in run.
   */
  public final KeyEvent.Callback target;

  public ScrollToStartTask(KeyEvent.Callback target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        AcceptedCategoriesLoader.load((AcceptedCategoriesLoader) target);
        return;
      default:
        LastSeenAdsView.bindingOf((LastSeenAdsView) target).recycler.scrollToPosition(0);
    }
  }
}
