/*
 * Creates injectors for two targets chosen by the fixed id. Id 0 gives a
 * LoginActivityMembersInjector that carries the activity. Any other id gives a
 * PromoteStepMembersInjector.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.adin.legacy.impl.fragments.solranor.StepFragmentPromote;
import it.subito.login.impl.LoginActivity;

final class LoginInjectorFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;
    public final int id;

    public LoginInjectorFactory(AppComponentImpl appComponent2, int id) {
        this.appComponent = appComponent2;
        this.id = id;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        int i = this.id;
        if (i == 0) {
            LoginActivity loginActivity = (LoginActivity) instance;
            if (loginActivity != null) {
                return new LoginActivityMembersInjector(this.appComponent, loginActivity);
            }
            throw null;
        } else {
            StepFragmentPromote stepFragmentPromote = (StepFragmentPromote) instance;
            if (stepFragmentPromote != null) {
                // The StepFragmentPromote is checked for null here but is not handed to the
                // injector, which gets only the component.
                return new PromoteStepMembersInjector(this.appComponent);
            }
            throw null;
        }
    }
}
