/*
 * A Runnable with three actions chosen by kind: report a completed check, call
 * QueryInterceptorDatabase.i, or scroll a LastSeenAdsView's list back to its first item.
 */
package app.tasks;

import androidx.room.QueryInterceptorDatabase;

import it.subito.lastseenads.impl.widget.LastSeenAdsView;

public final class DispatchTask implements Runnable {
  public final int kind;
  public final Object target;
  public DispatchTask(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        ((ContextProvider.Callback2) target).onCheckComplete();
        return;
      case 1:
        QueryInterceptorDatabase.i((QueryInterceptorDatabase) target);
        return;
      default:
        // Position 0 is the first item, so this returns the list to its start.
        LastSeenAdsView.bindingOf((LastSeenAdsView) target).recycler.scrollToPosition(0);
    }
  }
}
