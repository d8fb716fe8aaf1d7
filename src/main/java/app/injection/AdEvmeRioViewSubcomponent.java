/*
 * Binds nothing: bind casts the view to AdEvmeRioViewImpl, so any other view type throws
 * ClassCastException, and then returns.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import it.subito.evmerio.impl.AdEvmeRioViewImpl;

final class AdEvmeRioViewSubcomponent implements ViewBinder {
    public AdEvmeRioViewSubcomponent() {
    }

    @Override
    public final void bind(View view) {
        AdEvmeRioViewImpl adEvmeRioViewImpl = (AdEvmeRioViewImpl) view;
    }
}
