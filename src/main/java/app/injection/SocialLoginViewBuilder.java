/*
 * Two-step builder for SocialLoginViewImpl: view() casts, null-checks and stores the view, and
 * build() checks the stored field through Preconditions2.checkBuilderRequirement before returning
 * a SocialLoginViewInjector that holds only the component. Calling build() before view() hands
 * that check a null field.
 */
package app.injection;

import android.view.View;

import app.preconditions.Preconditions2;
import it.subito.sociallogin.impl.widget.SocialLoginViewImpl;
import binding.ViewBinder;
import binding.ViewBinder.ViewComponentBuilder;

final class SocialLoginViewBuilder implements ViewComponentBuilder {

    private final AppComponentImpl component;

    private SocialLoginViewImpl view;

    SocialLoginViewBuilder(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public ViewComponentBuilder view(View obj) {
        SocialLoginViewImpl socialLoginViewImpl = (SocialLoginViewImpl) obj;
        if (socialLoginViewImpl != null) {
            this.view = socialLoginViewImpl;
            return this;
        }
        throw new NullPointerException();
    }

    @Override
    public ViewBinder build() {
        Preconditions2.checkBuilderRequirement(this.view,SocialLoginViewImpl.class);
        return new SocialLoginViewInjector(this.component);
    }
}
