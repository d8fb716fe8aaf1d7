/*
 * Creates injectors for two targets chosen by the id fixed at construction. Id 0 gives a
 * RecoverPasswordInjector, and every nonzero id, negatives included, gives a
 * SignUpActivityInjector. Each call returns a new injector holding the component and the cast
 * target.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.login.impl.recoverpassword.RecoverPasswordActivity;
import it.subito.signup.impl.SignUpActivity;

final class SwitchingAuthInjectorFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;
    public final int id;

    public SwitchingAuthInjectorFactory(AppComponentImpl appComponent, int id) {
        this.appComponent = appComponent;
        this.id = id;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        int i = this.id;
        // Because the test is i != 0, the sign-up branch comes first, and only an id of exactly 0
        // reaches recover password.
        if (i != 0) {
            SignUpActivity signUpActivity = (SignUpActivity) instance;
            if (signUpActivity != null) {
                return new SignUpActivityInjector(this.appComponent, signUpActivity);
            }
            throw null;
        } else {
            RecoverPasswordActivity recoverPasswordActivity = (RecoverPasswordActivity) instance;
            if (recoverPasswordActivity != null) {
                return new RecoverPasswordInjector(this.appComponent, recoverPasswordActivity);
            }
            throw null;
        }
    }
}
