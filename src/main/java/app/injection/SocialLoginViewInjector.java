/*
 * Binds a SocialLoginViewImpl by setting its ToS router and account activation router from the
 * shared component; each bind() call asks the component again, and a view of another class fails
 * the cast.
 */
package app.injection;

import android.view.View;

import it.subito.sociallogin.impl.widget.SocialLoginViewImpl;
import binding.ViewBinder;

final class SocialLoginViewInjector implements ViewBinder {

    private final AppComponentImpl component;

    SocialLoginViewInjector(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public void bind(View obj) {
        SocialLoginViewImpl target = (SocialLoginViewImpl) obj;
        target.toSRouter = AppComponentImpl.getSocialLoginToSRouter(
                this.component);
        target.accountActivationRouter = AppComponentImpl.createAccountActivationRouter(this.component);
    }
}
