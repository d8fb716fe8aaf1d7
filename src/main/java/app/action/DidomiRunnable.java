/*
 * Wraps one deferred static call in a Runnable. The kind code picks which helper run() calls, and
 * obj and extra are cast to that helper's argument types. Kinds 0, 1 and 2 go to fixed targets,
 * and any other value falls through to the TextView and GradientDrawable branch. A kind that does
 * not match its objects therefore fails only when run() executes, as a ClassCastException.
 */
package app.action;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.y8_2;

public final class DidomiRunnable implements Runnable {
    /**
     * Chooses the branch in run(). 0, 1 and 2 are separate targets, and every other value takes
     * the default branch.
     */
    public final int kind;
    public final Object obj;
    public final Object extra;

    public DidomiRunnable(int kind, Object obj, Object extra) {
        this.kind = kind;
        this.obj = obj;
        this.extra = extra;
    }

    /**
     * Sets kind to 2 and stores the Didomi instance in extra and the string in obj, the same slots
     * the kind 2 branch casts them back from.
     */
    public DidomiRunnable(Didomi didomi, String value) {
        kind = 2;
        extra = didomi;
        obj = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AdTypeSuccessHandler.AdInViewState.handle((String) obj, (String) extra);
                return;
            case 1:
                ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback) obj, (Typeface) extra);
                return;
            case 2:
                Didomi.c((Didomi) extra, (String) obj);
                return;
            default:
                TextView textView = (TextView) obj;
                GradientDrawable background = (GradientDrawable) extra;
                y8_2.b(textView, background);
                return;
        }
    }
}
