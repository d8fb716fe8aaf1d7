/*
 * Creates a members injector for one of four classes, chosen by the int fixed at construction and
 * bound to the component given with it. Each create call returns a new injector holding the
 * component and the cast, null-checked instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.launch.impl.LaunchActivity;
import it.subito.login.impl.newpassword.ResetPasswordActivity;
import it.subito.sociallogin.impl.tos.SocialLoginToSActivity;
import it.subito.townbottomsheet.impl.AutocompleteTownBottomSheet;
import java.util.Objects;

final class ActivityInjectorFactory2 implements AndroidInjector.Factory {
    /**
     * 0 to 2 pick their own class; any other value, negatives included, falls to the
     * SocialLoginToSActivity branch.
     */
    public final int type;
    private final AppComponentImpl component;

    public ActivityInjectorFactory2(AppComponentImpl appComponentImpl, int n) {
        this.type = n;
        this.component = appComponentImpl;
    }

    // The type index selects which injector is built.
    @Override
    public final AndroidInjector create(Object object) {
        // A wrong argument type throws ClassCastException; null passes the cast and then fails
        // requireNonNull.
        switch (this.type) {
            case 0: {
                AutocompleteTownBottomSheet sheet = (AutocompleteTownBottomSheet) object;
                Objects.requireNonNull(sheet);
                return new SheetAndActivityMembersInjector(this.component, sheet, 0);
            }
            case 1: {
                LaunchActivity activity = (LaunchActivity) object;
                Objects.requireNonNull(activity);
                return new LaunchActivityMembersInjector(this.component, activity);
            }
            case 2: {
                ResetPasswordActivity activity = (ResetPasswordActivity) object;
                Objects.requireNonNull(activity);
                return new ResetPasswordActivityInjector(this.component, activity);
            }
            default: {
                SocialLoginToSActivity activity = (SocialLoginToSActivity) object;
                Objects.requireNonNull(activity);
                // Shares SheetAndActivityMembersInjector with case 0; the two are told apart only
                // by the last argument, 1 here and 0 there.
                return new SheetAndActivityMembersInjector(this.component, activity, 1);
            }
        }
    }
}
