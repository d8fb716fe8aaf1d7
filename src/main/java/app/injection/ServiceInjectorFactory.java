/*
 * Creates the injector for an activity, fragment or messaging service, chosen by a kind number
 * fixed at construction. Create casts the host and rejects null with NullPointerException. It then
 * passes the component to a new injector, and for every branch except the service it passes the
 * host too.
 */
package app.injection;

import java.util.Objects;

import dagger.android.AndroidInjector;
import it.subito.addetail.impl.ui.adloader.AdDetailLoaderActivity;
import it.subito.notifications.push.impl.SubitoMessagingService;
import it.subito.search.impl.SearchSuggestionsActivity;
import it.subito.transactions.impl.actions.buyerpaymentcancel.CyviRelCancellationFragment;

/**
 * Kind 0 accepts AdDetailLoaderActivity, 1 CyviRelCancellationFragment, 2
 * SearchSuggestionsActivity, and anything else SubitoMessagingService. A host of another type
 * throws ClassCastException.
 */
final class ServiceInjectorFactory implements AndroidInjector.Factory {
    private final AppComponent component;
    /**
     * Never changes after construction, so one instance always serves a single host type.
     */
    public final int i;

    public ServiceInjectorFactory(AppComponent component, int kind) {
        this.i = kind;
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object object) {
        switch (this.i) {
            case 0:
                AdDetailLoaderActivity activity = (AdDetailLoaderActivity) object;
                Objects.requireNonNull(activity);
                // Each create call builds a new AdDetailLoaderInjector. Its constructor sets up
                // the view-model providers from this host and the component.
                return new AdDetailLoaderInjector(this.component, activity);
            case 1:
                CyviRelCancellationFragment fragment = (CyviRelCancellationFragment) object;
                Objects.requireNonNull(fragment);
                return new CyviRelCancellationFragmentInjector(this.component, fragment);
            case 2:
                SearchSuggestionsActivity activity2 = (SearchSuggestionsActivity) object;
                Objects.requireNonNull(activity2);
                return new SearchSuggestionsActivityInjector(this.component, activity2);
            default:
                SubitoMessagingService service = (SubitoMessagingService) object;
                Objects.requireNonNull(service);
                // The service is checked but not passed on. The injector gets only the component.
                return new SubitoMessagingServiceMembersInjector(this.component);
        }
    }
}
