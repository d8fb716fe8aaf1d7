/*
 * A ViewBinder with no dependencies: bind only casts the view to AdDescriptionView, throwing
 * ClassCastException for any other view type, and sets no fields.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import it.subito.addetail.impl.ui.blocks.description.AdDescriptionView;

final class AdDescriptionViewSubcomponent implements ViewBinder {
    public AdDescriptionViewSubcomponent() {
    }

    @Override
    public final void bind(View view) {
        AdDescriptionView adDescriptionView = (AdDescriptionView) view;
    }
}
