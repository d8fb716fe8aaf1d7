/*
 * Collects a DetailCardBlockNativeView through view(). After the Preconditions2 check in build(),
 * it wraps the component and that view in an InjectorDispatcher with id 1.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import app.preconditions.Preconditions2;
import it.subito.adv.impl.widget.DetailCardBlockNativeView;

final class DetailCardBlockNativeViewSubcomponentBuilder implements ViewBinder.ViewComponentBuilder {
    private final AppComponentImpl component;
    /**
     * Stays null until view() is called.
     */
    private DetailCardBlockNativeView view;

    DetailCardBlockNativeViewSubcomponentBuilder(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public final ViewBinder.ViewComponentBuilder view(View view2) {
        DetailCardBlockNativeView detailCardBlockNativeView = (DetailCardBlockNativeView) view2;
        // A null view fails here with NullPointerException, and a view of another type fails the
        // cast above it.
        detailCardBlockNativeView.getClass();
        this.view = detailCardBlockNativeView;
        return this;
    }

    @Override
    public final ViewBinder build() {
        Preconditions2.checkBuilderRequirement(this.view, DetailCardBlockNativeView.class);
        // The view itself is passed on; InjectorDispatcher's bind ignores its kind.
        return new InjectorDispatcher(this.component, this.view, 1);
    }
}
