/*
 * Builds a ListingActivityInjector for a non-null ListingActivity and has no id to switch on.
 * SwitchingProviderE's case 2 constructs this factory from AppComponentImpl.getSelf.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.listing.ui.home.ListingActivity;

final class ListingActivityInjectorFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;

    ListingActivityInjectorFactory(AppComponentImpl appComponent2) {
        this.appComponent = appComponent2;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        ListingActivity listingActivity = (ListingActivity) instance;
        if (listingActivity != null) {
            return new ListingActivityInjector(this.appComponent, listingActivity);
        }
        // The cast lets null through, so this is where a null instance becomes a
        // NullPointerException.
        throw null;
    }
}
