/*
 * Binds a DorneLixView by setting its tracker from the component's push-token provider, reading
 * the provider afresh on every bind call.
 */
package app.injection;

import android.view.View;

import app.tracking.event.Tracker2;
import binding.ViewBinder;
import it.subito.addetail.impl.ui.blocks.share.DorneLixView;

final class DorneLixViewComponent implements ViewBinder {
    private final AppComponentImpl component;

    DorneLixViewComponent(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void bind(View view) {
        // Input that is not a DorneLixView throws ClassCastException.
        DorneLixView target = (DorneLixView)view;
        target.tracker = AppComponentImpl.getPushTokenProvider(this.component).get();
    }
}
