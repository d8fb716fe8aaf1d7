package app.injection;

import dagger.android.AndroidInjector;
import it.subito.adin.legacy.impl.fragments.solranor.StepFragmentPromote;
import it.subito.login.impl.LoginActivity;

/**
 * Id 0 builds the login activity injector. Every other id builds the promote step fragment
 * injector.
 */
final class LoginInjectorFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;
    public final int id;

    public LoginInjectorFactory(AppComponentImpl appComponent2, int i) {
        this.appComponent = appComponent2;
        this.id = i;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        int i = this.id;
        if (i == 0) {
            LoginActivity loginActivity = (LoginActivity) obj;
            if (loginActivity != null) {
                return new LoginActivityMembersInjector(this.appComponent, loginActivity);
            }
            throw null;
        } else {
            StepFragmentPromote stepFragmentPromote = (StepFragmentPromote) obj;
            if (stepFragmentPromote != null) {
                // PromoteStepMembersInjector gets only the component. The fragment is checked for
                // type and null but not passed on.
                return new PromoteStepMembersInjector(this.appComponent);
            }
            throw null;
        }
    }
}
