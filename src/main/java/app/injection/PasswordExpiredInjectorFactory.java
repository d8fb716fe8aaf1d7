/*
 * Needs no component. Create checks that the host is a non-null PasswordExpiredActivity and hands
 * it to a new PasswordExpiredActivityInjector.
 */
package app.injection;

import java.util.Objects;

import dagger.android.AndroidInjector;
import it.subito.login.impl.passwordexpired.PasswordExpiredActivity;

final class PasswordExpiredInjectorFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object object) {
        PasswordExpiredActivity activity = (PasswordExpiredActivity) object;
        Objects.requireNonNull(activity);
        return new PasswordExpiredActivityInjector(activity);
    }

    public PasswordExpiredInjectorFactory() {
    }
}
