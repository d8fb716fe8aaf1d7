/*
 * Defers one static call on a single stored object. run() switches on kind and casts extra to the
 * type that branch expects before handing it on. Any kind other than 0, 1 or 2 goes to the
 * QueryInterceptorStatement branch.
 */
package app.action;

import androidx.fragment.app.FragmentManager;
import androidx.room.QueryInterceptorStatement;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object extra;

    /**
     * The object comes before the kind code here, the reverse of DidomiRunnable's three-argument
     * constructor, so arguments must be passed in this order.
     */
    public SwitchRunnable(Object extra, int kind) {
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MellaTecPreviewInteractor.execute((MellaTecPreviewInteractor) extra);
                return;
            case 1:
                Q7.c.a((Q7.c) extra);
                return;
            case 2:
                FragmentManager.c((FragmentManager) extra);
                return;
            default:
                QueryInterceptorStatement.c((QueryInterceptorStatement) extra);
                return;
        }
    }
}
