/*
 * Builds a members injector for an activity instance. The switchId picks which activity type the
 * object is cast to and which injector class wraps it. Id 0 expects an AccountActivationActivity,
 * and every other id expects a SubitoConversationActivity, for which it returns an
 * AdComplaintViewSubcomponent holding only the component.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.messaging.impl.SubitoConversationActivity;
import it.subito.signup.impl.accountactivation.AccountActivationActivity;

final class ActivityInjectorFactory3 implements AndroidInjector.Factory {
    public final int switchId;
    private final AppComponentImpl component;

    public ActivityInjectorFactory3(AppComponentImpl appComponentImpl, int i) {
        this.switchId = i;
        this.component = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        switch (this.switchId) {
            case 0:
                AccountActivationActivity accountActivationActivity = (AccountActivationActivity) obj;
                // getClass() throws NullPointerException on a null instance before any injector is
                // built.
                accountActivationActivity.getClass();
                return new AccountActivationActivityInjector(this.component, accountActivationActivity);
            default:
                ((SubitoConversationActivity) obj).getClass();
                return new AdComplaintViewSubcomponent(this.component);
        }
    }
}
