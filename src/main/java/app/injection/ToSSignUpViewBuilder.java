/*
 * Collects a ToSSignUpViewImpl through view(), and build() checks that one was set before
 * returning a ToSViewMembersInjector that holds the component and the view. Unlike
 * AdInfocarViewBuilder, the stored view is passed on to the injector.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import it.subito.tos.impl.widget.ToSSignUpViewImpl;

final class ToSSignUpViewBuilder implements ViewBinder.ViewComponentBuilder {
    private final AppComponentImpl appComponent;
    private ToSSignUpViewImpl view;

    ToSSignUpViewBuilder(AppComponentImpl appComponent2) {
        this.appComponent = appComponent2;
    }

    @Override
    public final ViewBinder.ViewComponentBuilder view(View view2) {
        ToSSignUpViewImpl toSSignUpViewImpl = (ToSSignUpViewImpl) view2;
        if (toSSignUpViewImpl == null) {
            // A null view raises a NullPointerException, so the field is only ever set to a
            // non-null view.
            throw null;
        }
        this.view = toSSignUpViewImpl;
        return this;
    }

    @Override
    public final ViewBinder build() {
        // If view() was never called, the field is still null and Dagger's checkBuilderRequirement
        // throws an IllegalStateException naming ToSSignUpViewImpl.
        dagger.internal.Preconditions.checkBuilderRequirement(this.view, ToSSignUpViewImpl.class);
        ToSSignUpViewImpl toSSignUpViewImpl = this.view;
        AppComponentImpl appComponent2 = this.appComponent;
        return new ToSViewMembersInjector(appComponent2, toSSignUpViewImpl);
    }
}
