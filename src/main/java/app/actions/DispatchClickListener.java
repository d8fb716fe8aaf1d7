/*
 * Lets one View.OnClickListener class stand in for several click handlers. The target and kind are
 * fixed at construction, and each click casts the target and passes it, with the clicked view, to
 * a static handler.
 */
package app.actions;

import android.view.View;

import com.fenlelia.messaging.core.conversation.ui.renderers.FileOutMessageRenderer;

import io.didomi.sdk.D7_2;
import io.didomi.sdk.P4_2;
import io.didomi.sdk.Z1_2;
import io.didomi.sdk.y5_2;

import it.subito.adinweb.impl.WebNavigationDialogFragment;

// Forwards the click to one of several handlers, chosen by kind.
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 3 are matched explicitly; any other value is handled as y5_2.
     */
    public final int kind;
    public final Object target;
    public DispatchClickListener(Object target, int kind) { this.target = target; this.kind = kind; }
    @Override public void onClick(View view) {
        if (kind == 0) { WebNavigationDialogFragment.reportCurrentUrl((WebNavigationDialogFragment) target); return; }
        if (kind == 1) { FileOutMessageRenderer.handleRemoveClick((FileOutMessageRenderer) target, view); return; }
        if (kind == 2) { D7_2.c((Z1_2) target, view); return; }
        if (kind == 3) { P4_2.z1((P4_2) target, view); return; }
        y5_2.z1((y5_2) target, view);
    }
}
