/*
 * Performs member injection for Android components. Each inject overload resolves the Application,
 * checks that it implements AndroidInjectorProvider, and passes the component to that provider's
 * androidInjector. They differ only in how they reach the Application: the Activity or Service
 * provides it directly, while a receiver's context or a content provider's context goes through
 * getApplicationContext.
 */
package logging2;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;

import dagger.android.AndroidInjector;
import dagger.android.DaggerContentProvider;

import app.preconditions.Preconditions2;
import app.di6.AndroidInjectorProvider;

public final class AndroidInjection {

    public static void inject(Activity activity) {
        Preconditions2.checkParameterNotNull(activity, "activity");
        Application application = activity.getApplication();
        // A non-provider Application is a configuration error; the message names its concrete
        // class.
        if (!(application instanceof AndroidInjectorProvider)) {
            throw new RuntimeException(
                    application.getClass().getCanonicalName() + " does not implement " + AndroidInjectorProvider.class.getCanonicalName());
        }
        injectMembers(activity, (AndroidInjectorProvider) application);
    }

    public static void inject(Service service) {
        Application application = service.getApplication();
        if (!(application instanceof AndroidInjectorProvider)) {
            throw new RuntimeException(
                    application.getClass().getCanonicalName() + " does not implement " + AndroidInjectorProvider.class.getCanonicalName());
        }
        injectMembers(service, (AndroidInjectorProvider) application);
    }

    public static void inject(Context context, BroadcastReceiver broadcastReceiver) {
        Preconditions2.checkParameterNotNull(context, "context");
        // The cast expects getApplicationContext to return the Application, so the instanceof test
        // below only checks the interface.
        Application application = (Application) context.getApplicationContext();
        if (!(application instanceof AndroidInjectorProvider)) {
            throw new RuntimeException(
                    application.getClass().getCanonicalName() + " does not implement " + AndroidInjectorProvider.class.getCanonicalName());
        }
        injectMembers(broadcastReceiver, (AndroidInjectorProvider) application);
    }

    /**
     * To manage Field injection of {@link DaggerContentProvider} class.
     */
    public static void inject(DaggerContentProvider contentProvider) {
        // ContentProvider.getContext() is null until the provider is attached, so this must run
        // after attachment.
        Application application = (Application) contentProvider.getContext().getApplicationContext();
        if (!(application instanceof AndroidInjectorProvider)) {
            throw new RuntimeException(
                    application.getClass().getCanonicalName() + " does not implement " + AndroidInjectorProvider.class.getCanonicalName());
        }
        injectMembers(contentProvider, (AndroidInjectorProvider) application);
    }

    private static void injectMembers(Object instance, AndroidInjectorProvider androidInjectorProvider) {
        AndroidInjector<Object> androidInjector = androidInjectorProvider.androidInjector();
        // Fails with a message naming the provider class when androidInjector() returns null,
        // instead of a bare NullPointerException on the next line.
        Preconditions2.checkNotNull(androidInjector, "%s.androidInjector() returned null", androidInjectorProvider.getClass());
        androidInjector.inject(instance);
    }
}
