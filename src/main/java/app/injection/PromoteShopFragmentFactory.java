/*
 * Returns an injector for a promote fragment, a shop directory filters activity or a web
 * navigation fragment, by the id fixed at construction. Both fragments share
 * FragmentMembersInjector and are told apart by its last argument, 0 for PromoteFragment and 1 for
 * WebNavigationFragment. Ids 0 and 1 pick their own cases; any other id means
 * WebNavigationFragment.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.promote.impl.talvitec.PromoteFragment;
import it.subito.shops.impl.directory.ShopDirectoryFiltersActivity;
import it.subito.transactions.impl.actions.web.WebNavigationFragment;

final class PromoteShopFragmentFactory implements AndroidInjector.Factory {

    public PromoteShopFragmentFactory(AppComponentImpl component, int i) {
        this.id = i;
        this.component = component;
    }

    public final int id;

    private final AppComponentImpl component;

    @Override
    public AndroidInjector create(Object obj) {
        switch (this.id) {
            case 0:
                PromoteFragment promoteFragment = (PromoteFragment) obj;
                if (promoteFragment != null) {
                    return new FragmentMembersInjector(this.component,
                            promoteFragment
                            , 0);
                }
                break;
            case 1:
                ShopDirectoryFiltersActivity shopDirectoryFiltersActivity =
                        (ShopDirectoryFiltersActivity) obj;
                if (shopDirectoryFiltersActivity != null) {
                    // SafetyTipsAndShopDirectoryInjector receives only the component; the activity
                    // is checked for null and then dropped.
                    return new SafetyTipsAndShopDirectoryInjector(
                            this.component);
                }
                break;
            default:
                WebNavigationFragment webNavigationFragment =
                        (WebNavigationFragment) obj;
                if (webNavigationFragment != null) {
                    return new FragmentMembersInjector(this.component,
                            webNavigationFragment
                            , 1);
                }
        }
        // A null argument on any path ends here.
        throw new NullPointerException();
    }
}
