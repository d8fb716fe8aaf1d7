/*
 * Routes a view click to one of four actions picked by kind, casting target to the type that
 * action needs. Kind 0 invokes a ViewSupplier, 1 passes the view to the integration message
 * renderer's link handler, 2 passes it to Q_2.q, and any other kind invokes a DispatchingThunk.
 */
package app.selvora;

import android.view.View;

import com.fenlelia.messaging.core.conversation.ui.renderers.IntegrationMessageRenderer;

import renbeto.adapter.DispatchingThunk;
import app.screens.ViewSupplier;
import io.didomi.sdk.Q_2;

import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetShipmentMethod;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // A kind that does not match the target's type fails with ClassCastException at the click,
        // not when the listener is built.
        switch (this.kind) {
            case 0:
                ((ViewSupplier) this.target).invoke();
                return;
            case 1:
                IntegrationMessageRenderer.handleLinkClick((IntegrationMessageRenderer) this.target, view);
                return;
            case 2:
                Q_2.q((Q_2) this.target, view);
                return;
            default:
                int i1 = FormWidgetShipmentMethod.DEFAULT_INDEX;
                ((DispatchingThunk) this.target).invoke();
                return;
        }
    }
}
