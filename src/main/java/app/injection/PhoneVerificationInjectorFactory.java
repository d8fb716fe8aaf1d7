/*
 * Checks that the target is a non-null PhoneVerificationWidgetActivity, then returns a new
 * PhoneVerificationWidgetInjector that keeps neither the target nor any component.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetActivity;

final class PhoneVerificationInjectorFactory implements AndroidInjector.Factory {
    @Override
    public final AndroidInjector create(Object target) {
        ((PhoneVerificationWidgetActivity)target).getClass();
        return new PhoneVerificationWidgetInjector();
    }

    public PhoneVerificationInjectorFactory() {}
}
