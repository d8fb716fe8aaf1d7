/*
 * Records a BoxInfoViewImpl and, once one is set, builds a new BoxInfoViewSubcomponent. The cast
 * and getClass() call in view() reject other view types and null.
 */
package app.injection;

import android.view.View;
import it.subito.boxinfo.impl.BoxInfoViewImpl;
import binding.ViewBinder;

final class BoxInfoViewBuilder implements ViewBinder.Builder {
    private BoxInfoViewImpl view;

    @Override
    public final ViewBinder build() {
        // Fails when view() has not set the field first, which enforces calling view() before
        // build().
        dagger.internal.Preconditions.checkBuilderRequirement(this.view, BoxInfoViewImpl.class);
        return new BoxInfoViewSubcomponent();
    }

    @Override
    public final ViewBinder.Builder view(View view) {
        BoxInfoViewImpl boxInfoViewImpl = (BoxInfoViewImpl) view;
        boxInfoViewImpl.getClass();
        this.view = boxInfoViewImpl;
        return this;
    }

    public BoxInfoViewBuilder() {
    }
}
