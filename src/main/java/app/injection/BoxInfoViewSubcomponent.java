/*
 * A ViewBinder whose bind only casts the view to BoxInfoViewImpl, so binding any other view type
 * throws ClassCastException.
 */
package app.injection;

import android.view.View;
import it.subito.boxinfo.impl.BoxInfoViewImpl;
import binding.ViewBinder;

final class BoxInfoViewSubcomponent implements ViewBinder {
    @Override
    public final void bind(View view) {
        BoxInfoViewImpl boxInfoViewImpl = (BoxInfoViewImpl) view;
    }

    public BoxInfoViewSubcomponent() {
    }
}
