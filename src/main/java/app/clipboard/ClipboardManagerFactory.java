/*
 * Assembles a new ClipboardNotifier on every get call and caches nothing between calls. Each of
 * the four stored providers is asked for its value, which is cast to the type ClipboardNotifier
 * takes. The device SDK level is read from Build.VERSION.SDK_INT at that moment.
 */
package app.clipboard;

import android.content.ClipboardManager;
import android.os.Build;

import app.address.Provider2;
import app.di.makeprooffer.ServiceProvider;
import app.injection.DeviceSdkProvider;
import app.providers7.AppServiceProvider;
import app.util2.ResourcesProvider;

import it.subito.common.ui.widget.ComponentProvider;
import it.subito.common.ui.widget.SnackbarFactory2;
import it.subito.common.ui.widget.ToastFactory;

import widgetprovider.ProviderWrapper;

public final class ClipboardManagerFactory implements Provider2 {

    private final ServiceProvider clipboardManagerProvider;
    private final AppServiceProvider uiConfigProvider;
    private final ProviderWrapper widgetProvider;
    private final ComponentProvider colorProvider;

    public ClipboardManagerFactory(ServiceProvider serviceProvider, AppServiceProvider appServiceProvider, ProviderWrapper providerWrapper, ComponentProvider componentProvider, DeviceSdkProvider deviceSdkProvider) {
        this.clipboardManagerProvider = serviceProvider;
        this.uiConfigProvider = appServiceProvider;
        this.widgetProvider = providerWrapper;
        this.colorProvider = componentProvider;
    }

    @Override
    public final Object get() {
        // A provider that returns the wrong type makes the matching cast throw ClassCastException
        // before any notifier exists.
        ClipboardManager clipboardManagerInjected = (ClipboardManager) this.clipboardManagerProvider.get();
        ResourcesProvider uiConfigInjected = (ResourcesProvider) this.uiConfigProvider.get();
        SnackbarFactory2 widgetInjected = (SnackbarFactory2) this.widgetProvider.get();
        ToastFactory colorInjected = (ToastFactory) this.colorProvider.get();
        // Read on each call rather than stored, SDK_INT is the API level of the device the app is
        // running on, and the notifier receives it as a plain int.
        int sdkVersionInjected = Build.VERSION.SDK_INT;
        return new ClipboardNotifier(clipboardManagerInjected, uiConfigInjected, widgetInjected, colorInjected, sdkVersionInjected);
    }
}
